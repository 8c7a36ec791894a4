/*
 * Shows a paged list of a user's integral records in two modes, chosen by a radio group, with a
 * date range and a type filter. Filter state lives in startTime, endTime, EventType, PointName and
 * PageNo, and every request reads these fields. The UI handlers only change those fields and call
 * refreshLayout.autoRefresh, whose onRefresh resets the page and fetches with the method for the
 * checked mode. Pull-up loads the next page the same way. Both fetch methods fill integralList,
 * which the adapter displays, and step PageNo back when a request fails.
 */
package com.stone.secure.module.me.integral;

import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.me.integral.adapter.IntegralDetailAdapter;
import com.stone.secure.module.me.integral.bean.IntegralResult;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.tools.DateTool;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyIntegralDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_issue)
    ImageView ivIssue;
    @BindView(R.id.rb_get_integral)
    RadioButton rbGetIntegral;
    @BindView(R.id.rb_use_integral)
    RadioButton rbUseIntegral;
    @BindView(R.id.rg_integral)
    RadioGroup rgIntegral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.rl_integral)
    RecyclerView rlIntegral;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    /**
     * Backing list shared with integralDetailAdapter. Both fetch methods clear it for page 1 and
     * append to it for later pages.
     */
    private List<IntegralResult.IntegralRuleResult> integralList = new ArrayList<>();
    /**
     * One-based page index sent with each request. Load-more raises it before fetching, and a
     * failed request lowers it again, so a retry asks for the same page.
     */
    private int PageNo = 1;
    /**
     * Filters sent with every request; a cleared filter is sent as an empty string. PointName is
     * only ever set to empty in this class.
     */
    private String startTime = "", endTime = "", EventType = "", PointName = "";
    private IntegralDetailAdapter integralDetailAdapter;
    /**
     * Drop-down list shown by the type popup; initListView rebuilds it whenever the mode changes.
     */
    private ListView listView;

    //日期选择器Calendar
    Calendar calendar;
    /**
     * Date used to preselect the picker, reset to today before each dialog opens. month is
     * zero-based, as in Calendar.
     */
    int year = 0;
    int month = 0;
    int day = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        isTitleBar(false);

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initViews() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        rlIntegral.setLayoutManager(new LinearLayoutManager(this));
        integralDetailAdapter = new IntegralDetailAdapter(integralList);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null);
        integralDetailAdapter.setEmptyView(view);
        rlIntegral.setAdapter(integralDetailAdapter);
        initListView();
        // Both callbacks pick the endpoint from the radio button at call time, so after a mode
        // switch every fetched page goes to the new mode's endpoint.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: on page 2, pull-up sets PageNo to 3 and requests it; if that fails,
                // onFailure returns PageNo to 2.
                PageNo++;
                if (rbGetIntegral.isChecked())
                    getIntegralDetail();
                else
                    getIntegralDetailConsume();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                PageNo = 1;
                if (rbGetIntegral.isChecked())
                    getIntegralDetail();
                else

                    getIntegralDetailConsume();
            }
        });
        rgIntegral.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Drops the previous mode's rows before the refresh request is sent.
                integralList.clear();

                // Type codes differ per mode (see initListView), so the type filter is reset and
                // the popup list is rebuilt for the new mode before refreshing.
                integralDetailAdapter.setObtain(rbGetIntegral.isChecked());
                EventType = "";
                PointName = "";
                tvSelectType.setText("");
                initListView();
                refreshLayout.autoRefresh();
            }
        });
        // The first query covers today only, from the start of today to now, and both date labels
        // show today's date. This call goes directly to getIntegralDetail, whichever radio button
        // is checked.
        startTime = DateUtil.getTodayStartTimeSecond();
        endTime = DateUtil.getNowDateTime();
        tvStartDate.setText(DateUtil.getNowDate());
        tvEndDate.setText(DateUtil.getNowDate());
        getIntegralDetail();


    }


    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_query, R.id.tv_reset, R.id.tv_select_type, R.id.tv_startDate, R.id.tv_endDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_type:
                showpopup();
                break;
            case R.id.tv_query:
                // If either label is empty, the range check is skipped and the refresh runs with
                // whatever startTime and endTime hold.
                if (TextUtils.isEmpty(tvEndDate.getText().toString()) || TextUtils.isEmpty(tvStartDate.getText().toString()))
                    refreshLayout.autoRefresh();
                else {
                    // The labels are parsed back into timestamps. queryStart holds the end label's
                    // time and queryEnd the start label's, so the warning shows when the start day
                    // is later than the end day. Equal days pass.
                    long queryStart = DateUtil.getDateTimeLong(tvEndDate.getText().toString().trim());
                    long queryEnd = DateUtil.getDateTimeLong(tvStartDate.getText().toString().trim());
                    if (queryEnd > queryStart) {
                        showToast("查询的结束日期应不早于开始日期");

                    } else {
                        refreshLayout.autoRefresh();
                    }
                }

                break;
            case R.id.tv_reset:
                // Reset clears every filter, so the refresh requests records with no date range or
                // type.
                startTime = "";
                endTime = "";
                EventType = "";
                PointName = "";
                tvEndDate.setText("");
                tvStartDate.setText("");
                tvSelectType.setText("");
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_startDate:
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datepickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Calendar ca = Calendar.getInstance();
                        // The picker's month is zero-based, the same convention Calendar.set
                        // expects, so it is passed on unchanged: picking a day in March gives
                        // month 2.
                        ca.set(year, month, dayOfMonth);
                        String getTime = DateTool.getDate(ca.getTimeInMillis());
                        // The label and startTime are formatted separately from the same picked
                        // instant.
                        startTime = DateTool.getStatDateTime(ca.getTimeInMillis());
                        tvStartDate.setText(getTime);

                    }
                }, year, month, day);
                // Selection is limited to the span from DateUtil.get3MonthStartDateTime up to the
                // current moment.
                long startTimeSt = DateUtil.dateToStamp(DateUtil.get3MonthStartDateTime());
                datepickerDialog.getDatePicker().setMinDate(startTimeSt);
                long nowTime = DateUtil.dateToStamp(DateUtil.getNowDateTime());
                datepickerDialog.getDatePicker().setMaxDate(nowTime);
                datepickerDialog.show();
                break;
            case R.id.tv_endDate:
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // Same flow as the start picker, but it writes endTime and the end label.
                DatePickerDialog datepickerDialogEND = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Calendar ca = Calendar.getInstance();
                        ca.set(year, month, dayOfMonth);
                        String getTime = DateTool.getDate(ca.getTimeInMillis());
                        endTime = DateTool.getDateTime(ca.getTimeInMillis());
                        tvEndDate.setText(getTime);

                    }
                }, year, month, day);
                long startTimeEND = DateUtil.dateToStamp(DateUtil.get3MonthStartDateTime());
                datepickerDialogEND.getDatePicker().setMinDate(startTimeEND);
                long nowTimeEND = DateUtil.dateToStamp(DateUtil.getNowDateTime());
                datepickerDialogEND.getDatePicker().setMaxDate(nowTimeEND);
                datepickerDialogEND.show();
                break;
        }
    }

    private List<String> datas;
    private MyAdapter adapter;
    private PopupWindow popupWindow;//声明PopupWindow

    /**
     * Built once, on first use, around the listView that exists at that moment. Its width is the
     * type label's width at that time and its height is 450 pixels.
     */
    private void showpopup() {
        if (popupWindow == null) {
            //设置PopupWindow内容布局
            popupWindow = new PopupWindow(listView, tvSelectType.getWidth(), 450);
            // Outside touches close the popup, with the background drawable set alongside, and
            // focus lets it take key events such as back.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
        }
        popupWindow.showAsDropDown(tvSelectType, 0, 0);
    }

    /**
     * Rebuilds the option labels for the checked mode; position 0 in each list clears the type
     * filter.
     */
    private void initListView() {

        datas = new ArrayList<String>();
        if (rbGetIntegral.isChecked()) {
            datas.add("积分类型选择");
            datas.add("核心行为");
            datas.add("非核心行为");
            datas.add("RM手动添加");
        } else {
            datas.add("积分类型选择");
            datas.add("账户升级");
            datas.add("兑换赠金点");
            datas.add("RM手动扣除");
        }
        // Each call creates a new ListView and adapter.
        if (listView != null) {
            listView = null;
        }
        listView = new ListView(this);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.shap_dialog_bg);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选中项对应的积分事件类型：获取 1/2/3，消耗 21/22/23，首项为全部
                tvSelectType.setText( datas.get(position));
                // Positions map to event codes by the mode checked at tap time, not the mode when
                // the list was built.
                if (rbGetIntegral.isChecked()) {
                    switch (position) {
                        case 0:
                            EventType = "";

                            break;
                        case 1:
                            EventType = "1";

                            break;
                        case 2:
                            EventType = "2";
                            break;
                        case 3:
                            EventType = "3";
                            break;
                    }

                } else {
                    switch (position) {
                        case 0:
                            EventType = "";
                            break;
                        case 1:
                            EventType = "21";
                            break;
                        case 2:
                            EventType = "22";
                            break;
                        case 3:
                            EventType = "23";
                            break;
                    }
                }

                // Closing the popup does not fetch anything; the new EventType is only sent on the
                // next query or refresh.
                popupWindow.dismiss();

            }
        });

        adapter = new MyAdapter();
        listView.setAdapter(adapter);


    }

    /**
     * 手机返回积分详情
     */
    private void getIntegralDetail() {
        Log.e("RxOkhttp-->", "endTime: " + startTime + "endTime:" + endTime);
        // Requests page PageNo for the account from UserManager with all current filters; the
        // callback parses the reply as IntegralResult.
        RxHttpManager.getIntegralDetailObtain(UserManager.instance().getRealAccount(), PageNo, startTime, endTime, EventType, PointName, new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult data) {
                // Both the refresh and load-more indicators are stopped, because this method
                // serves either gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Page 1 replaces the rows. A null or empty later page keeps the rows shown.
                if (PageNo == 1) {
                    integralList.clear();
                }
                // Rows are appended only while fewer than data.count are held. Example: with count
                // 25 and 20 rows shown, a page of 5 is added; once 25 are shown, further pages are
                // ignored.
                if (data.list != null && integralList.size() < data.count) {
                    integralList.addAll(data.list);
                }
                integralDetailAdapter.setNewData(integralList);
            }

            @Override
            public void onFailure(Exception ex) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoes the increment from onLoadmore; page 1 stays at 1.
                if (PageNo > 1) PageNo--;
            }
        });
    }

    /**
     * 手机返回积分详情消耗类
     */
    private void getIntegralDetailConsume() {
        // Same flow as getIntegralDetail, against the consume endpoint and without the log line.
        RxHttpManager.getIntegralDetailConsume(UserManager.instance().getRealAccount(), PageNo, startTime, endTime, EventType, PointName, new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                if (PageNo == 1) {
                    integralList.clear();
                }
                // Here the count limit is checked against the adapter's data size rather than
                // against integralList.
                if (data.list != null && integralDetailAdapter.getData().size() < data.count) {
                    integralList.addAll(data.list);
                }
                integralDetailAdapter.setNewData(integralList);
            }

            @Override
            public void onFailure(Exception ex) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (PageNo > 1) PageNo--;
            }
        });
    }

    /**
     * Feeds the popup list from the datas field. It reads the field on each call, so it shows the
     * labels from the latest initListView.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are inflated once and reused; the holder is kept in the view's tag so a
            // recycled row skips the lookup.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_num_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv.setText(datas.get(position));
            return convertView;
        }
    }

    /**
     * ButterKnife fills tv from the row view passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public String getScreenName() {
        return "积分明细";
    }
}
