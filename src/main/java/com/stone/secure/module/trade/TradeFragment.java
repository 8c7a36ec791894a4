/*
 * Shows the trading account summary above a four-page pager of trade lists, and recomputes the
 * summary when the screen becomes visible, when a login succeeds, or when a socket event of type 0
 * or 11 arrives while it is shown. computerMoney gathers non-pending orders and the cached quotes
 * off the main thread. It sums floating profit, swaps plus commission and margin per symbol, then
 * hands the three totals to bindAccountInfo on the main thread. bindAccountInfo derives equity,
 * free funds and the margin ratio from the cached balance and credit. The static isHidden flag,
 * kept by the lifecycle callbacks, gates the socket path. The deposit button sends real accounts
 * to payment and demo accounts through the account exchange flow first.
 */
package com.stone.secure.module.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.coupon.CouponGiveEntity;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.constant.forex.PLAndMarginComputeTransformUtil;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.trade.adapter.TradePageAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.DialogOpportunityUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SpanUtils;
import com.stone.secure.utils.StatusBarUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.RealTimeTextView;
import com.stone.secure.view.SlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the pager's page-change listener, the deposit button's click listener and the
 * account-change callback passed to ExchangeAccountHelper in toOpenReal.
 */
public class TradeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        OnChangeAccountInterface {

    /**
     * The views below are assigned by TradeFragment_ViewBinding from the inflated layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.viewpager_trans)
    public ViewPager mViewPager;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;

    @BindView(R.id.tv_keyong)
    public TextView mTvKeyong;

    @BindView(R.id.tv_jingzhi)
    public TextView mTvJingzhi;

    @BindView(R.id.tv_yingkui)
    public RealTimeTextView mTvYingKui;

    @BindView(R.id.tv_baozhengjin)
    public TextView mTvBaoZhengJin;

    @BindView(R.id.tv_used_margin)
    public TextView tv_used_margin;

    @BindView(R.id.btn_deposit)
    public TextView mBtnDeposit;

    @BindView(R.id.tv_balance)
    public TextView tv_balance; // 余额

    @BindView(R.id.tablayout)
    public SlidingTabLayout tablayout;

    @BindView(R.id.ivBg)
    public ImageView ivBg;

    private TradePageAdapter mTradePageAdapter;
    /**
     * Pages in pager order, so index i matches the ViewPager position; updateDate casts the
     * current entry to ViewPagerBaseFragment.
     */
    private List<Fragment> mFragments;
    /**
     * Holds a tab requested by selectTab before the views exist; initView applies it as the first
     * page shown.
     */
    private int miDefaultPosTab = 0;
    /**
     * Static, so it is shared by every instance. It is true after onPause or while hidden, and
     * false after a visible onResume; handleMessage drops socket events while it is true.
     */
    public static boolean isHidden = false;

    // fragment加载的tab
    public static final String JUMP_TO_INDEX = "jumpTwoIndex";
    // 持仓
    public static final int INDEX_POSITION = 0;
    // 挂单
    public static final int INDEX_PENDING_ORDER = 1;
    // 当日盈亏
    public static final int INDEX_PROFIT_LOSS = 2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Also releases the helper set up by toOpenReal, which was given this fragment as its
        // account-change callback.
        ExchangeAccountHelper.getInstance().unRegisterLoginRequestHelper();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
    }

    /**
     * Delivered on an EventBus background thread. computerMoney hands the calculation to the
     * computation scheduler and the binding to the main thread, so no view is touched here. Only
     * event types 0 and 11 trigger a recompute; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleMessage(SocketReceiveEvent event) {
        if (isHidden) {
            return;
        }
        switch (event.type) {
            case 0:
            case 11:
                computerMoney();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isHidden() here is the Fragment's own hidden state, not the static field; a resumed but
        // hidden fragment leaves the field as it is and skips the recompute.
        if (!isHidden()) {
            isHidden = false;
            computerMoney();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isHidden = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refreshes the background, the totals and the current page,
        // while hiding only stops socket-driven updates.
        isHidden = hidden;
        if (!hidden) {
            updateDate();
        }
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        updateDate();
    }

    /**
     * Picks the background from the account type; if the account is neither demo nor real, the
     * current image stays. It then recomputes the totals and asks the visible page to fetchData.
     * Any exception, such as mFragments still being null before initView, is printed and
     * swallowed.
     */
    private void updateDate() {
        if (LoginState.instance().isDemo()) {
            ivBg.setImageResource(R.drawable.ic_trade_demo_bg);
        } else if (LoginState.instance().isReal()) {
            ivBg.setImageResource(R.drawable.ic_trade_real_bg);
        }
        try {
            computerMoney();
            ((ViewPagerBaseFragment) mFragments.get(mViewPager.getCurrentItem())).fetchData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        Toolbar toolbar = getView().findViewById(R.id.mtoolbar);
        StatusBarUtil.setPaddingSmart(getActivity(), toolbar);
        centerToolbarTitle(toolbar);
        mBtnDeposit.setOnClickListener(this);

        // Keeps two pages on each side of the current one, so from position 0 only the fourth page
        // falls outside the retained range.
        mViewPager.setOffscreenPageLimit(2);
        mFragments = new ArrayList<>();
        mFragments.add(new CurrOpenFragment());
        mFragments.add(new CurrPendFragment());
        mFragments.add(new DayProfitAndLossFragment());
        mFragments.add(new MoreFragment());
        mTradePageAdapter = new TradePageAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mTradePageAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Applies a tab chosen by selectTab before the view existed, or 0 by default.
        mViewPager.setCurrentItem(miDefaultPosTab, false);
        tablayout.setViewPager(mViewPager);
        tablayout.notifyDataSetChanged();

        if (LoginState.instance().isDemo()) {
            ivBg.setImageResource(R.drawable.ic_trade_demo_bg);
        } else if (LoginState.instance().isReal()) {
            ivBg.setImageResource(R.drawable.ic_trade_real_bg);
        }

        computerMoney();
    }

    /**
     * Returns without work when no user is logged in or no quotes are cached yet; in those cases
     * the summary keeps its previous values.
     */
    public void computerMoney() {
        if (!LoginState.instance().isUserLogin()) {
            return;
        }

        SymbolManager symbolManager = SymbolManager.instance();
        TradeManager tradeManager = TradeManager.instance();

        if (symbolManager.getAllQuote().isEmpty()) {
            return;
        }

        // Drops pending entries and collects the rest into one list, which the mapping step then
        // scans once per symbol.
        Observable.fromIterable(tradeManager.getAllTradeInfo(true))
                .filter(new Predicate<TradeInfoEntity.DataBean>() {
                    @Override
                    public boolean test(TradeInfoEntity.DataBean dataBean) throws Exception {
                        // 过滤掉挂单
                        return TradeUtil.isNormalOrder(dataBean.Command);
                    }
                })
                .toList()
                .map(new Function<List<TradeInfoEntity.DataBean>, Object>() {
                    @Override
                    public Object apply(List<TradeInfoEntity.DataBean> dataBeans) throws Exception {
                        // Result slots are 0 margin, 1 floating profit and 2 swaps plus
                        // commission, in the argument order of bindAccountInfo.
                        double[] arrData = new double[3];
                        double margin = 0;
                        double profit = 0;
                        double com_Swap = 0;

                        LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
                        for (SymbolEntity.DataBean s : symbolManager.getAllSymbol()) {
                            // Without socket info the loop stops at once and all three totals stay
                            // 0; this also keeps the leverage read below from running.
                            if (socketInfo == null) {
                                break;
                            }

                            // A symbol with no cached quote contributes nothing, not even its
                            // orders' swaps and commission.
                            QuoteEntity.DataBean quote = symbolManager.getQuote(s.Name);
                            if (quote == null) {
                                continue;
                            }

                            // Symbols for which isNotDefaultSymbol is true use transformPL and
                            // computeMarginFormula per order. All other symbols use the hedged/net
                            // lot formula in the else branch.
                            if (SymbolConst.isNotDefaultSymbol(quote.Symbol)) {
                                double sellV = 0f;
                                double buyV = 0f;
                                double sellCount = 0f;
                                double buyCount = 0f;
                                for (TradeInfoEntity.DataBean a : dataBeans) {
                                    if (a.Symbol.equals(s.Name)) {
                                        com_Swap += a.OrderSwaps + a.Commission;
                                        if (a.Command == 0) {
                                            // Orders with Command 0 are valued at the bid and
                                            // counted on the buy side; every other command is
                                            // valued at the ask as the sell side. Volume is
                                            // divided by 100 to get lots, so 150 becomes 1.5.
                                            profit += PLAndMarginComputeTransformUtil.transformPL((quote.Bid - a.OpenPrice) * (a.Volume / 100f) * TradeUtil.getContractUnit(a.Symbol), a.Symbol);
                                            buyV += a.Volume / 100f;
                                            buyCount += PLAndMarginComputeTransformUtil.computeMarginFormula(s, a.Volume / 100f, a.OpenPrice);
                                        } else {
                                            profit += PLAndMarginComputeTransformUtil.transformPL((a.OpenPrice - quote.Ask) * (a.Volume / 100f) * TradeUtil.getContractUnit(a.Symbol), a.Symbol);
                                            sellV += a.Volume / 100f;
                                            sellCount += PLAndMarginComputeTransformUtil.computeMarginFormula(s, a.Volume / 100f, a.OpenPrice);
                                        }
                                    }
                                }
                                // Only the side with more lots is charged margin. For example, a
                                // buy of 2 lots needing 400 and a sell of 1 lot needing 200 add
                                // 400; equal volumes take the buy side.
                                double d = buyV >= sellV ? buyCount : sellCount; // 对冲保证金
                                margin += d;
                            } else {
                                double sellV = 0;
                                double buyV = 0;
                                for (TradeInfoEntity.DataBean a : dataBeans) {
                                    if (a.Symbol.equals(s.Name)) {
                                        com_Swap += a.OrderSwaps + a.Commission;
                                        if (a.Command == 0) {
                                            profit += (quote.Bid - a.OpenPrice) * (a.Volume / 100f) * TradeUtil.getContractUnit(a.Symbol);
                                            buyV += a.Volume / 100f;
                                        } else {
                                            profit += (a.OpenPrice - quote.Ask) * (a.Volume / 100f) * TradeUtil.getContractUnit(a.Symbol);
                                            sellV += a.Volume / 100f;
                                        }
                                    }
                                }
                                // The lots by which the larger side exceeds the smaller one,
                                // charged at InitialMargin.
                                double dNetLots = buyV >= sellV ? buyV - sellV : sellV - buyV; // 净头寸
                                // Both matched sides count, so the smaller side's lots are doubled
                                // and charged at HedgedMargin.
                                double dHedgedLots = buyV >= sellV ? 2.0 * sellV : 2.0 * buyV;
                                // Example: buy 3 lots and sell 1, with HedgedMargin 500,
                                // InitialMargin 1000 and leverage 100, gives 2*500/100 +
                                // 2*1000/100 = 10 + 20 = 30.
                                double m = dHedgedLots * s.HedgedMargin / socketInfo.Data.Leverage + dNetLots * s.InitialMargin / socketInfo.Data.Leverage;
                                margin += m;
                            }
                        }
                        arrData[0] = margin;
                        arrData[1] = profit;
                        arrData[2] = com_Swap;

                        return arrData;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    // Runs on the main thread because of observeOn, so the view updates in
                    // bindAccountInfo happen there.
                    @Override
                    public void accept(Object o) throws Exception {
                        double[] dataArr = (double[]) o;
                        bindAccountInfo(dataArr[0], dataArr[1], dataArr[2]);
                    }
                }, new Consumer<Throwable>() {
                    // Any exception from the calculation is only printed, and the summary keeps
                    // its previous values.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Leaves the views unchanged when the activity is gone or finishing, or when no socket account
     * data is cached.
     */
    private void bindAccountInfo(double margin, double profit, double com_Swap) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
            if (socketInfo == null || socketInfo.Data == null) {
                return;
            }

            setBlance(socketInfo);

            // Floating profit plus swaps and commission is the value shown as profit and added to
            // equity.
            double res = profit + com_Swap;
            // Example: balance 1000, credit 50, profit 120 and swaps plus commission -20 give
            // equity 1150; with margin 30, free funds are 1120 and the ratio is 1150/30.
            double sUtility = socketInfo.Data.Balance + res + socketInfo.Data.Credit; // 净值
            // Divided before the zero check below. With margin 0, the double quotient is infinite
            // or NaN, and the check shows a fixed text instead.
            double d3 = sUtility / margin; // 保证金比例

            UserManager userManager = UserManager.instance();
            mTvAccount.setText(userManager.getAccount());
            mTvYingKui.setText(NumUtil.format(res));
            mTvKeyong.setText(NumUtil.format(sUtility - margin));
            mTvJingzhi.setText(NumUtil.format(sUtility));
            if (margin == 0) {
                mTvBaoZhengJin.setText("0.00%");
            } else {
                mTvBaoZhengJin.setText(NumUtil.formatPercent(d3));
            }

            tv_used_margin.setText(NumUtil.format(margin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "交易";
    }

    @Override
    public void onClick(View view) {
        // Real accounts go straight to payment; demo accounts must first switch to a real account
        // through toOpenReal; any other login state does nothing.
        switch (view.getId()) {
            case R.id.btn_deposit:
                EventCountUtil.sendEvent("交易", "存款", "交易");
                if (LoginState.instance().isReal()) {
                    PayHelper.goToPay(getActivity());
                    RxHttpManager.sendUserBehavior("BUTTON_CLICK");
                } else if (LoginState.instance().isDemo()) {
                    toOpenReal();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Only the first three pages are reported; the fourth page falls to default and sends
        // nothing.
        switch (pos) {
            case INDEX_POSITION:
                EventCountUtil.sendEvent("交易", "持仓");
                break;
            case INDEX_PENDING_ORDER:
                EventCountUtil.sendEvent("交易", "挂单");
                break;
            case INDEX_PROFIT_LOSS:
                EventCountUtil.sendEvent("交易", "当日盈亏");
                break;
            default:

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 选中的tab索引
     */
    public void selectTab(int position) {
        try {
            // Before initView these are null, so the position is stored for initView instead of
            // being applied now.
            if (mViewPager != null && tablayout != null && mFragments != null) {
                mViewPager.setCurrentItem(position, false);
            } else {
                miDefaultPosTab = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 余额
     *
     * @param resultEntity
     */
    private void setBlance(LoginResultEntity resultEntity) {
        if (resultEntity == null || resultEntity.Data == null) {
            return;
        }
        double balance = resultEntity.Data.Balance;

        tv_balance.setText(NumUtil.format(balance));
    }

    /**
     * 判断是否可以展示开户领现金券的弹窗
     */
    public void canShowDialog() {
        // Each check returns early. Only a demo login with no linked accounts, a non-empty demo
        // account and the close-success flag set gets past this block.
        if (!LoginState.instance().isDemo()) {
            return;
        }
        if (!SysUtil.isEmpty(UserManager.instance().getLinkedAccounts())) {
            return;
        }
        if (TextUtils.isEmpty(UserManager.instance().getDemoAccount())) {
            return;
        }
        if (!CloseOutSucActivity.isFromCloseSucess) {
            return;
        }

        // The flag is cleared before the remaining checks, so a later failing check still uses it
        // up and the next call stops at the flag test.
        CloseOutSucActivity.isFromCloseSucess = false;
        if (AppSettingUtil.getInstance().get().getIsUserOpenAccountGiveCoupon() != 1) {
            return;
        }
        // The stored count for this demo account must be exactly 3; any other value, including the
        // default 0, stops here.
        SPUtils count = new SPUtils(getContext(), "demo_close_order");
        int showTip = count.getInt(UserManager.instance().getDemoAccount(), 0);
        if (showTip != 3) {
            return;
        }
        // The same key and demo account are passed to writeShowDialogtime after the dialog is
        // shown.
        if (!DialogOpportunityUtil.canShowDialog("demo_close_order_than_three", UserManager.instance().getDemoAccount())) {
            return;
        }
        fetchCoupon();
    }

    /**
     * 获取现金券
     */
    private void fetchCoupon() {
        RxHttpManager.Coupon.getCouponGiveInfo(new CommonObjCallback<CouponGiveEntity>(CouponGiveEntity.class) {
            @Override
            public void onSuccess(CouponGiveEntity couponGiveEntity) {
                // The request completes later, so the host activity may be gone; without it no
                // dialog is built.
                if (mFragmentActivity == null) {
                    return;
                }
                // When isNotEmpty fails for gives, nothing is shown and no show time is recorded.
                if (SysUtil.isNotEmpty(couponGiveEntity.gives)) {
                    //显示现金券弹窗
                    CardCouponDialog dialog = CardCouponDialog.getInstance(mFragmentActivity);
                    // Alternates two styles: labels at size 15, and the count and total at size
                    // 21. For example, coupons of 10, 10 and 5 render the count 3 and the total
                    // $25.
                    Spanned message =
                            new SpanUtils()
                                    .append("现金券")
                                    .setForegroundColor(Color.parseColor("#D48A33"))
                                    .setFontSize(15, true)
                                    .append("" + couponGiveEntity.gives.size())
                                    .setForegroundColor(Color.parseColor("#D02424"))
                                    .setFontSize(21, true)
                                    .append("张共")
                                    .setForegroundColor(Color.parseColor("#D48A33"))
                                    .setFontSize(15, true)
                                    .append("$" + getCouponAmount(couponGiveEntity.gives))
                                    .setForegroundColor(Color.parseColor("#D02424"))
                                    .setFontSize(21, true)
                                    .create();
                    dialog.setText(message);
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RealRegisterActivity.startActivity("交易", mFragmentActivity);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    DialogOpportunityUtil.writeShowDialogtime("demo_close_order_than_three", UserManager.instance().getDemoAccount());
                }
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "fetch coupon give error");
            }
        });
    }

    /**
     * Sums couponMoney over all entries; an empty list gives 0.
     */
    private int getCouponAmount(List<CouponGiveEntity.CouponGive> gives) {
        int amount = 0;
        for (int i = 0; i < gives.size(); i++) {
            amount += gives.get(i).couponMoney;
        }
        return amount;
    }

    /**
     * 进入真实开户
     */
    private void toOpenReal() {
        // After a successful exchange the user goes on to payment, the same place a real account
        // reaches directly from onClick.
        ExchangeAccountConfig config = new ExchangeAccountConfig(null, 2
                , 2);
        ExchangeAccountHelper.getInstance().init(getActivity(), config, this, new ExchangeAccountHelper.OnActionListener() {
            @Override
            public void onExchangeSuccess() {
                super.onExchangeSuccess();

                // 再弹出存款
                PayHelper.goToPay(getActivity());
            }
        });
    }

    @Override
    public void changeAccount() {
        // Reached through the OnChangeAccountInterface this fragment passes in toOpenReal.
        ExchangeAccountHelper.getInstance().exchangeAccount(getActivity());
    }
}
