/*
 * Builds the simple market order screen: a buy or sell side, a lot count typed or picked from
 * presets that are multiples of the minimum lot, and a default deviation, with no stop loss or
 * take profit. The lot row and HandRadioGroup are kept in step both ways: picking a preset writes
 * the row, and each row change marks the matching preset or clears the selection. Margin is
 * recomputed on lot and side changes and on every quote tick received over EventBus while the view
 * exists. The draft side and lot count are kept in the host's view data slot 0.
 */
package com.stone.secure.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.bean.socket.TransactionEntity;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SymbolSelectedEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.order.orderdata.IViewData;
import com.stone.secure.module.order.orderdata.SimpleOrderViewData;
import com.stone.secure.view.HandRadioGroup;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.control.DeviationDataContorl;
import com.stone.secure.view.orderwidget.control.HandDataContorl;
import com.stone.secure.view.realtime.BiggerDecimalRealTimeTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情内部  简单下单（市价单，只选方向和手数）
 */
public class SimpleOrderFragment extends BaseOrderFragment {

    /**
     * Argument key for the starting side; initArgument reads it with true as the default when it
     * is absent.
     */
    private static final String TRADE_TYPE = "tradeType";
    @BindView(R.id.tv_shellPrice)
    BiggerDecimalRealTimeTextView tvShellPrice;
    @BindView(R.id.tv_buyPrice)
    BiggerDecimalRealTimeTextView tvBuyPrice;
    @BindView(R.id.handRadioGroup)
    HandRadioGroup handRadioGroup;
    @BindView(R.id.rl_shell)
    RelativeLayout rlShell;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.handSetDataRowView)
    SetDataRowView handRowView;
    @BindView(R.id.tv_Bail)
    TextView tvBail;
    @BindView(R.id.tv_go_to_ticket)
    TextView tv_go_to_ticket;
    @BindView(R.id.tv_usableBail)
    TextView tv_usableBail;
    @BindView(R.id.iv_ticket)
    ImageView iv_ticket;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;

    public static SimpleOrderFragment newInstance(String symbol, boolean tradeType, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(SYMBOL, symbol);
        bundle.putBoolean(TRADE_TYPE, tradeType);
        bundle.putString("category", category);
        SimpleOrderFragment simpleOrderFragment = new SimpleOrderFragment();
        simpleOrderFragment.setArguments(bundle);
        return simpleOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_order;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbol = getArguments().getString(SYMBOL);
        // Unlike the other order screens, this one takes the side from the fragment arguments
        // instead of the activity intent.
        isBuy = getArguments().getBoolean(TRADE_TYPE, true);
    }

    @Override
    protected void initView() {
        super.initView();
        handRowView.setTitle("手数");
        HandDataContorl handDataContorl = createHandControl();
        handRowView.setDataContorl(handDataContorl);
        // The presets come from the same control as the row, so they share its lot range.
        handRadioGroup.initData(getPresetHands(handDataContorl));
        handRadioGroup.notifyDataChanged();
        handRadioGroup.setOnHandSelected(new HandRadioGroup.OnHandSelected() {
            @Override
            public void onHandSelected(double hand) {
                // handFormat writes the picked lot in the text form the row uses.
                handRowView.setValue(handFormat.format(hand));
            }
        });
        handRowView.setOnValueChangedListener(new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                refreshHandSelected(value);
                computeBail(getHandText(handRowView), tvBail);
            }
        });
        // Marks the preset that matches the row's starting value once, before any edit.
        refreshHandSelected(handRowView.getValue());

        showTicketTip(iv_ticket, ll_tip);
        // The coupon link is wired here by hand because the @OnClick list does not include
        // tv_go_to_ticket.
        tv_go_to_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponActivity.start2Activity(getActivity(), 0);
            }
        });

        setBuyOrShellView();
        bindPrice();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only while the view exists, because the subscribers write to bound views;
        // onDestroyView unregisters before super.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.rl_shell, R.id.rl_buy, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shell:
                isBuy = false;
                setBuyOrShellView();
                // setBuyOrShellView on this screen only toggles the selection, so margin for the
                // new side is recomputed separately.
                computeBail(getHandText(handRowView), tvBail);
                break;
            case R.id.rl_buy:
                isBuy = true;
                setBuyOrShellView();
                computeBail(getHandText(handRowView), tvBail);
                break;
            case R.id.btn_submit:
                submitIfValid(getHandText(handRowView), tvBail);
                break;
            default:
                break;
        }
    }

    private void setBuyOrShellView() {
        rlBuy.setSelected(isBuy);
        rlShell.setSelected(!isBuy);
    }

    /**
     * 快捷手数：最小手数的 1、10、50、100 倍，超过最大手数的不显示
     */
    private double[] getPresetHands(HandDataContorl handDataContorl) {
        // A minimum lot of 0 or less falls back to 0.01. For example, min 0.01 and max 1 give
        // 0.01, 0.1, 0.5 and 1.0; max 0.3 keeps only 0.01 and 0.1; a max below the min gives an
        // empty array.
        BigDecimal minHand = BigDecimal.valueOf(handDataContorl.getMinValue() > 0 ? handDataContorl.getMinValue() : 0.01);
        int[] times = {1, 10, 50, 100};
        List<Double> hands = new ArrayList<>();
        for (int time : times) {
            // BigDecimal.valueOf uses the double's decimal string form, so 0.01 × 10 is exactly
            // 0.1 before it is converted back.
            double hand = minHand.multiply(BigDecimal.valueOf(time)).doubleValue();
            if (hand <= handDataContorl.getMaxValue()) {
                hands.add(hand);
            }
        }
        double[] result = new double[hands.size()];
        for (int i = 0; i < hands.size(); i++) {
            result[i] = hands.get(i);
        }
        return result;
    }

    /**
     * 输入的手数与某个快捷手数相同时选中它
     */
    private void refreshHandSelected(String value) {
        try {
            handRadioGroup.setCurrentHand(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            // Non-numeric text such as "" throws NumberFormatException, which clears the
            // selection.
            handRadioGroup.setNoSelected();
        }
    }

    /**
     * 刷新买卖价、保证金和可用保证金
     */
    private void bindPrice() {
        bindQuote(tvBuyPrice, tvShellPrice);
        bindBail(getHandText(handRowView), tvBail, tv_usableBail);
    }

    @Override
    public boolean checkValueVaild() {
        if (!checkTradable(true) || !checkHand(handRowView)) return false;
        // On success any error prompt is dismissed, since this screen has no other fields to
        // check.
        if (orderActionInterface != null) orderActionInterface.dimissErrorPromptView();
        return true;
    }

    /**
     * 市价单：买入按 Ask，卖出按 Bid，偏差取默认值
     */
    @Override
    public void submitOrder() {
        String hand = handRowView.getValue();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        TransactionEntity transactionEntity = createMarketOrder(hand, mFormat);
        // There is no deviation row here, so the default of a fresh DeviationDataContorl is sent;
        // Integer.parseInt needs that default to be whole-number text.
        transactionEntity.Data.MaxDeviation = Integer.parseInt(new DeviationDataContorl().getDefaultValue());
        sendOrder(transactionEntity, hand, "简单下单", isBuy ? "买入" : "卖出", "下单");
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
        // Passes orderCommand, PlaceOrderSucceedActivity and the SIMPLE_ORDER tag, for every event
        // type.
        onOrderReply(event, orderCommand, "下单", PlaceOrderSucceedActivity.class, PlaceOrderActivity.SIMPLE_ORDER);
    }

    /**
     * 下单页选了新的品种：手数范围、报价和保证金按新品种重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSymbolSelected(SymbolSelectedEvent event) {
        mSymbol = event.getSymbol();
        HandDataContorl handDataContorl = createHandControl();
        handRowView.setDataContorl(handDataContorl);
        // The presets are rebuilt from the new symbol's control, and the selection is then matched
        // again against the row value.
        handRadioGroup.initData(getPresetHands(handDataContorl));
        handRadioGroup.notifyDataChanged();
        refreshHandSelected(handRowView.getValue());
        showTicketTip(iv_ticket, ll_tip);
        bindPrice();
    }

    @Override
    public void refreshCacheView() {
        if (orderActionInterface == null) return;
        // Slot 0 is the key saveCacheViewData writes.
        IViewData iViewData = orderActionInterface.getViewData(0);
        if (iViewData instanceof SimpleOrderViewData) {
            SimpleOrderViewData viewData = (SimpleOrderViewData) iViewData;
            // A null saved lot count keeps the row's current value.
            if (viewData.hand != null) handRowView.setValue(viewData.hand);
            isBuy = viewData.isBuy;
            setBuyOrShellView();
            // Restoring the side does not recompute margin on this screen, so margin is computed
            // here explicitly.
            computeBail(getHandText(handRowView), tvBail);
        }
    }

    @Override
    public void saveCacheViewData() {
        if (orderActionInterface == null) return;
        SimpleOrderViewData viewData = new SimpleOrderViewData();
        viewData.hand = handRowView.getValue();
        viewData.isBuy = isBuy;
        // Each save overwrites slot 0 with the current lot text and side.
        orderActionInterface.resetViewData(0, viewData);
    }
}
