/*
 * Shows a financial calendar one day at a time. mDate holds the day being viewed, and the previous
 * and next buttons shift it and call requestData. requestData writes the formatted date into
 * tvDate and asks RxHttpManager for that day. tvDate doubles as the marker of the current request,
 * so a reply for a day the user has already moved past is discarded.
 */
package com.stone.secure.module.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.news.adapter.CalendarAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.CalendarListResult;
import com.stone.secure.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 财经日历，按天查看，前一天/后一天切换日期
 */
public class CalendarFragment extends ViewPagerBaseFragment {

    public static final String CALENDAR_CATEGORY = "财经日历";

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CalendarAdapter mAdapter;
    /**
     * 当前查看的日期，初始为今天
     */
    private Calendar mDate = Calendar.getInstance();

    public static CalendarFragment newInstance() {
        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return CALENDAR_CATEGORY;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new CalendarAdapter();
        listView.setAdapter(mAdapter);
        // tvEmpty takes the list's place whenever the adapter is empty, which is why requestData
        // rewrites its text for loading and for no data.
        listView.setEmptyView(tvEmpty);
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void fetchData() {

    }

    @OnClick({R.id.tv_pre_day, R.id.tv_next_day})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre_day:
                // Calendar.add rolls across month and year ends, so 1 January minus one day gives
                // 31 December of the year before.
                mDate.add(Calendar.DAY_OF_MONTH, -1);
                requestData();
                break;
            case R.id.tv_next_day:
                mDate.add(Calendar.DAY_OF_MONTH, 1);
                requestData();
                break;
        }
    }

    /**
     * 请求当前日期的日历，国家和重要性不筛选
     */
    private void requestData() {
        // The same string is shown in tvDate and captured for the reply check, so both sides
        // compare identical text.
        final String date = new SimpleDateFormat(DateUtil.FORMAT_DATE, Locale.getDefault()).format(mDate.getTime());
        tvDate.setText(date);
        tvEmpty.setText("加载中...");
        RxHttpManager.getCalendar(date, "", "", new CustomObjCallback<CalendarListResult>(CalendarListResult.class) {
            @Override
            public void onSuccess(CalendarListResult result) {
                // 已切到别的日期，丢弃旧的结果
                if (tvDate == null || !date.equals(tvDate.getText().toString())) {
                    return;
                }
                tvEmpty.setText("暂无数据");
                mAdapter.setCaleList(result.getResult());
            }

            @Override
            public void onFailure(Exception e) {
                if (tvDate == null || !date.equals(tvDate.getText().toString())) {
                    return;
                }
                tvEmpty.setText("暂无数据");
                // On failure the adapter gets null rather than keeping the previous day's entries.
                mAdapter.setCaleList(null);
                showToast(e.getMessage());
            }
        });
    }
}
