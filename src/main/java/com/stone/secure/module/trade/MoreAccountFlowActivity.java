/*
 * Shows one of two paged history lists: closed trades when the position extra is 0, and money-flow
 * entries when it is 1 or 2. The position picks the adapter, the trade type sent to the server and
 * how rows are built. Each tab (today, week, month, three months, custom) and each refresh,
 * load-more or toggle change ends in getHistoryRecord. That call sends the shared filter fields
 * (page index, symbol list, open-time range, trade type, ticket flag) and passes a successful
 * reply to dealResponseData, which filters rows into the adapter's list. pageIndex starts at 1 on
 * refresh, tab change or toggle, and load-more raises it. mRequestSeq drops replies that a newer
 * request has replaced, and every reply is also posted as an API log entry.
 */
package com.stone.secure.module.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.HistoryChildBean;
import com.stone.secure.bean.HistoryParentBean;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.trade.adapter.HistoryAdapter;
import com.stone.secure.module.trade.adapter.MoneyFlowingWaterAdapter;
import com.stone.secure.module.trade.bean.MoneyFlowingWaterBean;
import com.stone.secure.module.trade.dialog.TradeVarietyDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.TextUtils;
import com.stone.secure.view.DividerItemDecoration;
import com.stone.secure.view.IndicatorTabBar;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;
import com.stone.secure.view.widget.CatchBugLinearLayoutManager;
import com.stone.secure.view.widget.NoPaddingTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

public class MoreAccountFlowActivity extends BaseActivity {

    public static final int TRADE_MORE_ASSET_DETAIL = 0x2;
    @BindView(R.id.listview_history)
    RecyclerView recyclerView;
    @BindView(R.id.tablayout)
    IndicatorTabBar tablayout;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_search1)
    TextView tvSearch1;
    @BindView(R.id.ll_screening)
    LinearLayout mLayoutSearch;
    @BindView(R.id.tvNohistory)
    TextView tvNohistory;
    @BindView(R.id.layout_no_history)
    RelativeLayout mLayoutNoHistory;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.fl_history_time)
    LinearLayout flHistoryTime;
    @BindView(R.id.sh)
    ToggleButton sh;
    @BindView(R.id.ll_total)
    LinearLayout mLlTotal;
    @BindView(R.id.tv1)
    NoPaddingTextView mTv1;
    @BindView(R.id.tv2)
    NoPaddingTextView mTv2;
    @BindView(R.id.tv3)
    NoPaddingTextView mTv3;
    @BindView(R.id.tv4)
    NoPaddingTextView mTv4;
    @BindView(R.id.text_start_date_open)
    TextView tvStartDateOpen;
    @BindView(R.id.text_start_date)
    TextView mTvStartDate;
    @BindView(R.id.text_end_date_open)
    TextView tvEndDateOpen;
    @BindView(R.id.text_end_date)
    TextView mTvEndDate;
    @BindView(R.id.text_all_variety)
    TextView textAllVariety;
    @BindView(R.id.ll_all_variety)
    LinearLayout llAllVariety;
    @BindView(R.id.ll_openTime)
    LinearLayout llOpenTime;
    @BindView(R.id.ll_Time)
    TextView llTime;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Set when a reply held fewer raw rows than countOfPage. The next load-more request then
     * clears it and runs a full pull refresh instead of asking for a page past the end.
     */
    private boolean isLoadEnd;
    /**
     * Adapter for trade-record mode (position 0). It wraps historyDatas, so changing that list and
     * notifying the adapter updates the screen.
     */
    private HistoryAdapter mHistoryAdapter;
    private ArrayList<CharSequence> mListTitles;
    /**
     * Holds the last successful reply. dealResponseData reads its rows and totals.
     */
    private HistoryParentBean parentBean;
    /**
     * Balance taken from the socket login info once in loadData. It is the starting value of the
     * running balance in money-flow mode.
     */
    private double mdBalance = 0.0;
    /**
     * The list behind mHistoryAdapter. Page 1 replaces its contents and later pages append to it.
     */
    List<HistoryChildBean> historyDatas = new ArrayList<>();
    /**
     * Sent to the server as a string and logged under key "c". initViews sets it to 0 for trade
     * records and 7 for money flow.
     */
    private int tradeType = 0;
    /**
     * One-based page number. Refresh, tab change and toggle set it back to 1, load-more raises it,
     * and a failed request lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Page size of 20. A reply with fewer raw rows than this is taken as the last page.
     */
    private int countOfPage = 20;
    /**
     * Counts requests. Each callback compares its own number with this field to tell whether it is
     * still the latest request.
     */
    private int mRequestSeq = 0;
    /**
     * When true, the server is asked to leave out ticket orders. Money-flow mode forces it to
     * true, and trade mode follows the toggle.
     */
    private boolean isNotIncludingTicket = false;
    private List<String> tabs = new ArrayList<>();
    /**
     * Varieties picked in the variety dialog. Tab changes and the reset button clear it.
     */
    private List<String> symbolList = new ArrayList<>();
    /**
     * With endOETime, this is the open-time range sent with each request. Only getCustom fills it,
     * from the two "open" date fields, and a tab switch or reset empties it again.
     */
    private String startOSTime;
    private String endOETime;
    private MoneyFlowingWaterAdapter mMoneyFlowingWaterAdapter;
    private List<MoneyFlowingWaterBean> moneyFlowingWaterDatas = new ArrayList<>();


    /**
     * Index into mListTitles and the mode switch for the whole screen: 0 is trade records, 1 is
     * money flow, and 2 takes the money-flow path in initViews and dealResponseData.
     */
    private int miMorePosition;
    /**
     * The range that updateCacheData replays. It starts at TAB_DAY, which matches the getToday
     * call in loadData.
     */
    private int miCurrentTab = TAB_DAY;
    public static final int TAB_DAY = 1;
    public static final int TAB_WEEK = 2;
    public static final int TAB_MONTH = 3;
    public static final int TAB_3MONTH = 4;
    public static final int TAB_CUSTOM = 5;
    private Dialog mProgressDialog;
    private static final int CLICK_DELAY_TIME = 500;// 防止重复点击的时间间隔（毫秒）
    /**
     * Turns on the raw-reply debug log. As an unassigned static boolean it is false.
     */
    private static boolean DEBUG;
    /**
     * Time of the last click that isDoubleClick accepted. Rejected clicks leave it unchanged.
     */
    private long lastClickTime;

    @Override
    public String getScreenName() {
        // Uses the same title list and position as the toolbar, so initArgument must already have
        // run.
        return (String) mListTitles.get(miMorePosition);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        Intent intent = getIntent();
        // Titles and position both come from the starting intent. Without a position extra the
        // screen falls back to 0, trade records.
        mListTitles = intent.getCharSequenceArrayListExtra("trade_more");
        miMorePosition = intent.getIntExtra("trade_more_position", 0);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText(mListTitles.get(miMorePosition));
        // The labels mean today, last week, last month, last three months and custom. Their order
        // must match indexes 0 to 4 in onTabSelected and the TAB_ constants.
        tabs.add("当日");
        tabs.add("最近一周");
        tabs.add("最近一月");
        tabs.add("最近三月");
        tabs.add("自定义");
        // Trade mode hides the second search button. Money-flow mode hides the open-time, variety
        // and button rows and shows tv_search1 instead, so a search there only uses the close-time
        // fields.
        if (miMorePosition == 0) {//交易记录
            tvSearch1.setVisibility(View.GONE);
        } else if (miMorePosition == 1) {//资金流水
            llOpenTime.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llAllVariety.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            tvSearch1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tablayout.setMaxColumn(tabs.size());
        tablayout.setTabSpaceEqual(true);
        tablayout.initView(tabs);
        // Ticket exclusion starts on. setChecked runs before the listener is attached, so this
        // first check does not trigger a reload.
        isNotIncludingTicket = true;
        sh.setChecked(true);
        sh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils spUtils = new SPUtils(MoreAccountFlowActivity.this, "xsjy");
                spUtils.putBoolean("isFilterTicket", isChecked);
                // A change saves the choice to preferences. Once the adapter exists it also
                // reloads the current tab's range from page 1 with the new ticket setting.
                if (mHistoryAdapter != null) {
                    isNotIncludingTicket = isChecked;
                    pageIndex = 1;
                    updateCacheData();
                }
            }
        });
        //注意没有搜索条件
        mLayoutSearch.setVisibility(View.GONE);
        // Pull-to-refresh goes back to page 1 and repeats the current tab's query. Page 1 makes
        // dealResponseData replace the list instead of appending to it.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                updateCacheData();
            }
        });

        // Redraws the list once the refresh header finishes, so row flags set by dealResponseData
        // or onFailure (preFirst, refreshEnd, refreshErr) show up.
        refreshlayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (miMorePosition == 0) {//交易记录
                    mHistoryAdapter.notifyDataSetChanged();
                } else if (miMorePosition == 1) {//资金流水
                    mMoneyFlowingWaterAdapter.notifyDataSetChanged();
                }

            }
        });
        recyclerView.setLayoutManager(new CatchBugLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 8.0F, R.color.transparent));
        mHistoryAdapter = new HistoryAdapter(mContext, historyDatas);
        // Load-more goes to the next page unless the last page was already reached. In that case
        // it clears isLoadEnd and starts a pull refresh, which reloads from page 1.
        mHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (isLoadEnd) {
                    isLoadEnd = false;
                    refreshlayout.autoRefresh();
                    return;
                }
                pageIndex++;
                updateCacheData();

            }
        }, recyclerView);
        // Money-flow version of the same load-more rule. Both adapters share isLoadEnd and
        // pageIndex.
        mMoneyFlowingWaterAdapter = new MoneyFlowingWaterAdapter(mContext, moneyFlowingWaterDatas);
        mMoneyFlowingWaterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (isLoadEnd) {
                    isLoadEnd = false;
                    refreshlayout.autoRefresh();
                    return;
                }
                pageIndex++;
                updateCacheData();

            }
        }, recyclerView);
        // The cast requires the refresh layout's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshlayout.getLayoutParams();
        switch (miMorePosition) {
            case 0://交易记录
                tradeType = 0;
                recyclerView.setAdapter(mHistoryAdapter);
                // Real accounts get the ticket filter bar. The list's bottom margin grows by 50dp
                // so the bar does not cover the last rows.
                if (LoginState.instance().isReal()) {

                    ll_filter.setVisibility(View.VISIBLE);
                    layoutParams.bottomMargin = SysUtil.dpTopx(50.0F);
                    refreshlayout.setLayoutParams(layoutParams);
                }
                break;

            case 1://资金流水
            case 2:
                // Money flow requests trade type 7 and forces ticket exclusion on, whatever the
                // toggle says. The filter bar, and with it the toggle, is hidden.
                tradeType = 7;
                isNotIncludingTicket = true;
                recyclerView.setAdapter(mMoneyFlowingWaterAdapter);
                ll_filter.setVisibility(View.GONE);

                break;
            default:
                break;
        }
        // Row clicks are wired only in trade mode. Money-flow rows have no click handling here.
        if (miMorePosition == 0) {//交易记录
            mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks less than CLICK_DELAY_TIME after the last accepted click are dropped,
                    // which stops double taps from starting the detail screen twice.
                    if (isDoubleClick()) {
                        return;
                    }
                    int viewId = view.getId();
                    switch (viewId) {
                        case R.id.ll_fresh:

                            // The refresh button in a row starts a refresh after a 300 ms delay.
                            refreshlayout.autoRefresh(300);
                            break;
                        case R.id.history_content_view:
                            HistoryChildBean dataBean = mHistoryAdapter.getItem(position);
                            HsLogUtil.i(TAG, "onItemClick--->dataBean:" + dataBean);
                            // Only types 0 and 1 open the closing-detail screen, with the row
                            // passed as a Serializable in the bundle.
                            if (dataBean.c == 0
                                    || dataBean.c == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("history", dataBean);
                                ActivityUtil.startActivity(mContext, ClosingDetailsActivity.class, bundle);
                            }
                            break;
                        default:
                            break;


                    }
                }
            });
        }
        // Each tab change clears page, label, open-time range and variety filter, then runs that
        // tab's query. A tab switch drops a previous custom search.
        tablayout.setOnTabSelectedListener(new IndicatorTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IndicatorTabBar.TabView tabView) {
                switch (miMorePosition) {
                    case 0://交易记录
                        // Picks the analytics category for the event each tab sends. Position 2
                        // keeps whatever category was set before.
                        mCategory = "交易-历史盈亏";
                        break;
                    case 1://资金流水
                        mCategory = "交易-资金流水";
                        break;
                    default:
                        break;
                }

                pageIndex = 1;
                msLabel = "";
                startOSTime = "";
                endOETime = "";
                symbolList.clear();
                textAllVariety.setText("");
                // Tab index to range: 0 today, 1 week, 2 month, 3 three months, 4 custom. Only
                // custom shows the search panel, and it queries at once with whatever the
                // close-time fields hold, because only the variety text was cleared.
                switch (tabView.getIndex()) {
                    case 0:
                        miCurrentTab = TAB_DAY;
                        mLayoutSearch.setVisibility(View.GONE);
                        EventCountUtil.sendEvent(mCategory, "当日");
                        getToday();
                        break;

                    case 1:
                        miCurrentTab = TAB_WEEK;
                        mLayoutSearch.setVisibility(View.GONE);
                        EventCountUtil.sendEvent(mCategory, "最近一周");
                        getWeek();
                        break;

                    case 2:
                        miCurrentTab = TAB_MONTH;
                        mLayoutSearch.setVisibility(View.GONE);
                        getMonth();
                        EventCountUtil.sendEvent(mCategory, "最近一月");

                        break;

                    case 3:
                        miCurrentTab = TAB_3MONTH;
                        mLayoutSearch.setVisibility(View.GONE);
                        get3Month();
                        EventCountUtil.sendEvent(mCategory, "最近三月");

                        break;

                    case 4:
                        miCurrentTab = TAB_CUSTOM;
                        mLayoutSearch.setVisibility(View.VISIBLE);

                        getCustom();
                        EventCountUtil.sendEvent(mCategory, "自定义查询");

                        break;

                }


            }

        });
    }

    /**
     * Reset clears every filter field and value but does not reload. Either search button runs
     * getCustom. The four date fields open the picker with their type code, and the variety field
     * opens the selection dialog.
     */
    @OnClick({R.id.tv_reset, R.id.tv_search, R.id.text_start_date, R.id.text_start_date_open, R.id.text_end_date, R.id.text_end_date_open, R.id.text_all_variety, R.id.tv_search1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                startOSTime = "";
                endOETime = "";
                symbolList.clear();
                tvStartDateOpen.setText("");
                tvEndDateOpen.setText("");
                mTvStartDate.setText("");
                mTvEndDate.setText("");
                textAllVariety.setText("");
                break;
            case R.id.tv_search:
            case R.id.tv_search1:
                getCustom();
                break;
            case R.id.text_start_date:

                showTimeSelectedDialog(3);

                break;
            case R.id.text_start_date_open:
                showTimeSelectedDialog(1);

                break;
            case R.id.text_end_date:
                showTimeSelectedDialog(4);

                break;
            case R.id.text_end_date_open:
                showTimeSelectedDialog(2);

                break;
            case R.id.text_all_variety:

                showVarietyDialog();

                break;
            default:
                break;
        }
    }

    /**
     * type: 1 平仓开始时间(开仓), 2 结束时间(开仓), 3 开始时间, 4 结束时间
     */
    private void showTimeSelectedDialog(final int type) {
        // The picker allows times from a fixed earliest date up to now and starts at now. The type
        // code sends the chosen time to one of the four date fields.
        Calendar minDate = Calendar.getInstance();
        minDate.set(2010, 1, 1);
        TimePickerView mChooseStartOpenEndDialog = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is formatted "yyyy-MM-dd HH:mm:ss", and getCustom later sends it to the
                // server unchanged.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                switch (type) {
                    case 1:
                        tvStartDateOpen.setText(dateFormat.format(date));
                        break;
                    case 2:
                        tvEndDateOpen.setText(dateFormat.format(date));

                        break;
                    case 3:
                        mTvStartDate.setText(dateFormat.format(date));

                        break;
                    case 4:
                        mTvEndDate.setText(dateFormat.format(date));
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isCenterLabel(false)
                .setTitleText("选择时间").setOutSideCancelable(false)
                .setCancelColor(getResources().getColor(R.color.gray)).setRangDate(minDate, Calendar.getInstance())
                .setLabel("", "", "", "", "", "").setDate(Calendar.getInstance()).build();
        mChooseStartOpenEndDialog.show();
    }

    /**
     * The list from the dialog's OK callback replaces symbolList. The field shows the picks joined
     * by commas, so [A, B, C] becomes "A,B,C".
     */
    private void showVarietyDialog() {
        TradeVarietyDialog tradeVarietyDialog = new TradeVarietyDialog(MoreAccountFlowActivity.this, new TradeVarietyDialog.OnDialogClickLisenter() {
            @Override
            public void clickOk(List<String> selectedList) {
                symbolList = selectedList;
                StringBuilder stringBuilder = new StringBuilder();
                // The last item gets no trailing comma, and an empty selection gives an empty
                // field.
                for (int i = 0; i < symbolList.size(); i++) {
                    if (i == symbolList.size() - 1) {
                        stringBuilder.append(symbolList.get(i));
                    } else {
                        stringBuilder.append(symbolList.get(i)).append(",");
                    }
                }
                textAllVariety.setText(stringBuilder.toString());


            }
        });
        tradeVarietyDialog.show();


    }

    /**
     * Returns true for a click less than 500 ms after the last accepted one. For clicks at 0, 300
     * and 600 ms, the one at 300 is rejected and the one at 600 is accepted, because the gap is
     * measured from 0.
     */
    protected boolean isDoubleClick() {
        // 两次点击按钮之间的点击间隔不能少于CLICK_DELAY_TIME
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < CLICK_DELAY_TIME) {
            HsLogUtil.i(TAG, "点击太快");
            return true;

        }

        lastClickTime = currentClickTime;

        return false;
    }

    @Override
    protected void loadData() {
        HsLogUtil.i(TAG, "loadData--->:");
        // The balance is read once per loadData call. If login info or its Data is missing,
        // mdBalance stays 0.0, and the first query is today's range.
        LoginResultEntity orderInfo = UserManager.instance().getSocketInfo();
        if (orderInfo != null && orderInfo.Data != null) {
            mdBalance = orderInfo.Data.Balance;
        }
        HsLogUtil.i(TAG, "loadData--->mdBalance:" + mdBalance);
        getToday();
    }

    /**
     * Repeats the current tab's query with the current pageIndex. Refresh, load-more and the
     * toggle go through here, so they keep the chosen range.
     */
    private void updateCacheData() {
        switch (miCurrentTab) {
            case TAB_DAY:
                getToday();
                break;

            case TAB_WEEK:
                getWeek();
                break;

            case TAB_MONTH:
                getMonth();
                break;

            case TAB_3MONTH:
                get3Month();
                break;

            case TAB_CUSTOM:
                getCustom();
                break;

            default:
                break;
        }
    }


    private void getToday() {
        // Today's query uses DateUtil's start and end of today. The other ranges run from their
        // own start point to now.
        getHistoryRecord(DateUtil.getTodayStartTime(), DateUtil.getTodayEndTime());
    }

    public void getWeek() {
        getHistoryRecord(DateUtil.getWeekStartDateTime(), DateUtil.getNowDateTime());
    }

    public void getMonth() {
        getHistoryRecord(DateUtil.getMonthStartDateTime(), DateUtil.getNowDateTime());
    }

    public void get3Month() {
        getHistoryRecord(DateUtil.get3MonthStartDateTime(), DateUtil.getNowDateTime());
    }

    /**
     * Reads the open-time range from the "open" date fields into the shared fields and sends the
     * close-time fields as the main range. Empty fields are sent as empty strings.
     */
    public void getCustom() {
        startOSTime = tvStartDateOpen.getText().toString();
        endOETime = tvEndDateOpen.getText().toString();
        getHistoryRecord(mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
    }

    private void getHistoryRecord(final String beginTime, final String endTime) {

        // The callback reads pageIndex, symbolList and the other fields at the moment it runs. A
        // reply to a request that a later one has replaced is ignored, so those are still the
        // values it was sent with.
        final int requestSeq = ++mRequestSeq;
        // Every filter field goes out as it is at call time, with trade type, page and page size
        // turned into strings.
        RxHttpManager.getHistoryRecord(startOSTime, endOETime, symbolList, beginTime, endTime,
                String.valueOf(tradeType), isNotIncludingTicket, String.valueOf(pageIndex), String.valueOf(countOfPage), new CommonObjCallback<HistoryParentBean>(HistoryParentBean.class) {
                    @Override
                    public void onSuccess(HistoryParentBean data) {
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        if (DEBUG) {
                            // The raw reply is logged only when DEBUG is on.
                            Log.d("httpApiData:", "data:" + data.toString());
                        }
                        parentBean = data;
                        if (parentBean != null) {
                            String jsonString = "";
                            JSONStringer jsonStringer = new JSONStringer();
                            // Rebuilds the request as a short-key JSON object for the log entry.
                            // If building it throws a JSONException, the entry carries an empty
                            // string.
                            try {
                                jsonString = jsonStringer.object().
                                        key("os").value(startOSTime).key("oe").value(endOETime).key("ss").value(symbolList).key("s").value(beginTime).key("e").value(endTime).
                                        key("c").value(tradeType).key("t").value(isNotIncludingTicket).key("pi").value(String.valueOf(pageIndex)).key("ps").value(countOfPage).
                                        endObject().toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The success log entry uses the URL carried on the reply, then the
                            // rows go to dealResponseData.
                            sendBuryingPointUtil(data.getUrl(), jsonString, true, "");
                            dealResponseData(parentBean);
                        }
                        // Closes the progress dialog if one is showing, even when the reply was
                        // null.
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        // A stale failure only prints its stack trace, so it cannot undo the page
                        // counter of a newer request.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        String jsonString = "";
                        JSONStringer jsonStringer = new JSONStringer();
                        try {
                            jsonString = jsonStringer.object().
                                    key("os").value(startOSTime).key("oe").value(endOETime).key("ss").value(symbolList).key("s").value(beginTime).key("e").value(endTime).
                                    key("c").value(tradeType).key("t").value(isNotIncludingTicket).key("pi").value(String.valueOf(pageIndex)).key("ps").value(countOfPage).
                                    endObject().toString();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Only these two exception types carry the object used for the failure log
                        // entry. Any other exception is not reported.
                        if (e instanceof MyNetException) {
                            sendBuryingPointUtil(((MyNetException) e).getObject().toString(), jsonString, false, e.getMessage());
                        } else if (e instanceof MyNetServiceException) {
                            sendBuryingPointUtil(((MyNetServiceException) e).getObject().toString(), jsonString, false, e.getMessage());
                        }
                        // List state changes only when the refresh layout and at least one adapter
                        // exist.
                        if (refreshlayout != null && (mHistoryAdapter != null || mMoneyFlowingWaterAdapter != null)) {

                            // Undoes the page increment so a retry asks for the same page. For
                            // example, load-more moves page 2 to 3, the request fails, pageIndex
                            // goes back to 2, and the adapter shows its load-more-failed state.
                            if (pageIndex > 0) {
                                pageIndex--;

                                if (miMorePosition == 0) {//交易记录
                                    mHistoryAdapter.loadMoreFail();
                                } else if (miMorePosition == 1 || miMorePosition == 2) {//资金流水
                                    mMoneyFlowingWaterAdapter.loadMoreFail();
                                }

                            } else {
                                // Otherwise, if historyDatas is not empty, its first row is marked
                                // as a refresh error so the adapter can show it.
                                if (!SysUtil.isEmpty(historyDatas)) {
                                    historyDatas.get(0).setRefreshEnd(false);
                                    historyDatas.get(0).setRefreshErr(true);
                                    if (miMorePosition == 0) {//交易记录
                                        mHistoryAdapter.notifyDataSetChanged();
                                    } else if (miMorePosition == 1) {//资金流水
                                        mMoneyFlowingWaterAdapter.notifyDataSetChanged();
                                    }

                                    if (isLoadEnd) {
                                        if (miMorePosition == 0) {//交易记录
                                            mHistoryAdapter.loadMoreFail();
                                        } else if (miMorePosition == 1) {//资金流水
                                            mMoneyFlowingWaterAdapter.loadMoreFail();
                                        }
                                    }
                                }

                            }
                            // Stops the refresh animation on this failure path.
                            refreshlayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 上报埋点日志
     */
    private void sendBuryingPointUtil(String url, String requestJosn, boolean result, String errorMsg) {
        RxHttpManager.postServerApiLog(BuryingPointUtil.setResultAttr(
                BuryingPointUtil.createHistoryHttpPonit(url, requestJosn), result, errorMsg), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current list when the screen comes back into view, in modes 0 and 1.
        switch (miMorePosition) {
            case 0://交易记录
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case 1://资金流水
                mMoneyFlowingWaterAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Turns one history row into a money-flow row. The date loses its "T" separator, the label
     * depends on type c, and the amount is p plus q.
     */
    private MoneyFlowingWaterBean TradeHistoryToMoneyFlowingWaterBean(HistoryChildBean tradeData, double accountBalance) {
        HsLogUtil.i(TAG, "TradeHistoryToMoneyFlowingWaterBean--->tradeData:" + tradeData);
        MoneyFlowingWaterBean moneyFlowingWaterBean = new MoneyFlowingWaterBean();
        moneyFlowingWaterBean.setDaytime(tradeData.j.replaceAll("T", " "));
        // Types 0 and 1 get the profit/loss label, and type 6 gets a label from its n text. Any
        // other type leaves the label unset.
        switch (tradeData.c) {
            case 0:
            case 1:
                moneyFlowingWaterBean.setComment("盈亏");
                break;
            // For type 6, substrings of n are checked in order and the first match wins. This
            // order matters: "OutBonus#JCRZ" also contains "Bonus#JCRZ", so the Out check has to
            // come first.
            case 0x06:
                // 资金流水的存取款的配置文案
                if (tradeData.n.contains("InMargin") || tradeData.n.contains("Deposit")
                        || tradeData.n.contains("InEx")) {
                    moneyFlowingWaterBean.setComment("存款");

                } else if (tradeData.n.contains("OutMargin") || tradeData.n.contains("Withdrawal")
                        || tradeData.n.contains("OutEx")) {
                    moneyFlowingWaterBean.setComment("取款");

                } else if (tradeData.n.contains("模拟")) {
                    moneyFlowingWaterBean.setComment("体验存款");

                } else if (tradeData.n.contains("New account")) {
                    moneyFlowingWaterBean.setComment("开户红包");
                } else if (tradeData.n.contains("agent")) {
                    moneyFlowingWaterBean.setComment("返点");
                } else if (tradeData.n.contains("InCashVoucher")) {
                    moneyFlowingWaterBean.setComment(TextUtils.Base64BaseToDefaultApi("5Y2h5Yi455uI5Yip5o+Q5Y+W"));

                }else if (tradeData.n.contains("InFirstBonus")) {
                    moneyFlowingWaterBean.setComment("首入活动赠金");

                }else if (tradeData.n.contains("OutFirstBonus")) {
                    moneyFlowingWaterBean.setComment("活动赠金扣回");

                } else if (tradeData.n.contains("Bonus points") || tradeData.n.contains("BonusPoints")) {
                    moneyFlowingWaterBean.setComment("赠金点提现");

                } else if (tradeData.n.contains("Red envelopes") || tradeData.n.contains("RedEnvelopes")) {
                    moneyFlowingWaterBean.setComment("红包提现");
                } else if (tradeData.n.contains("InviteBonus")) {
                    moneyFlowingWaterBean.setComment("推广好友赠金");

                }else if (tradeData.n.contains("NonfarmBonus")) {
                    moneyFlowingWaterBean.setComment("非农活动赠金");

                }else if (tradeData.n.contains("Refund")) {
                    moneyFlowingWaterBean.setComment("MT4退回");

                }else if (tradeData.n.contains("ZJD_Exchange")) {
                    moneyFlowingWaterBean.setComment("兑现");

                }else if (tradeData.n.contains("BonusYiXi")) {
                    moneyFlowingWaterBean.setComment("议息活动赠金");

                }else if (tradeData.n.contains("OutBonus#JCRZ")) {
                    moneyFlowingWaterBean.setComment("认证预赠金扣回");

                }else if (tradeData.n.contains("Bonus#JCRZ")) {
                    moneyFlowingWaterBean.setComment("认证预赠金");

                }else {
                    moneyFlowingWaterBean.setComment("其他");
                }

                break;
            default:

                break;
        }
        moneyFlowingWaterBean.setOrderId(tradeData.i + "");
        // p plus q goes through NumUtil.format and is parsed back to a double, so the formatted
        // value must be a plain numeric string. For example, p=12.5 and q=-0.5 gives 12.0.
        moneyFlowingWaterBean.setProfitloss(Double.parseDouble(NumUtil.format(tradeData.p + tradeData.q)));
        return moneyFlowingWaterBean;
    }


    /**
     * Normalizes the b, j and e times of every row with checkDateFormatWithT. It then builds new
     * rows for the current mode, puts them in the list (replacing on page 1, appending later),
     * sets the load-more state and fills the totals bar or the empty view.
     */
    private void dealResponseData(HistoryParentBean parentBean) {
        if (parentBean != null && parentBean.getData() != null) {
            int iSize = parentBean.getData().size();
            HsLogUtil.i(TAG, "dealResponseData--->size:" + iSize);
            HsLogUtil.i(TAG, "dealResponseData--->miMorePosition:" + miMorePosition);
            for (HistoryChildBean historyChildBean : parentBean.getData()) {
                historyChildBean.b = SocketTransactionManager.getInstance().checkDateFormatWithT(historyChildBean.b);
                historyChildBean.j = SocketTransactionManager.getInstance().checkDateFormatWithT(historyChildBean.j);
                historyChildBean.e = SocketTransactionManager.getInstance().checkDateFormatWithT(historyChildBean.e);
            }
            switch (miMorePosition) {
                case 0://交易记录
                    // Trade mode keeps only types 0 and 1 from the page.
                    List<HistoryChildBean> pauseDatas = new ArrayList<>();
                    for (int i = 0; i < iSize; i++) {
                        int dataType = parentBean.getData().get(i).c;
                        if (dataType == 0 || dataType == 1) {
                            pauseDatas.add(parentBean.getData().get(i));
                        }

                    }


                    // On page 1, a new row whose id matches the old first row is marked preFirst,
                    // so the adapter can see that the earlier top entry is still there. For
                    // example, if the old top id was 1001 and the new page contains 1001, only
                    // that row is marked.
                    if (pageIndex == 1) {//清空再添加

                        if (!SysUtil.isEmpty(historyDatas)) {
                            String firstOrderId = "" + historyDatas.get(0).i;

                            for (HistoryChildBean pauseData : pauseDatas) {
                                if (firstOrderId.equals("" + pauseData.i)) {
                                    pauseData.setPreFrist(true);
                                } else {
                                    pauseData.setPreFrist(false);
                                }
                            }
                        }
                        historyDatas.clear();
                        historyDatas.addAll(pauseDatas);
                        // Page 1 notifies the adapter and scrolls to the top, because the whole
                        // list was replaced.
                        mHistoryAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    } else {
                        // Later pages only append to the shared list; the load-more calls below
                        // report the result.
                        historyDatas.addAll(pauseDatas);
                    }
                    HsLogUtil.i(TAG, "dealResponseData--->pauseDatas.size():" + pauseDatas.size());
                    // The end test uses the raw row count, not the filtered one. With 20 raw rows
                    // of which 5 are kept, more pages are still expected.
                    if (iSize < countOfPage) {
                        mHistoryAdapter.loadMoreEnd();
                        isLoadEnd = true;
                    } else {
                        mHistoryAdapter.loadMoreComplete();
                    }
                    refreshlayout.finishRefresh();

                    // A non-empty list shows the totals bar with total lots and total profit/loss
                    // from the reply. An empty list shows the no-history view.
                    if (historyDatas != null && !historyDatas.isEmpty()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        mLayoutNoHistory.setVisibility(View.GONE);
                        mLlTotal.setVisibility(View.VISIBLE);
                        mTv1.setText("总手数：");
                        mTv2.setText(parentBean.getTsl() + "手");
                        mTv3.setText("总盈亏：");
                        mTv4.setText("$" + parentBean.getTst());
                        // The total is colored with the up color when positive and the down color
                        // when negative, and zero gets the fixed color value.
                        if (parentBean.getTst() > 0) {
                            mTv4.setTextColor(TradeUtil.upColor(getResources()));
                        } else if (parentBean.getTst() < 0) {
                            mTv4.setTextColor(TradeUtil.downColor(getResources()));
                        } else {
                            mTv4.setTextColor(-12237499);
                        }
                        mHistoryAdapter.setData(historyDatas);
                        HsLogUtil.i(TAG, "dealResponseData--->historyDatas.size:" + historyDatas.size());
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        mLayoutNoHistory.setVisibility(View.VISIBLE);

                        mLlTotal.setVisibility(View.GONE);

                    }
                    break;
                case 1://资金流水
                case 2:
                    List<MoneyFlowingWaterBean> pauseDatas1 = new ArrayList<>();

                    // fakeBalance starts at mdBalance. Before each kept row after the first, it is
                    // lowered by the previous kept row's amount and by the q of the raw row at
                    // index (kept count - 1), and the result is passed into the conversion.
                    double fakeBalance = mdBalance;
                    HsLogUtil.i(TAG, "dealResponseData--->mdBalance:" + mdBalance);
                    for (int i = 0; i < iSize; i++) {

                        // Rows that TradeUtil marks as ticket orders by their n text are skipped
                        // before the type check.
                        if (TradeUtil.isTicketOrder(parentBean.getData().get(i).n)) {
                            continue;
                        }
                        int orderType = parentBean.getData().get(i).c;
                        // Money flow keeps types 0, 1 and 6, and rows where p plus q is exactly 0
                        // are dropped.
                        if (orderType == 0 || orderType == 1 || orderType == 6) {
                            // 金额为0的记录不显示
                            if (parentBean.getData().get(i).p + parentBean.getData().get(i).q != 0) {
                                if (pauseDatas1.size() > 0) {
                                    fakeBalance = fakeBalance - pauseDatas1.get(pauseDatas1.size() - 1).getProfitloss() - parentBean.getData().get(pauseDatas1.size() - 1).q;
                                }

                                pauseDatas1.add(TradeHistoryToMoneyFlowingWaterBean(
                                        parentBean.getData().get(i),
                                        fakeBalance));

                            }
                        }
                    }

                    // Page 1 marks rows the same way as trade mode, by matching the id of the old
                    // first row.
                    if (pageIndex == 1) {//清空再添加

                        if (!SysUtil.isEmpty(moneyFlowingWaterDatas)) {
                            String firstOrderId = "" + moneyFlowingWaterDatas.get(0).getOrderId();

                            for (MoneyFlowingWaterBean pauseData : pauseDatas1) {
                                if (firstOrderId.equals("" + pauseData.getOrderId())) {
                                    pauseData.setPreFrist(true);
                                } else {
                                    pauseData.setPreFrist(false);
                                }
                            }
                        }

                        // If the new first row is the old top row, it gets refreshEnd instead of
                        // preFirst, since no newer entry arrived above it.
                        if (!SysUtil.isEmpty(pauseDatas1) && pauseDatas1.get(0).isPreFrist()) {
                            pauseDatas1.get(0).setPreFrist(false);
                            pauseDatas1.get(0).setRefreshEnd(true);

                        }


                        moneyFlowingWaterDatas.clear();
                        moneyFlowingWaterDatas.addAll(pauseDatas1);


                        // Notifies the adapter and scrolls to the top because the whole list was
                        // replaced.
                        mMoneyFlowingWaterAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    } else {
                        moneyFlowingWaterDatas.addAll(pauseDatas1);

                    }


                    // Here the end is judged on the raw page size, not on the rows kept after
                    // ticket, type and zero-amount filtering.
                    if (iSize < countOfPage) {
                        mMoneyFlowingWaterAdapter.loadMoreEnd();
                        isLoadEnd = true;
                    } else {
                        mMoneyFlowingWaterAdapter.loadMoreComplete();
                    }
                    refreshlayout.finishRefresh();

                    // A non-empty list shows total income in the up color and total spending in
                    // the down color, both from the reply. An empty list shows the no-history
                    // view.
                    if (moneyFlowingWaterDatas != null && !moneyFlowingWaterDatas.isEmpty()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        mLayoutNoHistory.setVisibility(View.GONE);
                        mLlTotal.setVisibility(View.VISIBLE);
                        mTv1.setText("总收入：");
                        mTv2.setText("$" + parentBean.getIn() + "");
                        mTv2.setTextColor(TradeUtil.upColor(getResources()));

                        mTv3.setText("总支出：");
                        mTv4.setText("$" + parentBean.getOut());
                        mTv4.setTextColor(TradeUtil.downColor(getResources()));

                        mMoneyFlowingWaterAdapter.setData(moneyFlowingWaterDatas);
                        HsLogUtil.i(TAG, "dealResponseData--->datas.size:" + moneyFlowingWaterDatas.size());
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        mLayoutNoHistory.setVisibility(View.VISIBLE);

                        mLlTotal.setVisibility(View.GONE);

                    }
                    break;


                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout serves both modes, and initToolBar and initViews hide the parts a mode
        // does not use.
        return R.layout.activity_trade_more;
    }

    /**
     * Creates one non-cancelable progress dialog on first use and reuses it after that. Any
     * exception while showing it is printed and dropped.
     */
    private void showLoadingDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(mContext, R.style.CustomDialog);
                mProgressDialog.setContentView(R.layout.dialog_progress);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

}
