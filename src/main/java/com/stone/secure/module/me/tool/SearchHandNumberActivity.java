/*
 * Lets the user pick an open-date range and a close-date range, sends them to the hand-number
 * query, and shows the total and four per-item lot counts. loadData only fills placeholders; each
 * date TextView opens a DatePickerDialog that writes the chosen date back into that TextView. The
 * four date TextViews are the only query state: their trimmed text is sent as-is, and empty text
 * means that bound is unset. Search checks each pair's order and then calls getCustom, which calls
 * selectHandNum. On success the result goes through setSearchData and setTextShow; reset clears
 * all four dates and queries with empty strings.
 */
package com.stone.secure.module.me.tool;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.dialog.AutoDismissDialog;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.SelectHandNumResult;
import com.stone.secure.tools.DateTool;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SpanUtils;

import java.util.Calendar;

/**
 * 历史交易   手数查询
 */
public class SearchHandNumberActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that and again after
     * the binding's unbind.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Close-date range (平仓): the text of this view and mTvEndDate is passed to the query as the
     * close start and end.
     */
    @BindView(R.id.text_start_date)
    TextView mTvStartDate;
    @BindView(R.id.text_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_total_handNum)
    TextView tvTotalHandNum;
    @BindView(R.id.tv_gold_handNum)
    TextView tvGoldHandNum;
    @BindView(R.id.tv_silver_handNum)
    TextView tvSilverHandNum;
    @BindView(R.id.tv_pa_handNum)
    TextView tvPaHandNum;
    @BindView(R.id.tv_pl_handNum)
    TextView tvPlHandNum;
    @BindView(R.id.currency_item_one)
    TextView currency_item_one;
    @BindView(R.id.currency_item_two)
    TextView currency_item_two;

    /**
     * Open-date range (建仓), read by getCustom as the first two query arguments.
     */
    @BindView(R.id.text_start_date_open)
    TextView textStartDateOpen;
    @BindView(R.id.text_end_date_open)
    TextView textEndDateOpen;
    @BindView(R.id.fl_history_open_time)
    LinearLayout flHistoryOpenTime;
    @BindView(R.id.fl_history_time)
    LinearLayout flHistoryTime;

    /**
     * The title text is set after the base toolbar setup has run.
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("历史交易手数查询");
    }

    /**
     * No request is made on load; the counts stay as placeholders until search or reset.
     */
    @Override
    protected void loadData() {
        setDefaultData();
    }

    /**
     * Puts "-- 手" in all five count views, so the screen shows no number until a query succeeds.
     * Reset also calls this before its query, which replaces stale results. The two currency
     * labels get their text from Api.Base64BaseToDefaultApi applied to fixed strings.
     */
    private void setDefaultData() {
        tvTotalHandNum.setText("-- 手");
        tvGoldHandNum.setText("-- 手");
        tvSilverHandNum.setText("-- 手");
        tvPaHandNum.setText("-- 手");
        tvPlHandNum.setText("-- 手");
        currency_item_one.setText(Api.Base64BaseToDefaultApi("5Lym5pWm6YeR"));
        currency_item_two.setText(Api.Base64BaseToDefaultApi("5Lym5pWm6ZO2"));
    }

    /**
     * The total is built here with no font scaling, while the four per-item counts go through
     * setTextShow, which enlarges the number.
     */
    private void setSearchData(SelectHandNumResult data) {
        // A total of exactly zero keeps the default color; any other value, negative included, is
        // colored red.
        if (data.getSumLot() == 0) {
            tvTotalHandNum.setText(new SpanUtils()
                    .append(NumUtil.format(data.getSumLot())).append(" 手").create());
        } else {
            tvTotalHandNum.setText(new SpanUtils()
                    .append(NumUtil.format(data.getSumLot())).setForegroundColor(ContextCompat.getColor(this, R.color.text_color_F10728)).append(" 手").create());
        }

        setTextShow(tvGoldHandNum, data.getGoldLot());
        setTextShow(tvSilverHandNum, data.getSilverLot());
        setTextShow(tvPaHandNum, data.getPaLot());
        setTextShow(tvPlHandNum, data.getPlLot());
    }


    /**
     * Shared formatter for the per-item counts: the number is scaled 1.15x and followed by " 手".
     * For example, hand 0 keeps the default color and hand 2.5 is shown in red. The style setters
     * are called after the number is appended and before the suffix.
     */
    private void setTextShow(TextView textView, float hand) {
        if (hand == 0) {
            textView.setText(new SpanUtils()
                    .append(NumUtil.format(hand)).setFontProportion(1.15f).append(" 手").create());
        } else {
            textView.setText(new SpanUtils()
                    .append(NumUtil.format(hand)).setFontProportion(1.15f).setForegroundColor(ContextCompat.getColor(this, R.color.text_color_F10728)).append(" 手").create());
        }
    }

    /**
     * Sends the four date strings in the order open start, open end, close start, close end, and
     * shows a loading dialog until either callback runs.
     */
    private void selectHandNum(String start_open_date, String end_open_date, String start_close_date, String end_close_date) {
        showLoadingDialog("正在加载中...", false);
        RxHttpManager.selectHandNum(start_open_date, end_open_date, start_close_date, end_close_date, new CommonObjCallback<SelectHandNumResult>(SelectHandNumResult.class) {
            @Override
            public void onSuccess(SelectHandNumResult data) {
                // Both callbacks dismiss the dialog; leaving it out of either branch would leave
                // the loading dialog on screen.
                dismissLoadingDialog();
                // A null body changes nothing, so the views keep their previous values or the
                // placeholders.
                if (data != null) {
                    setSearchData(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // On failure the exception message is shown as a toast and the displayed counts
                // are left unchanged.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Trimmed view text is passed straight through, so a date that was never picked is sent as an
     * empty string. No format check happens here; the text is whatever DateTool.getDate produced
     * in a picker callback.
     */
    public void getCustom() {
        String start_open_date = textStartDateOpen.getText().toString().trim();
        String end_open_date = textEndDateOpen.getText().toString().trim();
        String start_close_date = mTvStartDate.getText().toString().trim();
        String end_close_date = mTvEndDate.getText().toString().trim();
        selectHandNum(start_open_date, end_open_date, start_close_date, end_close_date);
    }


    /**
     * Handles all six clickable views; the binding class forwards each click here through a
     * debounced listener.
     */
    @OnClick({R.id.text_start_date_open, R.id.text_end_date_open, R.id.tv_reset,R.id.text_start_date, R.id.text_end_date, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each of the four picker cases below has the same shape: the dialog opens on today,
            // future days are blocked, and the chosen day is formatted into one TextView.
            case R.id.text_start_date:
                // 平仓开始日期选择
                Calendar calendarStart = Calendar.getInstance();
                DatePickerDialog datePickerStart = new DatePickerDialog(mContext,R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Calendar.getInstance keeps the current time of day and set replaces only
                        // the year, month and day. DatePicker months are zero-based like
                        // Calendar's, so they pass through unchanged; for example, picking March
                        // gives month 2.
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, day);
                        String format = DateTool.getDate(c.getTimeInMillis());
                        mTvStartDate.setText(format);
                        // The darker text color marks the field as filled; reset clears the text
                        // but leaves this color.
                        mTvStartDate.setTextColor(ContextCompat.getColor(SearchHandNumberActivity.this, R.color.text_color_222222));
                    }
                }, calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DAY_OF_MONTH));


                long thatTimelongStart = DateUtil.dateToStamp(DateUtil.get3MonthStartDateTime());
                long nowTimelong = DateUtil.dateToStamp(DateUtil.getNowDateTime());
                // The max date is the current timestamp, so days after today cannot be picked.
                datePickerStart.getDatePicker().setMaxDate(nowTimelong);
                datePickerStart.show();
                break;
            case R.id.text_end_date:
                // 平仓结束日期选择
                Calendar calendarend = Calendar.getInstance();
                // Close-end picker; same steps as the start picker, but the result goes into
                // mTvEndDate.
                DatePickerDialog datepickerend = new DatePickerDialog(mContext,R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, day);
                        String format = DateTool.getDate(c.getTimeInMillis());
                        mTvEndDate.setText(format);
                        mTvEndDate.setTextColor(ContextCompat.getColor(SearchHandNumberActivity.this, R.color.text_color_222222));
                    }
                }, calendarend.get(Calendar.YEAR), calendarend.get(Calendar.MONTH), calendarend.get(Calendar.DAY_OF_MONTH));
                long thatTimelongStartEnd = DateUtil.dateToStamp(DateUtil.get3MonthStartDateTime());
                long nowTimelongEnd = DateUtil.dateToStamp(DateUtil.getNowDateTime());
                datepickerend.getDatePicker().setMaxDate(nowTimelongEnd);
                datepickerend.show();
                break;

            case R.id.text_start_date_open:
                // 建仓开始日期选择
                Calendar calendar2 = Calendar.getInstance();
                // Open-start picker; the chosen day goes into textStartDateOpen.
                DatePickerDialog datePicker2 = new DatePickerDialog(mContext,R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, day);
                        String format = DateTool.getDate(c.getTimeInMillis());
                        textStartDateOpen.setText(format);
                        textStartDateOpen.setTextColor(ContextCompat.getColor(SearchHandNumberActivity.this, R.color.text_color_222222));

                    }
                }, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));


                long thatTimelong2 = DateUtil.dateToStamp(DateUtil.get3MonthStartDateTime());
                long nowTimelong2 = DateUtil.dateToStamp(DateUtil.getNowDateTime());
                datePicker2.getDatePicker().setMaxDate(nowTimelong2);
                datePicker2.show();
                break;

            case R.id.text_end_date_open:
                // 建仓结束日期选择
                Calendar calendar3 = Calendar.getInstance();
                // Open-end picker; the chosen day goes into textEndDateOpen.
                DatePickerDialog datePicker3 = new DatePickerDialog(mContext,R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, day);
                        String format = DateTool.getDate(c.getTimeInMillis());
                        textEndDateOpen.setText(format);
                        textEndDateOpen.setTextColor(ContextCompat.getColor(SearchHandNumberActivity.this, R.color.text_color_222222));
                    }
                }, calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH), calendar3.get(Calendar.DAY_OF_MONTH));
                long thatTimelong3 = DateUtil.dateToStamp(DateUtil.get3MonthStartDateTime());
                long nowTimelong3 = DateUtil.dateToStamp(DateUtil.getNowDateTime());
                datePicker3.getDatePicker().setMaxDate(nowTimelong3);
                datePicker3.show();
                break;


            // Clears all four dates, restores the placeholders, then sends a query with four empty
            // strings right away.
            case R.id.tv_reset:   // 重置
                mTvStartDate.setText("");
                mTvEndDate.setText("");
                textStartDateOpen.setText("");
                textEndDateOpen.setText("");
                setDefaultData();
                getCustom();
                break;
            // Each pair is checked only when both of its ends are filled, and equal dates pass.
            // For example, a start on the 10th and an end on the 9th gives time2 > time, so a
            // dialog is shown and no request is sent. The close pair is checked before the open
            // pair.
            case R.id.tv_search:
                AutoDismissDialog dialog = new AutoDismissDialog(this);
                if(!TextUtils.isEmpty(mTvEndDate.getText().toString()) && !TextUtils.isEmpty(mTvStartDate.getText().toString())){
                    long time = DateUtil.getDateTimeLong(mTvEndDate.getText().toString().trim());
                    long time2 = DateUtil.getDateTimeLong(mTvStartDate.getText().toString().trim());
                    if(time2>time){
                        dialog.setContent("平仓查询的结束日期应不早于开始日期。");
                        dialog.autoCloseShow();
                        return;
                    }
                }
                // An open range can only be checked once the close range has passed its check.
                if(!TextUtils.isEmpty(textEndDateOpen.getText().toString()) && !TextUtils.isEmpty(textStartDateOpen.getText().toString())){
                    long time = DateUtil.getDateTimeLong(textEndDateOpen.getText().toString().trim());
                    long time2 = DateUtil.getDateTimeLong(textStartDateOpen.getText().toString().trim());
                    if(time2>time){
                        dialog.setContent("建仓查询的结束日期应不早于开始日期。");
                        dialog.autoCloseShow();
                        return;
                    }
                }
                // Reached only when neither filled pair is reversed; a pair with one or two empty
                // ends is sent as it is.
                getCustom();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are assigned by ButterKnife.bind after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every id bound above; a missing id makes binding fail.
        return R.layout.activity_search_hand_number;
    }

    @Override
    public String getScreenName() {
        // Screen name string; it matches the toolbar title.
        return "历史交易手数查询";
    }
}
