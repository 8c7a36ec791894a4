/*
 * Builds the market order screen: a side, a lot count, a maximum deviation and an optional stop
 * loss and take profit, using BaseOrderFragment's shared quote, margin and sending helpers. The
 * fragment listens on EventBus only while its view exists. Socket events refresh prices and handle
 * order replies, and a symbol event rebuilds the inputs. Side flips, lot edits and quote ticks all
 * end by recomputing margin and telling the stop loss/take profit group to recheck its ranges. The
 * draft inputs are saved to and restored from the host's view data slot 2 through
 * orderActionInterface.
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
import com.stone.secure.bean.socket.TransactionEntity;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SymbolSelectedEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.order.orderdata.CustomOrderViewData;
import com.stone.secure.module.order.orderdata.IViewData;
import com.stone.secure.view.orderwidget.BuyOrShellButton;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.control.DeviationDataContorl;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情内部  自定义下单 即时单（市价单，可设偏差、止损、止盈）
 */
public class CustomOrderFragment extends BaseOrderFragment {

    @BindView(R.id.ll_buy)
    BuyOrShellButton btnBuy;
    @BindView(R.id.ll_shell)
    BuyOrShellButton btnShell;
    @BindView(R.id.handRowView)
    SetDataRowView handRowView;
    @BindView(R.id.deviationRowView)
    SetDataRowView deviationRowView;
    @BindView(R.id.profitLossGroupView)
    ProfitLossDataGroupView profitLossGroupView;
    @BindView(R.id.tv_Bail)
    TextView tvBail;
    @BindView(R.id.tv_usableBail)
    TextView tvUsableBail;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.iv_ticket)
    ImageView ivTicket;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    /**
     * The symbol and category go into the arguments so they survive fragment recreation; this
     * class reads back only the symbol.
     */
    public static CustomOrderFragment newInstance(String symbol, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(SYMBOL, symbol);
        bundle.putString("category", category);
        CustomOrderFragment customOrderFragment = new CustomOrderFragment();
        customOrderFragment.setArguments(bundle);
        return customOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_order;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbol = getArguments().getString(SYMBOL);
        // The side the order screen was opened with.
        isBuy = getActivity().getIntent().getBooleanExtra(PlaceOrderActivity.TRADE_TYPE, PlaceOrderActivity.BUY_TYPE);
    }

    @Override
    protected void initView() {
        super.initView();
        btnBuy.setBuy(true);
        btnShell.setBuy(false);

        handRowView.setTitle("手数");
        handRowView.setDataContorl(createHandControl());
        deviationRowView.setTitle("偏差");
        deviationRowView.setDataContorl(new DeviationDataContorl());
        // Each lot change recomputes margin for the new amount and rechecks stop loss/take profit,
        // whose config is built from handRowView and reads the lot count.
        handRowView.setOnValueChangedListener(new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                computeBail(getHandText(handRowView), tvBail);
                profitLossGroupView.notifyDataChanged();
            }
        });
        profitLossGroupView.setConfig(createProfitLossConfig(handRowView));

        showTicketTip(ivTicket, llTip);

        // Applies the starting side, then draws the quote and margin; both run after the row
        // controls above are set because they read the lot count from handRowView.
        setBuyOrShellView();
        bindPrice();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only between view creation and destruction, because the subscribers write to
        // bound views; onDestroyView unregisters before super tears the view down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.ll_buy, R.id.ll_shell, R.id.btn_submit, R.id.tv_go_to_ticket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_buy:
                isBuy = true;
                setBuyOrShellView();
                break;
            case R.id.ll_shell:
                isBuy = false;
                setBuyOrShellView();
                break;
            case R.id.btn_submit:
                submitIfValid(getHandText(handRowView), tvBail);
                break;
            case R.id.tv_go_to_ticket:
                MyCouponActivity.start2Activity(getActivity(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * 方向改变后，保证金和止损止盈的范围随之改变
     */
    private void setBuyOrShellView() {
        btnBuy.setSelected(isBuy);
        btnShell.setSelected(!isBuy);
        computeBail(getHandText(handRowView), tvBail);
        profitLossGroupView.notifyDataChanged();
    }

    /**
     * 刷新买卖价、止损止盈范围、保证金和可用保证金
     */
    private void bindPrice() {
        bindQuote(btnBuy, btnShell);
        profitLossGroupView.notifyDataChanged();
        bindBail(getHandText(handRowView), tvBail, tvUsableBail);
    }

    @Override
    public boolean checkValueVaild() {
        // Checks run in order and stop at the first failure: tradability, then lot count, then
        // deviation emptiness before legality so an empty field gets its own prompt, then stop
        // loss/take profit.
        if (!checkTradable(true) || !checkHand(handRowView)) return false;
        if (deviationRowView.isEmpty()) {
            showErrorPrompt("请输入偏差");
            return false;
        }
        if (!deviationRowView.isLegal()) {
            showErrorPrompt("偏差设置不正确" + deviationRowView.getDataContorl().getRangePrompt());
            return false;
        }
        return checkProfitLoss(profitLossGroupView);
    }

    /**
     * 市价单：买入按 Ask，卖出按 Bid；止损止盈不填即不设置
     */
    @Override
    public void submitOrder() {
        String hand = handRowView.getValue();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        TransactionEntity transactionEntity = createMarketOrder(hand, mFormat);
        // The deviation text is parsed as a double and cast, which drops any fraction: "5.9"
        // becomes 5.
        transactionEntity.Data.MaxDeviation = (int) Double.parseDouble(deviationRowView.getValue());
        setProfitLoss(transactionEntity, mFormat, profitLossGroupView);
        sendOrder(transactionEntity, hand, "即时单", isBuy ? "买入" : "卖出", "下单");
    }

    @Override
    public void requestTimeout() {
        orderTimeout("下单");
    }

    /**
     * Type 0 refreshes prices, type 4 reports a refused order and type 1 carries the new order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketReceive(SocketReceiveEvent event) {
        if (event.type == 0) {
            bindPrice();
        }
        // onOrderReply runs for every event, type 0 included, with the base class's orderCommand,
        // PlaceOrderSucceedActivity and the CUSTOM_ORDER tag.
        onOrderReply(event, orderCommand, "下单", PlaceOrderSucceedActivity.class, PlaceOrderActivity.CUSTOM_ORDER);
    }

    /**
     * 下单页选了新的品种：手数范围、报价、止损止盈和保证金按新品种重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSymbolSelected(SymbolSelectedEvent event) {
        mSymbol = event.getSymbol();
        // A new hand control gives the new symbol's lot range, and stop loss and take profit are
        // cleared because they were prices of the old symbol; the deviation row keeps its value.
        handRowView.setDataContorl(createHandControl());
        profitLossGroupView.setValue("", "");
        showTicketTip(ivTicket, llTip);
        bindPrice();
    }

    @Override
    public void refreshCacheView() {
        // Nothing is restored without a host; slot 2 is the key saveCacheViewData writes, so the
        // two must stay in step.
        if (orderActionInterface == null) return;
        IViewData iViewData = orderActionInterface.getViewData(2);
        if (iViewData instanceof CustomOrderViewData) {
            CustomOrderViewData viewData = (CustomOrderViewData) iViewData;
            isBuy = viewData.isBuy;
            // A null saved lot count or deviation keeps the row's current value; stop loss and
            // take profit are passed as stored, including null.
            if (viewData.hand != null) handRowView.setValue(viewData.hand);
            if (viewData.deviation != null) deviationRowView.setValue(viewData.deviation);
            profitLossGroupView.setValue(viewData.stopLoss, viewData.stopProfit);
            // Called last so the selection, margin and ranges reflect the restored side and lot
            // count together.
            setBuyOrShellView();
        }
    }

    @Override
    public void saveCacheViewData() {
        if (orderActionInterface == null) return;
        CustomOrderViewData viewData = new CustomOrderViewData();
        viewData.hand = handRowView.getValue();
        viewData.deviation = deviationRowView.getValue();
        viewData.stopLoss = profitLossGroupView.getStopLoss();
        viewData.stopProfit = profitLossGroupView.getStopProfit();
        viewData.isBuy = isBuy;
        // Each save overwrites slot 2 with a fresh snapshot, empty strings included.
        orderActionInterface.resetViewData(2, viewData);
    }
}
