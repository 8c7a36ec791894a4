/*
 * Builds the pending order screen: one of four pending types, a trigger price, a lot count, an
 * optional stop loss/take profit and, where the symbol allows it, an expiry of today. pendType is
 * the central state. setPendTypeView derives the side from it, and refreshPriceControl combines it
 * with the live quote, StopsLevel and Point to set the allowed range of typeLimitRowView.
 * profitLossConfig reads pendType, the side, the lots and the typed price live. Quote ticks and
 * symbol changes arrive over EventBus while the view exists, and the draft is kept in the host's
 * view data slot 4.
 */
package com.stone.secure.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.TransactionEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SymbolSelectedEvent;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.order.orderdata.IViewData;
import com.stone.secure.module.order.orderdata.PricePendViewData;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.view.ConditionRadioGroup;
import com.stone.secure.view.orderwidget.ProfitLossDataConfig;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.TimeLimitSetDataRowView;
import com.stone.secure.view.orderwidget.control.LimitTypeDataControl;
import com.stone.secure.view.orderwidget.control.StopPriceDataControl;
import com.stone.secure.view.realtime.BiggerDecimalRealTimeTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情内部  价格挂单（买入限价 / 卖出限价 / 买入止损 / 卖出止损）
 */
public class PricePendOrderFragment extends BaseOrderFragment {

    /**
     * 挂单类型与交易类型：78 买入限价，79 卖出限价，81 买入止损，82 卖出止损
     */
    private static final int[] PEND_TYPES = {TradeUtil.TYPE_BUY_LIMIT, TradeUtil.TYPE_SELL_LIMIT, TradeUtil.TYPE_BUY_STOP, TradeUtil.TYPE_SELL_STOP};
    /**
     * Paired with PEND_TYPES by index: submitOrder finds pendType's index there and sends the
     * entry at the same index, so reordering one array without the other sends the wrong type.
     */
    private static final int[] TRANSACTION_TYPES = {78, 79, 81, 82};

    @BindView(R.id.tv_pendType)
    TextView tvPendType;
    @BindView(R.id.typeLimitRowView)
    TimeLimitSetDataRowView typeLimitRowView;
    @BindView(R.id.handRowView)
    SetDataRowView handRowView;
    @BindView(R.id.tv_shellPrice)
    BiggerDecimalRealTimeTextView tvShellPrice;
    @BindView(R.id.tv_buyPrice)
    BiggerDecimalRealTimeTextView tvBuyPrice;
    @BindView(R.id.profitLossGroupView)
    ProfitLossDataGroupView profitLossGroupView;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.conditionRadioGroup)
    ConditionRadioGroup conditionRadioGroup;//有效期：长期有效 / 当日有效
    @BindView(R.id.iv_ticket)
    ImageView ivTicket;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.view_stub)
    View viewStub;

    /**
     * Set from the opening side in initArgument, from the type dialog or from the cached draft.
     */
    private int pendType = TradeUtil.TYPE_BUY_LIMIT;

    /**
     * 挂单：止损止盈按挂单价格计算范围
     */
    private ProfitLossDataConfig profitLossConfig = new ProfitLossDataConfig() {
        @Override
        public String getSymbol() {
            return mSymbol;
        }

        @Override
        public boolean isBuy() {
            return isBuy;
        }

        @Override
        public String getHand() {
            return handRowView.getValue();
        }

        @Override
        public int getLimitType() {
            return pendType;
        }

        @Override
        public String getPrice() {
            return typeLimitRowView.getValue();
        }
    };

    public static PricePendOrderFragment newInstance(String symbol, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(SYMBOL, symbol);
        bundle.putString("category", category);
        PricePendOrderFragment pricePendOrderFragment = new PricePendOrderFragment();
        pricePendOrderFragment.setArguments(bundle);
        return pricePendOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_pend_order;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbol = getArguments().getString(SYMBOL);
        // Starts with the limit order on the side the order screen was opened with.
        boolean tradeType = getActivity().getIntent().getBooleanExtra(PlaceOrderActivity.TRADE_TYPE, PlaceOrderActivity.BUY_TYPE);
        // For example, a screen opened for selling starts with TYPE_SELL_LIMIT and isBuy false,
        // the same pairing setPendTypeView would derive.
        pendType = tradeType ? TradeUtil.TYPE_BUY_LIMIT : TradeUtil.TYPE_SELL_LIMIT;
        isBuy = tradeType;
    }

    @Override
    protected void initView() {
        super.initView();
        typeLimitRowView.setTitle("价格");
        handRowView.setTitle("手数");
        handRowView.setDataContorl(createHandControl());
        // Editing the price or the lot count only rechecks stop loss/take profit; this screen
        // shows no margin.
        typeLimitRowView.setOnValueChangedListener(new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                profitLossGroupView.notifyDataChanged();
            }
        });
        handRowView.setOnValueChangedListener(new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                profitLossGroupView.notifyDataChanged();
            }
        });
        profitLossGroupView.setConfig(profitLossConfig);

        // 有效期只在服务器允许设置过期时间时显示
        int conditionVisibility = TradeUtil.canExpiry(mSymbol) ? View.VISIBLE : View.GONE;
        conditionRadioGroup.setVisibility(conditionVisibility);
        viewStub.setVisibility(conditionVisibility);
        // Defaults to no expiry each time the view is built; refreshCacheView may then check the
        // saved choice.
        conditionRadioGroup.check(R.id.rb_expiry_none);

        showTicketTip(ivTicket, llTip);

        // resetPrice true fills the price row with the starting type's boundary price; with no
        // cached quote the call returns early, and a later bindPrice builds the control.
        setPendTypeView(true);
        bindPrice();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.rl_pendTyep, R.id.btn_submit, R.id.tv_go_to_ticket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pendTyep:
                showPendTypeDialog();
                break;
            case R.id.btn_submit:
                // Passes null for the lot text and margin view that the market screens supply,
                // since this screen has no margin field.
                submitIfValid(null, null);
                break;
            case R.id.tv_go_to_ticket:
                MyCouponActivity.start2Activity(getActivity(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * 选择挂单类型
     */
    private void showPendTypeDialog() {
        ArrayList<String> items = new ArrayList<>();
        for (int type : PEND_TYPES) {
            items.add(SymbolUtil.tradeDisName(type));
        }
        SelectDialog dialog = new SelectDialog(getActivity());
        dialog.setItems(items);
        dialog.setTitle("挂单类型");
        dialog.setCurrItem(SymbolUtil.tradeDisName(pendType));
        dialog.setOnConfirm(() -> {
            // Confirming the type already chosen does nothing, so the typed price is not replaced
            // by a boundary price.
            int selectType = PEND_TYPES[dialog.getCurrentIndex()];
            if (selectType == pendType) return;
            pendType = selectType;
            setPendTypeView(true);
        });
        dialog.show();
    }

    /**
     * 买入限价、买入止损为买入方向。resetPrice 时价格输入框重置为该类型的边界价格
     */
    private void setPendTypeView(boolean resetPrice) {
        // For example, TYPE_SELL_STOP gives isBuy false and TYPE_BUY_STOP gives true.
        isBuy = pendType == TradeUtil.TYPE_BUY_LIMIT || pendType == TradeUtil.TYPE_BUY_STOP;
        tvPendType.setText(SymbolUtil.tradeDisName(pendType));
        tvPendType.setTextColor(SymbolUtil.tradeDisNameColorBuyOrSell(pendType, getContext()));
        refreshPriceControl(resetPrice);
        profitLossGroupView.notifyDataChanged();
    }

    /**
     * 挂单价格的有效范围，距离为 StopsLevel * Point：
     * 买入限价 ≤ Ask - 距离，卖出限价 ≥ Bid + 距离，买入止损 ≥ Ask + 距离，卖出止损 ≤ Bid - 距离
     */
    private void refreshPriceControl(boolean resetPrice) {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        // Without a cached quote and symbol no range can be built, so the row keeps the control it
        // had, possibly none.
        if (quote == null || localSymbol == null) return;
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        // Worked example: StopsLevel 10 and Point 0.01 give a distance of 0.10; with Ask 100.50
        // and Bid 100.40 the boundaries are buy limit 100.40 (max), sell limit 100.50 (min), buy
        // stop 100.60 (min) and sell stop 100.30 (max).
        double num = localSymbol.StopsLevel * localSymbol.Point;
        double step = TradeUtil.getFormatPoint(mSymbol);
        int digits = TradeUtil.getDecimalDigits(mSymbol);
        // The side without a boundary stays open: INFINITY above, 0 below.
        double maxValue = StopPriceDataControl.INFINITY;
        double minValue = 0;
        double limitPrice;
        switch (pendType) {
            case TradeUtil.TYPE_BUY_LIMIT:
                limitPrice = OrderUtil.formatNum(mFormat, quote.Ask - num);
                maxValue = limitPrice;
                break;
            case TradeUtil.TYPE_SELL_LIMIT:
                limitPrice = OrderUtil.formatNum(mFormat, quote.Bid + num);
                minValue = limitPrice;
                break;
            case TradeUtil.TYPE_BUY_STOP:
                limitPrice = OrderUtil.formatNum(mFormat, quote.Ask + num);
                minValue = limitPrice;
                break;
            // TYPE_SELL_STOP is the only PEND_TYPES value left for the default branch.
            default:
                limitPrice = OrderUtil.formatNum(mFormat, quote.Bid - num);
                maxValue = limitPrice;
                break;
        }
        // The boundary price, formatted to the symbol's digits, is also passed as the control's
        // starting text.
        LimitTypeDataControl control = new LimitTypeDataControl(step, mFormat.format(limitPrice), maxValue, minValue, digits);
        // The first quote after an empty start also fills the default price.
        if (resetPrice || typeLimitRowView.getDataContorl() == null) {
            typeLimitRowView.setDataContorl(control);
        } else {
            // On quote ticks the range moves with the quote through updateDataContorl instead of a
            // new control being set.
            typeLimitRowView.updateDataContorl(control);
        }
    }

    /**
     * 刷新买卖价、挂单价格范围和止损止盈范围
     */
    private void bindPrice() {
        bindQuote(tvBuyPrice, tvShellPrice);
        // Passes false so that, once a control exists, a quote tick never takes the reset path.
        refreshPriceControl(false);
        profitLossGroupView.notifyDataChanged();
    }

    @Override
    public boolean checkValueVaild() {
        // checkTradable is told whether a price range has been built, which stays false until a
        // quote and a symbol have both been cached.
        if (!checkTradable(typeLimitRowView.getDataContorl() != null)) return false;
        if (typeLimitRowView.isEmpty()) {
            showErrorPrompt("请输入挂单价格");
            return false;
        }
        // isLegal is tested first. The parse runs only after isEmpty has ruled out an empty field,
        // and the <= 0 test catches prices that fall inside a range whose lower bound is 0 (buy
        // limit and sell stop).
        if (!typeLimitRowView.isLegal() || Double.parseDouble(typeLimitRowView.getValue()) <= 0) {
            showErrorPrompt("挂单价格不合理" + typeLimitRowView.getDataContorl().getRangePrompt());
            return false;
        }
        if (!checkHand(handRowView)) return false;
        return checkProfitLoss(profitLossGroupView);
    }

    /**
     * 挂单：按所选类型和价格下单，止损止盈不填即不设置；选当日有效时带上服务器时间当天 23:59:59 的过期时间
     */
    @Override
    public void submitOrder() {
        String hand = handRowView.getValue();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        TransactionEntity transactionEntity = new TransactionEntity();
        for (int i = 0; i < PEND_TYPES.length; i++) {
            // The loop has no break, but the PEND_TYPES values are distinct, so at most one index
            // matches.
            if (PEND_TYPES[i] == pendType) transactionEntity.Data.TransactionType = TRANSACTION_TYPES[i];
        }
        transactionEntity.Data.Command = pendType;
        transactionEntity.Data.Symbol = mSymbol;
        // Lots are sent in hundredths: "0.15" gives 15. Math.round is used because 0.29 * 100 is
        // 28.999999999999996 as a double, and a cast would send 28.
        transactionEntity.Data.Volume = (int) Math.round(Double.parseDouble(hand) * 100);
        transactionEntity.Data.Price = OrderUtil.formatNum(mFormat, typeLimitRowView.getValue());
        setProfitLoss(transactionEntity, mFormat, profitLossGroupView);
        // canExpiry is checked again because a hidden radio group keeps its checked id after a
        // switch to a symbol that does not allow expiry.
        if (TradeUtil.canExpiry(mSymbol) && conditionRadioGroup.getCheckedRadioButtonId() == R.id.rb_expiry_today) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The date comes from the device clock but is formatted in the socket manager's time
            // zone, so "today" is the server's day.
            sdf.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
            transactionEntity.Data.ExpiryType = 1;
            transactionEntity.Data.Expiration = sdf.format(new Date()) + "T23:59:59";
        }
        sendOrder(transactionEntity, hand, "价格挂单", SymbolUtil.tradeDisName(pendType), "挂单");
    }

    @Override
    public void requestTimeout() {
        orderTimeout("挂单");
    }

    /**
     * Type 0 refreshes prices and ranges, type 4 reports a refused order and type 1 carries the
     * new pending order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketReceive(SocketReceiveEvent event) {
        if (event.type == 0) {
            bindPrice();
        }
        // Passes pendType as the command where the market screens pass orderCommand, with
        // PendOrderSucceedActivity and the CUSTOM_PARENT tag.
        onOrderReply(event, pendType, "挂单", PendOrderSucceedActivity.class, PlaceOrderActivity.CUSTOM_PARENT);
    }

    /**
     * 下单页选了新的品种：挂单价格、手数范围和止损止盈按新品种重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSymbolSelected(SymbolSelectedEvent event) {
        mSymbol = event.getSymbol();
        handRowView.setDataContorl(createHandControl());
        profitLossGroupView.setValue("", "");
        // Same visibility rule as initView; setPendTypeView(true) below keeps the type but
        // rebuilds the price range and default price for the new symbol.
        int conditionVisibility = TradeUtil.canExpiry(mSymbol) ? View.VISIBLE : View.GONE;
        conditionRadioGroup.setVisibility(conditionVisibility);
        viewStub.setVisibility(conditionVisibility);
        showTicketTip(ivTicket, llTip);
        setPendTypeView(true);
        bindPrice();
    }

    @Override
    public void refreshCacheView() {
        if (orderActionInterface == null) return;
        // Slot 4 is the key saveCacheViewData writes.
        IViewData iViewData = orderActionInterface.getViewData(4);
        if (iViewData instanceof PricePendViewData) {
            PricePendViewData viewData = (PricePendViewData) iViewData;
            pendType = viewData.pendType;
            // Runs before the price is restored, because its reset would otherwise overwrite the
            // saved price with the boundary price.
            setPendTypeView(true);
            if (viewData.price != null) typeLimitRowView.setValue(viewData.price);
            if (viewData.hand != null) handRowView.setValue(viewData.hand);
            profitLossGroupView.setValue(viewData.stopLoss, viewData.stopProfit);
            // -1 means no button was checked when saving, and in that case the default set in
            // initView stays.
            if (viewData.conditionId != -1) conditionRadioGroup.check(viewData.conditionId);
        }
    }

    @Override
    public void saveCacheViewData() {
        if (orderActionInterface == null) return;
        PricePendViewData viewData = new PricePendViewData();
        viewData.pendType = pendType;
        viewData.price = typeLimitRowView.getValue();
        viewData.hand = handRowView.getValue();
        viewData.stopLoss = profitLossGroupView.getStopLoss();
        viewData.stopProfit = profitLossGroupView.getStopProfit();
        // getCheckedRadioButtonId returns -1 when nothing is checked, and refreshCacheView skips
        // that value.
        viewData.conditionId = conditionRadioGroup.getCheckedRadioButtonId();
        orderActionInterface.resetViewData(4, viewData);
    }
}
