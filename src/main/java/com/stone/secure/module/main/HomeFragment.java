/*
 * Builds the home tab: a pull-to-refresh list of seven fixed rows, a three-page news pager with
 * tab buttons, and an overlay promo banner that can show a countdown instead. initView creates the
 * row objects and puts them into homeDataList once. getData, run on first load, on pull-to-refresh
 * and when the tab is shown with an empty list, sends parallel network requests; each callback
 * fills its own row object and notifies that row's adapter position. Live prices come through
 * EventBus SocketReceiveEvent and are filtered from SymbolManager into the quotation row, and each
 * quoted symbol has one KchartNetWorkHelper that supplies its minute candles. Login state (guest,
 * demo or real) decides whether a click leads to registration, an account exchange, login or the
 * deposit flow. onDestroyView releases the EventBus registration, candle helpers, app bar listener
 * and timer that earlier steps set up.
 */
package com.stone.secure.module.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.ChooseManager;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.LoginOutEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.kchart.listener.AccpetCandleDataListener;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyBaseDialog;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.helper.UserCertificationHelper;
import com.stone.secure.module.home.adapter.HomeAdapter;
import com.stone.secure.module.home.adapter.mulititem.BannerMultiItem;
import com.stone.secure.module.home.adapter.mulititem.HomeGuideMultiItem;
import com.stone.secure.module.home.adapter.mulititem.PositionRatioMultiItem;
import com.stone.secure.module.home.adapter.mulititem.QuotationMultiItem;
import com.stone.secure.module.home.adapter.mulititem.QuotationResult;
import com.stone.secure.module.home.adapter.mulititem.RealTimeTradeMultiItem;
import com.stone.secure.module.home.adapter.mulititem.TopicCardMultiItem;
import com.stone.secure.module.home.adapter.mulititem.WelfareMultiItem;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.message.MessageTypeActivity;
import com.stone.secure.module.me.tool.PositionDataActivity;
import com.stone.secure.module.news.adapter.HomeNewsPageAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.AccountTransferTipsResult;
import com.stone.secure.net.rxnet.result.BannerResult;
import com.stone.secure.net.rxnet.result.LongAndShortRatioResult;
import com.stone.secure.net.rxnet.result.RealTimeTradeResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.net.rxnet.result.ZZJZResult;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.DialogOpportunityUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.StatusBarUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.BoldRadioButton;
import com.stone.secure.view.FixedViewPager;
import com.stone.secure.view.HomeToolbar;
import com.stone.secure.view.widget.CatchBugLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnChangeAccountInterface {

    /**
     * ButterKnife injects these views from R.layout.activity_home, so they exist only while the
     * fragment's view exists; network callbacks that can finish later check refreshlayout,
     * rlBanner or ivBanner for null before using them.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.homeToolbar)
    HomeToolbar homeToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.indicatorTabBar)
    LinearLayout indicatorTabBar;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    /**
     * Holds the three news pages; setViewState passes the tab index 0, 1 or 2 straight to
     * setCurrentItem, so the page order in HomeNewsPageAdapter must match the button order.
     */
    @BindView(R.id.home_viewPager)
    FixedViewPager home_viewPager;
    @BindView(R.id.tvDisassemble)
    BoldRadioButton tvDisassemble;
    @BindView(R.id.tvInteraction)
    BoldRadioButton tvInteraction;
    @BindView(R.id.tvFlash)
    BoldRadioButton tvFlash;
    @BindView(R.id.ll_home_content)
    RelativeLayout ll_home_content;
    /**
     * These three TextViews are the underline markers under the news tabs; setViewState shows only
     * the one under the selected tab.
     */
    @BindView(R.id.tv_linDisassemble)
    TextView tvLinDisassemble;
    @BindView(R.id.tv_linInteraction)
    TextView tvLinInteraction;
    @BindView(R.id.tv_linFlash)
    TextView tvLinFlash;
    /**
     * Overlay promo banner: getBottomBanner stores the banner's target URL in rlBanner's tag and
     * its type code in ivBanner's tag, and onClick reads both tags to decide where a tap goes.
     */
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Countdown form of the overlay, shown instead of rlBanner while the account has
     * CountdownSeconds above zero; tvHour, tvMinute and tvSecond are written on each timer tick.
     */
    @BindView(R.id.rl_banner_time)
    RelativeLayout rlBannerTime;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private static final int BOTTOM_TRADE_HEIGH = 1;
    private HomeAdapter mAdapter;
    /**
     * Set to false once in onScrolled, the first time the last list item's top moves above the
     * RecyclerView's bottom edge; nothing sets it back to true.
     */
    private boolean isFristSeeOperate = true; //是否是第一次刷到操作
    /**
     * Row models kept as fields so each request callback can update its own row in place.
     * addNoDataUi fixes their positions: banner 0, real-time trades 1, quotation 2, guide 3,
     * welfare 4, position ratio 5, topic card 6. The literal indices passed to notifyItemChanged
     * depend on this order.
     */
    private BannerMultiItem bannerMultiItem;
    private RealTimeTradeMultiItem realTimeTradeMultiItem;
    private QuotationMultiItem quotationMultiItem;
    private TopicCardMultiItem topicCardMultiItem;
    private HomeGuideMultiItem registerTradeIconMultiItem;
    private WelfareMultiItem welfareMultiItem;
    private PositionRatioMultiItem positionRatioMultiItem;
    /**
     * Inflated in initView and set as the adapter's empty view; progress_bar is looked up inside
     * it.
     */
    private View emptyView;
    private ProgressBar progress_bar;
    /**
     * Stays false until the first non-empty quote list reaches the quotation row. Until then,
     * refreshQuotationData skips its scroll, visibility and hidden checks, so the first prices
     * always get drawn.
     */
    private boolean hasInit = false;
    /**
     * The same list instance is passed to the HomeAdapter constructor and to setNewData, so the
     * row objects added here are the ones the adapter binds.
     */
    private List<MultiItemEntity> homeDataList = new ArrayList<>();

    /**
     * Pull distance cap for the refresh header: while the pull offset is at most 100dp in pixels,
     * the RecyclerView's top margin follows it.
     */
    private int maxHeaderHeight = DensityUtil.dp2px(100);
    private AppBarLayout.OnOffsetChangedListener mAppBarChangedListener;
    private CountDownTimer mCountDownTimer;
    /**
     * Placeholder quotation entries that hold only symbol names. getHomeQuotation rebuilds the
     * list with two names, or three when the UMENG_CHANNEL meta-data is "9999"; index 2 is read
     * only under that same check.
     */
    private List<QuotationResult> defalutQuotationList = new ArrayList<>();
    private HomeNewsPageAdapter newsPageAdapter;
    /**
     * Filled by getZZJZ; the iv_activity1 click opens it in a web page, or requests it again when
     * it is still empty.
     */
    private String shareLink;
    /**
     * One candle helper per symbol name, so a repeated request can unregister the older helper and
     * onDestroyView can unregister all of them.
     */
    private Map<String, KchartNetWorkHelper> candleHelpers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the view exists. initView registers again only if this one is missing,
        // because EventBus throws when the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Returns at once unless the account is real.
        getUserOtherInfo();
    }

    @OnClick({R.id.tvDisassemble, R.id.tvInteraction, R.id.tvFlash, R.id.iv_close,R.id.iv_banner, R.id.iv_close_time, R.id.iv_deposit})
    public void onClick(View view) {
        // The three tab buttons select news pages 0 to 2. Both close buttons hide the image banner
        // and the countdown banner together, whichever one is showing.
        switch (view.getId()) {
            case R.id.tvDisassemble:
                setViewState(0);
                break;
            case R.id.tvInteraction:
                setViewState(1);
                break;
            case R.id.tvFlash:
                setViewState(2);
                break;
            case R.id.iv_close_time:
            case R.id.iv_close:
                rlBanner.setVisibility(View.GONE);
                rlBannerTime.setVisibility(View.GONE);
                break;
            case R.id.iv_deposit:
                jumpDeposit();
                break;
            case R.id.iv_banner:
                // Guests always go to registration. Otherwise ivBanner's tag, set by
                // getBottomBanner, decides: "50" opens the certification dialog, "51" starts the
                // deposit flow, and any other tag opens the URL stored on rlBanner if that URL is
                // non-empty. For example, a signed-in user without basic authentication gets tag
                // "50".
                if (LoginState.instance().isGuest()) { //游客
                    RealRegisterActivity.startActivity("交易", mFragmentActivity); //注册
                } else {
                    if ("50".equals(ivBanner.getTag())) { //完善资料
                        UserCertificationHelper.certificationDialog(getActivity());
                    } else if ("51".equals(ivBanner.getTag())) { //存款
                        jumpDeposit();
                    } else { // 跳URL
                        if (rlBanner.getTag() != null && !TextUtils.isEmpty(rlBanner.getTag().toString()))
                            MyWebViewActivity.startWebActivity(mFragmentActivity, "", rlBanner.getTag().toString());
                    }
                }
                break;
        }
    }

    private void setViewState(int type) {
        // Clears all three buttons and underlines first, so exactly one tab ends up checked for
        // type 0 to 2. Any other value leaves none checked but is still passed to the pager.
        tvDisassemble.setChecked(false);
        tvInteraction.setChecked(false);
        tvFlash.setChecked(false);
        tvLinDisassemble.setVisibility(View.INVISIBLE);
        tvLinInteraction.setVisibility(View.INVISIBLE);
        tvLinFlash.setVisibility(View.INVISIBLE);
        switch (type) {
            case 0:
                tvDisassemble.setChecked(true);
                tvLinDisassemble.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvInteraction.setChecked(true);
                tvLinInteraction.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvFlash.setChecked(true);
                tvLinFlash.setVisibility(View.VISIBLE);
                break;
        }
        home_viewPager.setCurrentItem(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Re-registers here because onDestroyView unregisters, and onCreate does not run again
        // when the fragment's view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        homeToolbar.fixHeight();
        // Inflated without a parent; the adapter attaches it as the empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null);
        progress_bar = emptyView.findViewById(R.id.progress_bar);
        mAdapter = new HomeAdapter(homeDataList);
        homeRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) homeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//去除详情item的闪烁问题,必须加
        // Replaces the layout manager set by bindToRecyclerView? No: it is set before binding, and
        // the scroll listener and refreshQuotationData both cast it to LinearLayoutManager.
        homeRecyclerView.setLayoutManager(new CatchBugLinearLayoutManager(getActivity()));
        // This decoration leaves outRect untouched, so it adds no spacing between rows.
        homeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            }
        });
        mAdapter.bindToRecyclerView(homeRecyclerView);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(this);
        // Appends a transparent footer 1dp tall, in pixels from SysUtil.dpTopx, below the seven
        // rows.
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SysUtil.dpTopx(1f));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mAdapter.addFooterView(linearLayout);
        homeRecyclerView.addOnScrollListener(new OnScrollListener());

        // While the refresh header is pulled or released, the list's top margin copies the header
        // offset so the rows move down with it. Offsets above maxHeaderHeight are ignored, so the
        // margin stays at the last value within the cap.
        refreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                if (offset <= maxHeaderHeight) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) homeRecyclerView.getLayoutParams();
                    lp.topMargin = offset;
                    homeRecyclerView.setLayoutParams(lp);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                if (offset <= maxHeaderHeight) {
                    // The release animation can still report offsets after the view is destroyed,
                    // so the list is checked for null here but not in onHeaderPulling.
                    if (homeRecyclerView == null) return;
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) homeRecyclerView.getLayoutParams();
                    lp.topMargin = offset;
                    homeRecyclerView.setLayoutParams(lp);
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }
        });

        // A pull-to-refresh reruns getData. The spinner stops when the banner, welfare, bottom
        // banner or position ratio callbacks call finishRefresh, whether they succeed or fail.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        initAppBarLayoutListtener();

        //新闻
        newsPageAdapter = new HomeNewsPageAdapter(getChildFragmentManager());
        // A limit of 3 keeps all three news pages alive while the user switches tabs.
        home_viewPager.setOffscreenPageLimit(3);
        home_viewPager.setAdapter(newsPageAdapter);

        // The quotation row must exist before getHomeQuotation, because that method writes the
        // placeholder list into it and starts the candle requests.
        quotationMultiItem = new QuotationMultiItem();
        getHomeQuotation();
        bannerMultiItem = new BannerMultiItem();
        registerTradeIconMultiItem = new HomeGuideMultiItem();
        realTimeTradeMultiItem = new RealTimeTradeMultiItem();
        welfareMultiItem = new WelfareMultiItem();
        positionRatioMultiItem = new PositionRatioMultiItem();
        topicCardMultiItem = new TopicCardMultiItem();
        // Fills homeDataList with the empty row models right away, so the rows render before any
        // request returns.
        addNoDataUi();
    }

    /**
     * 获取国际黄金白银 首页报价
     */
    private void getHomeQuotation(){
        // Cleared and rebuilt on every call (from initView, showing the tab, login and logout), so
        // the symbol names follow the current account's custom group.
        defalutQuotationList.clear();
        // For channel "9999", the user's custom group is copied and padded with GOLD, SILVER and
        // DollarIndex, skipping any already present, whenever it has fewer than three entries.
        // This always leaves at least three names. Example: ["EURUSD"] becomes
        // ["EURUSD","GOLD","SILVER","DollarIndex"], and the first three are used; an empty group
        // gives GOLD, SILVER, DollarIndex.
        if ("9999".equals(SysUtil.getAppMetaData(requireContext(), "UMENG_CHANNEL"))){
            List<String> customGroup = new ArrayList<>(ChooseManager.instance().getCustomGroupContent());
            if(customGroup.size() < 3){
                if (!customGroup.contains("GOLD")) customGroup.add("GOLD");
                if (!customGroup.contains("SILVER")) customGroup.add("SILVER");
                if (!customGroup.contains("DollarIndex")) customGroup.add("DollarIndex");
            }
            defalutQuotationList.add(new QuotationResult(customGroup.get(0)));
            defalutQuotationList.add(new QuotationResult(customGroup.get(1)));
            defalutQuotationList.add(new QuotationResult(customGroup.get(2)));
        } else {
            defalutQuotationList.add(new QuotationResult("GOLD"));
            defalutQuotationList.add(new QuotationResult("SILVER"));
        }
        // Shows the names right away with no prices; refreshQuotationData later replaces this list
        // with priced entries.
        quotationMultiItem.setQuotationResultList(defalutQuotationList);
        // Starts one candle request per listed symbol, two or three, using the same channel check
        // as above so index 2 exists whenever it is read.
        requestMinuteCandleObjList(defalutQuotationList.get(0).getName());
        requestMinuteCandleObjList(defalutQuotationList.get(1).getName());
        if ("9999".equals(SysUtil.getAppMetaData(requireContext(), "UMENG_CHANNEL"))){
            requestMinuteCandleObjList(defalutQuotationList.get(2).getName());
        }

    }

    /**
     * 初始化滑动检测
     */
    private void initAppBarLayoutListtener() {
        // Pads the content by the status bar height so it starts below the status bar.
        double statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        ll_home_content.setPadding(0, (int) statusBarHeight, 0, 0);
        // Kept in mAppBarChangedListener so onDestroyView can remove this exact instance from the
        // app bar.
        appBarLayout.addOnOffsetChangedListener(mAppBarChangedListener = (appbar, verticalOffset) -> {
            if (requireActivity().isFinishing()) {
                return;
            }
            indicatorTabBar.getMeasuredHeight();
            homeRecyclerView.getMeasuredHeight();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the toolbar bell animation and checks the account-transfer notice every time
        // the fragment resumes.
        homeToolbar.startBellAnim();
        showAccountTransferTipsDialog();
    }

    /**
     * 显示平台更换弹框
     */
    private void showAccountTransferTipsDialog() {
        // Guests never see this notice. For other users, DialogOpportunityUtil gates the request
        // by the key "accounttransfer_show_time" and the current account.
        if (LoginState.instance().isGuest()) return;
        if (DialogOpportunityUtil.canShowDialog("accounttransfer_show_time", UserManager.instance().getAccount())) {
            RxHttpManager.getAccountChangedDialog(new CommonObjCallback<AccountTransferTipsResult>(AccountTransferTipsResult.class) {
                @Override
                public void onSuccess(AccountTransferTipsResult result) {
                    // The dialog has no cancel button, cannot be cancelled and ignores outside
                    // touches, so it closes only through its own button. Closing it calls
                    // setAccountChagnedSure. The show time is then written under the same key and
                    // account that canShowDialog was given.
                    if (result.isIsnotice()) { // 只有接口返回为true时才显示框
                        XsjyBaseDialog dialog = new SimpleMsgDialog(getActivity())
                                .setContent(result.getContent())
                                .setTitle(result.getTitle())
                                .setTouchOutside(false)
                                .hideCancleButton()
                                .setDismissCallBack(() -> {
                                    RxHttpManager.setAccountChagnedSure();
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                        DialogOpportunityUtil.writeShowDialogtime("accounttransfer_show_time", UserManager.instance().getAccount());
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Initial load: the base class's loadData runs first, then all home requests.
        getData();
    }

    private void addNoDataUi() {
        // The order of these adds sets each row's adapter position; changing it breaks the
        // hard-coded indices 0, 2, 5 and 6 used elsewhere.
        homeDataList.add(bannerMultiItem);
        homeDataList.add(realTimeTradeMultiItem);
        homeDataList.add(quotationMultiItem);
        homeDataList.add(registerTradeIconMultiItem);
        homeDataList.add(welfareMultiItem);
        homeDataList.add(positionRatioMultiItem);
        homeDataList.add(topicCardMultiItem);
        mAdapter.setNewData(homeDataList);
    }

    private void getData() {
        // Six requests run at once, and their callbacks arrive in any order. Each one updates only
        // its own row or banner, so no callback depends on another.
        getHomeBannerData();  //滚动广告图数据
        getRealTimeTradeData(); //实时交易数据
        getProportion(); //多空仓位比例
        getBannerList(); //获取活动链接以及海报
        getBottomBanner(); //首页弹层
        getZZJZ(); //邀请有礼
        if (mAdapter != null) {
            // Rebinds the topic card row at position 6 right away; it gets no request of its own
            // here.
            mAdapter.notifyItemChanged(6);
        }
        // Relies on defalutQuotationList already being filled by getHomeQuotation in initView.
        // Index 2 is read only under the channel "9999" check that also gave the list its third
        // entry.
        requestMinuteCandleObjList(defalutQuotationList.get(0).getName());
        requestMinuteCandleObjList(defalutQuotationList.get(1).getName());
        if ("9999".equals(SysUtil.getAppMetaData(requireContext(), "UMENG_CHANNEL"))){
            requestMinuteCandleObjList(defalutQuotationList.get(2).getName());
        }

    }

    /**
     * banner
     */
    private void getHomeBannerData() {
        // Asks for banner type "13". The reply arrives as a generic Object, so it is written back
        // to JSON with Gson and parsed again through a TypeToken into List<BannerResult>.
        RxHttpManager.getBannerList("13", new XACommonObjCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
                Gson gson = new Gson();
                String temp = gson.toJson(result);
                Type type = new TypeToken<List<BannerResult>>() {
                }.getType();
                List<BannerResult> bannerList = gson.fromJson(temp, type);
                bannerMultiItem.setBannerList(bannerList);
                // Position 0 is the banner row set by addNoDataUi.
                mAdapter.notifyItemChanged(0);
                Log.i(TAG, "onSuccess:HomeBanner: " + JsonUtil.toJson(result));
            }

            @Override
            public void onFailure(Exception e) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 获取活动链接以及海报
     */
    private void getBannerList() {
        // Fetches several banner types in one call and keeps a map from type to image URL for the
        // welfare row. If two entries share a type, the later one wins.
        RxHttpManager.getBannerList("42,43,44,45,46,47,48", new XACommonObjCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
                Gson gson = new Gson();
                String temp = gson.toJson(result);
                Type type = new TypeToken<List<BannerResult>>() {
                }.getType();
                List<BannerResult> list = gson.fromJson(temp, type);
                // A null or empty reply returns without changing the welfare row, so earlier
                // images stay.
                if(list==null ||list.size()==0)return;
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).type, list.get(i).imgUrl);
                }
                welfareMultiItem.imgMap = map;
                mAdapter.notifyItemChanged(welfareMultiItem.getItemType());
            }

            @Override
            public void onFailure(Exception e) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }


    /**
     * 实时交易
     */
    private void getRealTimeTradeData() {
        // Requests 10 real-time trades. Neither callback calls finishRefresh, and a failure leaves
        // the row as it was.
        RxHttpManager.getRealTimeTradeData4HomePage(10, new CustomObjCallback<RealTimeTradeResult>(RealTimeTradeResult.class) {
            @Override
            public void onSuccess(RealTimeTradeResult result) {
                refreshRealTimeTradeData(result);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void refreshRealTimeTradeData(RealTimeTradeResult realTimeTradeResult) {
        // A null result, null data or empty data keeps the previous trades on screen instead of
        // blanking the row.
        if (realTimeTradeResult == null) return;
        if (realTimeTradeResult.getData() == null) return;
        if (realTimeTradeResult.getData().size() == 0) return;
        if (realTimeTradeMultiItem != null) {
            realTimeTradeMultiItem.setData(realTimeTradeResult.getData());
            mAdapter.notifyItemChanged(realTimeTradeMultiItem.getItemType());
        }
    }


    /**
     * MAIN mode delivers on the main thread, where defalutQuotationList is rebuilt. Only event types
     * 0 and 5 trigger a quote refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(SocketReceiveEvent event) {
        switch (event.type) {
            case 0:
            case 5:
                refreshQuotationData(true);
                break;
        }
    }


    public void refreshQuotationData(boolean isRecived) {
        // Returns while the view or its layout manager is missing, for example after
        // onDestroyView.
        if (homeRecyclerView == null || homeRecyclerView.getLayoutManager() == null) return;
        // After the first successful fill, updates are dropped while the list is scrolling, while
        // a position beyond 1 is the first visible one, while the fragment is hidden, or while
        // SymbolManager has no quotes. For example, once the first visible position is 2, no
        // refresh happens until the user scrolls back up. If the checks throw, the stack trace is
        // printed and the update goes ahead.
        if (hasInit) {
            try {
                int mFirstVisiblePosition = ((LinearLayoutManager) homeRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (homeRecyclerView.getScrollState() != 0
                        || mFirstVisiblePosition > 1
                        || isHidden()
                        || SymbolManager.instance().getAllQuote().size() == 0
                ) return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A snapshot copy: the filter runs on an io thread, while getHomeQuotation can clear and
        // rebuild defalutQuotationList on the main thread.
        final List<QuotationResult> quotationList = new ArrayList<>(defalutQuotationList);
        Observable.fromIterable(SymbolManager.instance().getAllQuote())
                .filter(new Predicate<QuoteEntity.DataBean>() {
                    @Override
                    public boolean test(QuoteEntity.DataBean dataBean) throws Exception {
                        // Keeps only quotes whose symbol matches the first two names, or the third
                        // name when the channel is "9999".
                        return dataBean.Symbol.equals(quotationList.get(0).getName()) ||
                                dataBean.Symbol.equals(quotationList.get(1).getName()) ||
                                ("9999".equals(SysUtil.getAppMetaData(requireContext(), "UMENG_CHANNEL")) &&
                                        dataBean.Symbol.equals(quotationList.get(2).getName()));
                    }
                })
                .map(new Function<QuoteEntity.DataBean, QuotationResult>() {
                    @Override
                    public QuotationResult apply(QuoteEntity.DataBean dataBean) throws Exception {
                        // The change is measured from the symbol's Close: point = Bid − Close,
                        // percent = point / Close × 100. For example, Close 2000 and Bid 2010 give
                        // point 10 and percent 0.5. A missing symbol or a Close of 0 leaves both
                        // at 0.0. Each value is formatted, with the symbol's decimal format or
                        // NumUtil, then parsed back to a double so it keeps that rounding.
                        QuotationResult quotationResult = new QuotationResult();
                        SymbolEntity.DataBean symbolBean = SymbolManager.instance().getSymbol(dataBean.Symbol);
                        DecimalFormat format = TradeUtil.getDecimalFormat(dataBean.Symbol);
                        double percent = 0.0, point = 0.0;
                        if (symbolBean != null) {
                            if (symbolBean.Close != 0.0) {
                                point = dataBean.Bid - symbolBean.Close;
                                percent = point / symbolBean.Close * 100.0;
                            }
                            quotationResult.setOpen(symbolBean.Open);
                            quotationResult.setClose(symbolBean.Close);
                        }
                        quotationResult.setName(dataBean.Symbol);
                        quotationResult.setPercent(Double.parseDouble(NumUtil.format(percent)));
                        quotationResult.setPoint(Double.parseDouble(format.format(point)));
                        quotationResult.setBid(Double.parseDouble(format.format(dataBean.Bid)));
                        // Sort key from TradeUtil; the next step orders rows by it instead of by
                        // the order quotes arrive in.
                        quotationResult.index = TradeUtil.getSymbolIndexForAdd(dataBean.Symbol);
                        quotationResult.setDefault(false);
                        return quotationResult;
                    }
                })
                .toList()
                .map(new Function<List<QuotationResult>, List<QuotationResult>>() {
                    @Override
                    public List<QuotationResult> apply(List<QuotationResult> list) throws Exception {
                        // Sorts by index in ascending order. Collections.sort is stable, so
                        // entries with equal indexes keep their arrival order.
                        Collections.sort(list, new Comparator<QuotationResult>() {
                            @Override
                            public int compare(QuotationResult o1, QuotationResult o2) {
                                if (o1.index < o2.index) {
                                    return -1;
                                } else if (o1.index > o2.index) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<QuotationResult>>() {
                    @Override
                    public void accept(List<QuotationResult> list) throws Exception {
                        // An empty result leaves the placeholders and hasInit unchanged, so the
                        // next socket event again skips the guard checks. Position 2 is the
                        // quotation row. When the update came from a socket event, the adapter is
                        // told the network is connected.
                        if (list.size() != 0) {
                            hasInit = true;
                            quotationMultiItem.setQuotationResultList(list);
                            if (isRecived) mAdapter.setNetConnecting(true);
                            mAdapter.notifyItemChanged(2);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void changeAccount() {
        // Implements OnChangeAccountInterface by handing the account switch to
        // ExchangeAccountHelper with this fragment's activity.
        ExchangeAccountHelper.getInstance().exchangeAccount(getActivity());
    }


    /**
     * Wraps the intent in an ExchangeAccountConfig and lets ExchangeAccountHelper run its exchange
     * flow. The intent is started only after onExchangeSuccess, and a null intent means nothing is
     * launched.
     */
    private void toOpenReal(Intent intent, int messageResId, final int fragmentId) {
        final ExchangeAccountConfig config = new ExchangeAccountConfig(
                intent, fragmentId, messageResId);
        ExchangeAccountHelper.getInstance().init(getActivity(), config, this, new ExchangeAccountHelper.OnActionListener() {
            @Override
            public void onExchangeSuccess() {
                super.onExchangeSuccess();
                if (config.getIntent() != null) {
                    startActivity(config.getIntent());
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles clicks on child views inside the home rows. Entries that need an account first
        // send guests to registration.
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), PositionDataActivity.class));
                break;
            case R.id.rl_message:
                EventCountUtil.sendEvent("首页", "消息中心");
                MessageTypeActivity.startActivityToSelf(getContext());
                break;
            case R.id.ll_newcomer:
            case R.id.ll_deposit:
                if (LoginState.instance().isGuest()) { //游客
                    RealRegisterActivity.startActivity("首页", getContext()); //注册
                } else {
                    jumpDeposit();
                }
                break;
            case R.id.iv_server:
                EventCountUtil.sendEvent("首页", "联系客服");
                SysUtil.handleCustomerService(getContext());
                break;
            // Non-guests need cached account info with both basic authentication and a first
            // deposit; otherwise the tap does nothing. If shareLink is known, the invite page
            // opens through toOpenReal. If not, getZZJZ fetches it, and the user has to tap again.
            case R.id.iv_activity1:
                if (LoginState.instance().isGuest()) { //游客
                    RealRegisterActivity.startActivity("首页", getContext()); //注册
                } else {
                    if (UserManager.instance().getAccountInfo() != null &&
                            UserManager.instance().getAccountInfo().IsBasicAuthentication &&
                            UserManager.instance().getAccountInfo().HasFirstDeposit) {
                        if (!TextUtils.isEmpty(shareLink)) {
                            Intent weIntent = MyWebViewActivity.getWebActivity(getContext(), "邀请奖励", shareLink, "");
                            toOpenReal(weIntent, 0, 1);
                        }else {
                            getZZJZ();
                        }
                    }
                }
                break;
            // Demo accounts first go through an account exchange, and the checks run again in its
            // success callback. Other accounts without basic authentication get the certification
            // dialog. Authenticated accounts with a first deposit open the AppHomeNonfarm page
            // through toOpenReal. Authenticated accounts without a deposit, and missing account
            // info, do nothing.
            case R.id.iv_activity2://非农
                if (LoginState.instance().isGuest()) { //游客
                    RealRegisterActivity.startActivity("首页", getContext()); //注册
                } else {
                    if (LoginState.instance().isDemo()) {
                        final ExchangeAccountConfig config = new ExchangeAccountConfig(
                                null, 2, 2);
                        ExchangeAccountHelper.getInstance().init(requireActivity(), config, this, new ExchangeAccountHelper.OnActionListener() {
                            @Override
                            public void onExchangeSuccess() {
                                super.onExchangeSuccess();
                                if (UserManager.instance().getAccountInfo() != null && !UserManager.instance().getAccountInfo().IsBasicAuthentication) {
                                    UserCertificationHelper.certificationDialog(getContext());
                                }
                                if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsBasicAuthentication
                                        && UserManager.instance().getAccountInfo().HasFirstDeposit) {
                                    Intent weIntent = MyWebViewActivity.getWebActivity(getContext(), "非农交易", AppSettingUtil.getInstance().get().AppHomeNonfarm, "");
                                    toOpenReal(weIntent, 0, 1);
                                }
                            }
                        });
                        return;
                    }
                    if (UserManager.instance().getAccountInfo() != null && !UserManager.instance().getAccountInfo().IsBasicAuthentication) {
                        UserCertificationHelper.certificationDialog(getContext());
                        return;
                    }
                    if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsBasicAuthentication
                            && UserManager.instance().getAccountInfo().HasFirstDeposit) {
                        Intent weIntent = MyWebViewActivity.getWebActivity(getContext(), "非农交易", AppSettingUtil.getInstance().get().AppHomeNonfarm, "");
                        toOpenReal(weIntent, 0, 1);
                    }
                }
                break;
            case R.id.iv_activity3: //存款
                jumpDeposit();
                break;
        }
    }

    /**
     * 跳转入金页面
     */
    private void jumpDeposit() {
        // Real accounts go straight to payment. Demo accounts first run an account exchange with
        // config (null, 2, 2) and open payment only on success. All other states, such as guests,
        // go to the login screen.
        if (LoginState.instance().isReal()) { //真实
            PayHelper.goToPay(getContext());
        } else {
            if (LoginState.instance().isDemo()) { //试玩
                final ExchangeAccountConfig config = new ExchangeAccountConfig(
                        null,
                        2, 2);
                ExchangeAccountHelper.getInstance().init(getActivity(), config, this, new ExchangeAccountHelper.OnActionListener() {
                    @Override
                    public void onExchangeSuccess() {
                        super.onExchangeSuccess();
                        PayHelper.goToPay(getActivity());
                    }
                });
            } else { //yk
                LoginUserActivity.startActivity(mFragmentActivity, true, 2, "交易");
            }
        }
    }

    /**
     * 多空仓位比例
     */
    private void getProportion() {
        // Requests the long/short ratio with "all" and "24", then rebinds position 5, the
        // position-ratio row. Both outcomes stop the pull-to-refresh spinner.
        RxHttpManager.getLongAndShortRatio("all", "24", new CustomObjCallback<LongAndShortRatioResult>(LongAndShortRatioResult.class) {
            @Override
            public void onFailure(Exception e) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(LongAndShortRatioResult result) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
                if (positionRatioMultiItem != null) {
                    positionRatioMultiItem.data = result.getData();
                    if (mAdapter != null){
                        mAdapter.notifyItemChanged(5);
                    }
                }
            }
        });
    }

    /**
     * Snaps the list so the last adapter item is either fully shown or fully hidden. The work is
     * done only when the last completely visible position is itemCount − 2, that is, when the item
     * just before the last one is fully on screen.
     */
    class OnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition(); //找到完全可见的item
            if (lastVisibleItemPosition == mAdapter.getItemCount() - 2) { //恰好是底部trade的前一个生效
                View lastItemView = layoutManager.findViewByPosition(mAdapter.getItemCount() - 1);
                if (lastItemView != null) {
                    int lastItemTop = lastItemView.getTop(); //像素坐标，相对于父view
                    // Height of the last item that is on screen: RecyclerView height minus the
                    // item's top. Example: a list 1000px high, an item top at 900 and an item
                    // height of 300 give 100px shown.
                    int lastItemshowSize = homeRecyclerView.getHeight() - lastItemTop;//底部item显示了多高,就是lastItemTop=recycleViewHeight-底部item显示了多高
                    // When scrolling stops with the last item's top at or above the bottom edge,
                    // the list scrolls by itemHeight − shown, 300 − 100 = 200 in the example, to
                    // reveal the whole item. Otherwise it scrolls by −shown to push the item back
                    // out. A BounceInterpolator gives the snap a bounce.
                    if (lastItemTop <= homeRecyclerView.getBottom() - SysUtil.dpTopx(0f) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停止滚动且底部item已进入可见范围，吸附到底部
                        int scrollDistance = lastItemView.getHeight() - lastItemshowSize; //recycleView滚动距离，root与底部itemView对齐
                        homeRecyclerView.smoothScrollBy(0, scrollDistance, new BounceInterpolator());
                    } else if (lastItemTop > homeRecyclerView.getBottom() - SysUtil.dpTopx(0f) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停止滚动且底部item未进入可见范围，吸附回去
                        int scrollDistance = -lastItemshowSize;
                        homeRecyclerView.smoothScrollBy(0, scrollDistance, new BounceInterpolator());
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dySum) {
            super.onScrolled(recyclerView, dx, dySum);
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Uses the same last-item test as onScrollStateChanged, but only to clear
            // isFristSeeOperate once the item's top passes above the list's bottom edge.
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition(); //找到完全可见的item
            if (lastVisibleItemPosition == mAdapter.getItemCount() - 2) { //恰好是底部trade的item的前一个生效
                View lastItemView = layoutManager.findViewByPosition(mAdapter.getItemCount() - 1);
                if (lastItemView != null) {
                    int lastItemTop = lastItemView.getTop(); //像素坐标，相对于父view
                    if (lastItemTop < homeRecyclerView.getBottom()) {
                        //首次进入到底部item显示，记录下来
                        if (isFristSeeOperate) {
                            try {
                                isFristSeeOperate = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again, the bell restarts, the banner and welfare rows
        // rebind, the user info is reloaded (which also refreshes the banners), and the quotation
        // names are rebuilt. getData runs again only if homeDataList is empty.
        if (!isHidden()) {
            homeToolbar.startBellAnim();
            mAdapter.notifyItemChanged(0);
            if (SysUtil.isEmpty(homeDataList)) getData();
            mAdapter.notifyItemChanged(welfareMultiItem.getItemType());
            getUserInfo();
            getHomeQuotation();
        }
        // Switches the status bar to dark mode whenever this tab is shown.
        if (!hidden) {
            StatusBarUtil.darkMode(getActivity(), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters every candle helper so none can call back into the destroyed adapter, then
        // clears the map so later requests start empty.
        for (KchartNetWorkHelper helper : candleHelpers.values()) helper.unRegister();
        candleHelpers.clear();
        appBarLayout.removeOnOffsetChangedListener(mAppBarChangedListener);
        // Unregisters from EventBus here, so socket and login events stop reaching this fragment
        // until initView registers it again.
        ExchangeAccountHelper.getInstance().unRegisterLoginRequestHelper();
        EventBus.getDefault().unregister(this);
        // Cancels the banner countdown so it stops writing to the destroyed text views. onFinish
        // is called by hand, but its body is empty.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }


    /**
     * 获取默认首页报价折线图
     *
     * @param symbol
     */
    private void requestMinuteCandleObjList(String symbol) {
        // Each symbol keeps one helper in candleHelpers; a new request unregisters the previous
        // helper for that symbol, and onDestroyView unregisters them all. Candles are cached per
        // symbol in SymbolManager before the quotation row (position 2) is notified.
        KchartNetWorkHelper oldHelper = candleHelpers.get(symbol);
        if (oldHelper != null) oldHelper.unRegister();
        KchartNetWorkHelper netWorkHelper = new KchartNetWorkHelper(symbol, 1, 60, null, false);
        candleHelpers.put(symbol, netWorkHelper);
        // Each candle delivery stores the list in SymbolManager under the symbol that was asked
        // for, then rebinds position 2, so the quotation row can draw every symbol's line from
        // that cache.
        AccpetCandleDataListener listener = (helper, mCandleDataList) -> {
            SymbolManager.instance().putKCandleObj(symbol, mCandleDataList);
            mAdapter.notifyItemChanged(2);
        };
        netWorkHelper.registerCandle(listener);
        netWorkHelper.sendData();
    }

    /**
     * 获取基础认证 以及存款信息
     */
    private void getUserOtherInfo() {
        // Only real accounts fetch this. The certification dialog appears when basic
        // authentication is missing, and the result is cached in UserManager either way. Failures
        // are ignored.
        if (!LoginState.instance().isReal()) return;
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {

            @Override
            public void onSuccess(UserOtherInfoResult result) {
                if (!result.IsBasicAuthentication) {
                    UserCertificationHelper.certificationDialog(getActivity());
                }
                UserManager.instance().putAccountInfo(result);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 首页弹窗的展示
     */
    private void getBottomBanner() {
        // The countdown form is used when the user is not a guest, account info is cached, and
        // CountdownSeconds is above zero. Any old timer is cancelled first so two timers never
        // write to the same text views; then a new one starts.
        if (!LoginState.instance().isGuest() && UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().CountdownSeconds > 0) {
            rlBanner.setVisibility(View.GONE);
            rlBannerTime.setVisibility(View.VISIBLE);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
                mCountDownTimer = null;
            }
            initCountDownTimer();
        } else {
            rlBannerTime.setVisibility(View.GONE);
            // Otherwise the countdown is hidden and banner types 49 to 52 are fetched. Exactly one
            // of these types is chosen for display.
            RxHttpManager.getBannerList("49,50,51,52", new XACommonObjCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object result) {
                    if (refreshlayout != null) {
                        refreshlayout.finishRefresh();
                    }
                    Gson gson = new Gson();
                    String temp = gson.toJson(result);
                    Type type = new TypeToken<List<BannerResult>>() {
                    }.getType();
                    List<BannerResult> bannerList = gson.fromJson(temp, type);
                    // Guests get "49". Other users get "50" without basic authentication, "52"
                    // with a first deposit, and "51" otherwise. Non-guests with no cached account
                    // info fail both checks and get "51".
                    String type1 = "49"; //游客
                    if (!LoginState.instance().isGuest()) { //不是游客
                        if (UserManager.instance().getAccountInfo() != null && !UserManager.instance().getAccountInfo().IsBasicAuthentication) { //基础认证
                            type1 = "50";
                        } else if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().HasFirstDeposit) { //存款类型
                            type1 = "52";
                        } else {
                            type1 = "51";
                        }
                    }
                    // The container is shown whenever the list is non-empty. The first entry whose
                    // type equals type1 supplies the image, the ivBanner type tag and the rlBanner
                    // URL tag that onClick reads.
                    if (bannerList != null && bannerList.size() > 0) {
                        if (rlBanner != null) {
                            rlBanner.setVisibility(View.VISIBLE);
                        }
                        if (getActivity() != null && ivBanner != null) {
                            for (int i = 0; i < bannerList.size(); i++) {
                                if (type1.equals(bannerList.get(i).type)) {
                                    Glide.with(getActivity()).load(bannerList.get(i).imgUrl).into(ivBanner);
                                    ivBanner.setTag(type1);
                                    rlBanner.setTag(bannerList.get(i).url);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (rlBanner != null) {
                            rlBanner.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    if (refreshlayout != null) {
                        refreshlayout.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * 登录成功刷新首页Banner
     *
     * @param event
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // With no thread mode, EventBus delivers this on the thread that posted the login event.
        // The user info reload then refreshes both banners, and the quotation symbols are rebuilt
        // for the new account's custom group.
        getUserInfo();
        getHomeQuotation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        // On logout, the welfare row rebinds, the bottom banner is chosen again under the new
        // login state, and the quotation symbols are rebuilt.
        if (mAdapter != null && welfareMultiItem != null)
            mAdapter.notifyItemChanged(welfareMultiItem.getItemType());
        getBottomBanner();
        getHomeQuotation();
    }

    /**
     * 基础认证成功
     *
     * @param userOtherInfoResult
     */
    @Subscribe
    public void baseCertification(UserOtherInfoResult userOtherInfoResult) {
        // Any posted UserOtherInfoResult triggers a fresh user-info load, so the banners catch up
        // with the new authentication state.
        getUserInfo();
    }

    /**
     * 个人信息
     */
    private void getUserInfo() {
        // Unlike getUserOtherInfo, this runs for every login state. On success, the account info
        // is cached first, and then the welfare images and bottom banner are refreshed, because
        // both read the cached account flags.
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {

            @Override
            public void onSuccess(UserOtherInfoResult result) {
                UserManager.instance().putAccountInfo(result); //更新本地缓存
                getBannerList(); //更新新活动图片
                getBottomBanner(); //更新首页弹窗
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 首页中部活动的获取
     */
    private void getZZJZ() {
        // Only stores the link; the iv_activity1 click reads it. A null result leaves the previous
        // link, and failures are printed.
        RxHttpManager.getZZJZInfo(new CommonObjCallback<ZZJZResult>(ZZJZResult.class) {
            @Override
            public void onSuccess(ZZJZResult result) {
                if (result != null) shareLink = result.getLink();
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 初始化
     */
    private void initCountDownTimer() {
        // Counts down CountdownSeconds × 1000 ms and ticks once per second. Its only caller,
        // getBottomBanner, has already checked that account info exists and that CountdownSeconds
        // is above zero.
        mCountDownTimer = new CountDownTimer((1000 * UserManager.instance().getAccountInfo().CountdownSeconds), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // DateUtil.formatDuring's text is split on "&", and parts 0, 1 and 2 fill hours,
                // minutes and seconds, so that text must contain at least three parts.
                String[] formatTime = DateUtil.formatDuring(millisUntilFinished).split("&");
                tvHour.setText(formatTime[0]);
                tvMinute.setText(formatTime[1]);
                tvSecond.setText(formatTime[2]);
                // On a tick with under one second left, getUserInfo reloads the account. Its
                // getBottomBanner call then starts a new countdown if seconds remain, or switches
                // to the image banner.
                if (millisUntilFinished < 1000) {
                    getUserInfo();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // Started only after the field is assigned, so getBottomBanner and onDestroyView can
        // always cancel the running timer through mCountDownTimer.
        mCountDownTimer.start();
    }
}
