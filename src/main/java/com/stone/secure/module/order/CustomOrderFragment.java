package com.stone.secure.module.order;

import android.content.Intent;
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
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.bean.socket.TransResultEntity;
import com.stone.secure.bean.socket.TransactionEntity;
import com.stone.secure.constant.Constants;
import com.stone.secure.database.manager.HistoryState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.event.SymbolSelectedEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.order.orderdata.CustomOrderViewData;
import com.stone.secure.module.order.orderdata.IViewData;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.orderwidget.BuyOrShellButton;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.control.DeviationDataContorl;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情内部  自定义下单 即时单（市价单，可设偏差、止损、止盈）
 */
public class CustomOrderFragment extends BaseOrderFragment {

    /**
     * 75 市价开仓
     */
    private static final int TRANSACTION_OPEN = 75;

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
     * 已发出的订单，用来匹配服务器推送的新单
     */
    private int orderCommand;
    private int orderVolume;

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
        handRowView.setOnValueChangedListener(new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                computeBail(getHandText(handRowView), tvBail);
                profitLossGroupView.notifyDataChanged();
            }
        });
        profitLossGroupView.setConfig(createProfitLossConfig(handRowView));

        showTicketTip(ivTicket, llTip);

        setBuyOrShellView();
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
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        String hand = handRowView.getValue();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        TransactionEntity transactionEntity = new TransactionEntity();
        transactionEntity.Data.TransactionType = TRANSACTION_OPEN;
        transactionEntity.Data.Command = isBuy ? TradeUtil.TYPE_BUY : TradeUtil.TYPE_SELL;
        transactionEntity.Data.Symbol = mSymbol;
        transactionEntity.Data.Volume = (int) Math.round(Double.parseDouble(hand) * 100);
        transactionEntity.Data.Price = OrderUtil.formatNum(mFormat, isBuy ? quote.Ask : quote.Bid);
        transactionEntity.Data.MaxDeviation = (int) Double.parseDouble(deviationRowView.getValue());
        if (!TradeUtil.isNull(profitLossGroupView.getStopLoss())) {
            transactionEntity.Data.StopLoss = OrderUtil.formatStr(mFormat, profitLossGroupView.getStopLoss());
        }
        if (!TradeUtil.isNull(profitLossGroupView.getStopProfit())) {
            transactionEntity.Data.TakeProfit = OrderUtil.formatStr(mFormat, profitLossGroupView.getStopProfit());
        }
        String json = JsonUtil.toJson(transactionEntity);
        HsLogUtil.write(TAG, "发送即时单请求..." + json);
        orderCommand = transactionEntity.Data.Command;
        orderVolume = transactionEntity.Data.Volume;
        isOrdering = true;
        SocketManager.getInstance().send(new SocketSendEvent(SocketSendEvent.TRADE, json));
        HistoryState.instance().putHandNum(mSymbol, hand);
        EventCountUtil.sendEvent(mCategory, isBuy ? "即时单-买入" : "即时单-卖出", "下单");
        showLoadingDialog("正在下单，请稍后...");
        startTimeOutRunnable();
    }

    @Override
    public void requestTimeout() {
        if (!isOrdering) return;
        isOrdering = false;
        dismissLoadingDialog();
        HsLogUtil.write(TAG, "下单超时! socket连接:" + isSocketConnect + " 网络:" + isNetWorkConnected);
        showToast("操作超时");
    }

    /**
     * Type 0 refreshes prices, type 4 reports a refused order and type 1 carries the new order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketReceive(SocketReceiveEvent event) {
        if (event.type == 0) {
            bindPrice();
        }
        if (event.type == 4) {
            if (!isOrdering) return;
            TransResultEntity resultEntity = JsonUtil.fromJson(event.msg, TransResultEntity.class);
            if (resultEntity.Result != 0) {
                isOrdering = false;
                cancleTimeOutRunnable();
                dismissLoadingDialog();
                Constants constants = new Constants(resultEntity.Data);
                ToastUtils.showLongToast(mFragmentActivity, constants.getResult());
                HsLogUtil.write(TAG, "下单失败，原因：" + constants.getResult());
            }
        }
        if (event.type == 1) {
            if (!isOrdering) return;
            TradeInfoEntity rep = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);
            if (rep == null || rep.Data == null) return;
            for (TradeInfoEntity.DataBean info : rep.Data) {
                // A new order of this symbol, side and volume; closes (1), changes (2) and old
                // trades are skipped.
                if (mSymbol.equals(info.Symbol) && info.Command == orderCommand && info.Volume == orderVolume
                        && info.Operation != 1 && info.Operation != 2 && !info.IsOldTrade) {
                    HsLogUtil.write(TAG, "下单成功，订单信息：" + info.toString());
                    isOrdering = false;
                    cancleTimeOutRunnable();
                    dismissLoadingDialog();
                    TradeInfoEntity result = new TradeInfoEntity();
                    result.Type = rep.Type;
                    result.Data = new ArrayList<>();
                    result.Data.add(info);
                    Intent intent = new Intent(getActivity(), PlaceOrderSucceedActivity.class);
                    intent.putExtra("info", result);
                    intent.putExtra("category", mCategory);
                    intent.putExtra("ordertype", PlaceOrderActivity.CUSTOM_ORDER);
                    startActivity(intent);
                    getActivity().finish();
                    return;
                }
            }
        }
    }

    /**
     * 下单页选了新的品种：手数范围、报价、止损止盈和保证金按新品种重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSymbolSelected(SymbolSelectedEvent event) {
        mSymbol = event.getSymbol();
        handRowView.setDataContorl(createHandControl());
        profitLossGroupView.setValue("", "");
        showTicketTip(ivTicket, llTip);
        bindPrice();
    }

    @Override
    public void refreshCacheView() {
        if (orderActionInterface == null) return;
        IViewData iViewData = orderActionInterface.getViewData(2);
        if (iViewData instanceof CustomOrderViewData) {
            CustomOrderViewData viewData = (CustomOrderViewData) iViewData;
            isBuy = viewData.isBuy;
            if (viewData.hand != null) handRowView.setValue(viewData.hand);
            if (viewData.deviation != null) deviationRowView.setValue(viewData.deviation);
            profitLossGroupView.setValue(viewData.stopLoss, viewData.stopProfit);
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
        orderActionInterface.resetViewData(2, viewData);
    }
}
