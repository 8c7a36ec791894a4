/*
 * Lets the user schedule a market order for a time chosen today, with lots, stop loss and take
 * profit. initView wires the direction buttons, the lots row and the stop group, and bindPrice
 * fills in quotes and margin. EventBus delivers socket and symbol events only between
 * onViewCreated and onDestroyView. On submit, checkValueVaild requires a future time, and
 * submitOrder sends the base market order with ExpiryType 1 and the time in the server's zone. A
 * type 4 socket event ends the wait, and success closes the host activity. Lots, stops and
 * direction are cached under slot 5 of orderActionInterface.
 */
package com.stone.secure.module.order;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.stone.secure.R;
import com.stone.secure.bean.socket.TransactionEntity;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SymbolSelectedEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.order.orderdata.IViewData;
import com.stone.secure.module.order.orderdata.TimerPendViewData;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.orderwidget.BuyOrShellButton;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.control.DeviationDataContorl;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情内部  定时挂单（到所选时间按市价下单）
 * 请求与即时单相同（75 市价开仓），另带 y=1 和服务器时区的下单时间 e；服务器接受（t4 r=0）即为挂单成功
 */
public class TimerPendOrderFragment extends BaseOrderFragment {

    /**
     * The buy and sell buttons; setBuyOrShellView selects whichever one matches isBuy.
     */
    private BuyOrShellButton btnBuy;
    private BuyOrShellButton btnShell;
    /**
     * Shows the chosen time, opens the picker when tapped, and supplies the time text for the
     * success toast.
     */
    private TextView tvPendTime;
    private SetDataRowView handRowView;
    private ProfitLossDataGroupView profitLossGroupView;
    /**
     * Margin for the entered lots; tvUsableBail holds the account's usable margin. bindPrice fills
     * both.
     */
    private TextView tvBail;
    private TextView tvUsableBail;

    /**
     * 所选的下单时间，未选时为 null
     */
    private Calendar pendTime;

    /**
     * The symbol is stored under SYMBOL and the category under "category"; initArgument here reads
     * back only the symbol.
     */
    public static TimerPendOrderFragment newInstance(String symbol, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(SYMBOL, symbol);
        bundle.putString("category", category);
        TimerPendOrderFragment timerPendOrderFragment = new TimerPendOrderFragment();
        timerPendOrderFragment.setArguments(bundle);
        return timerPendOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer_pend_order;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbol = getArguments().getString(SYMBOL);
        // The starting direction comes from the host activity's intent, not from the fragment
        // arguments, and defaults to PlaceOrderActivity.BUY_TYPE.
        isBuy = getActivity().getIntent().getBooleanExtra(PlaceOrderActivity.TRADE_TYPE, PlaceOrderActivity.BUY_TYPE);
    }

    @Override
    protected void initView() {
        super.initView();
        btnBuy = (BuyOrShellButton) mView.findViewById(R.id.ll_buy);
        btnShell = (BuyOrShellButton) mView.findViewById(R.id.ll_shell);
        tvPendTime = (TextView) mView.findViewById(R.id.tv_pendTime);
        handRowView = (SetDataRowView) mView.findViewById(R.id.handRowView);
        profitLossGroupView = (ProfitLossDataGroupView) mView.findViewById(R.id.profitLossGroupView);
        tvBail = (TextView) mView.findViewById(R.id.tv_Bail);
        tvUsableBail = (TextView) mView.findViewById(R.id.tv_usableBail);

        // setBuy fixes which side each button stands for; which one is selected is set separately
        // by setBuyOrShellView.
        btnBuy.setBuy(true);
        btnShell.setBuy(false);
        btnBuy.setOnClickListener(listener);
        btnShell.setOnClickListener(listener);
        tvPendTime.setOnClickListener(listener);
        // The submit button has no field, so the listener recognises it by id instead of by
        // reference.
        mView.findViewById(R.id.btn_submit).setOnClickListener(listener);

        handRowView.setTitle("手数");
        handRowView.setDataContorl(createHandControl());
        handRowView.setOnValueChangedListener(new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                // A change of lots recomputes the margin and notifies the stop group, whose config
                // was built from this same row.
                computeBail(getHandText(handRowView), tvBail);
                profitLossGroupView.notifyDataChanged();
            }
        });
        profitLossGroupView.setConfig(createProfitLossConfig(handRowView));

        tvPendTime.setText("请选择下单时间");
        // The buttons are selected before bindPrice so the first margin and stop refresh use the
        // right direction.
        setBuyOrShellView();
        bindPrice();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView means events only arrive while the
        // views found in initView exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnBuy) {
                isBuy = true;
                setBuyOrShellView();
            } else if (v == btnShell) {
                isBuy = false;
                setBuyOrShellView();
            } else if (v == tvPendTime) {
                showTimeDialog();
            } else if (v.getId() == R.id.btn_submit) {
                submitIfValid(getHandText(handRowView), tvBail);
            }
        }
    };

    /**
     * 选择今天的下单时间
     */
    private void showTimeDialog() {
        // The picker opens at the last chosen time, or at the current time when none has been
        // chosen yet.
        Calendar now = pendTime == null ? Calendar.getInstance() : pendTime;
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // A fresh Calendar keeps today's date and sets seconds and milliseconds to zero.
                // Picking 14:30 at 09:00 gives today 14:30:00.000. Picking 08:00 at 09:00 gives a
                // time already past, which checkValueVaild then rejects; there is no rollover to
                // the next day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                pendTime = calendar;
                tvPendTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(pendTime.getTime()));
                // Hides any error prompt left by an earlier failed check.
                if (orderActionInterface != null) orderActionInterface.dimissErrorPromptView();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        dialog.show();
    }

    private void setBuyOrShellView() {
        btnBuy.setSelected(isBuy);
        btnShell.setSelected(!isBuy);
        // Recomputes the margin and refreshes the stop group for the new direction.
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
        // The checks run in order: tradable, time chosen, time in the future, lots, then stops.
        // The first one to fail shows its prompt and stops the rest.
        if (!checkTradable(true)) return false;
        if (pendTime == null) {
            showErrorPrompt("请选择下单时间");
            return false;
        }
        // after() is strict and seconds are zeroed. At 14:30:20, picking 14:30 gives 14:30:00,
        // which is not after now and is refused.
        if (!pendTime.after(Calendar.getInstance())) {
            showErrorPrompt("下单时间需晚于当前时间");
            return false;
        }
        if (!checkHand(handRowView)) return false;
        return checkProfitLoss(profitLossGroupView);
    }

    /**
     * 市价开仓请求，价格为当前报价（买入 Ask，卖出 Bid），下单时间按服务器时区发送
     */
    @Override
    public void submitOrder() {
        String hand = handRowView.getValue();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        TransactionEntity transactionEntity = createMarketOrder(hand, mFormat);
        // This page has no deviation input, so the default of a new DeviationDataContorl is sent.
        transactionEntity.Data.MaxDeviation = Integer.parseInt(new DeviationDataContorl().getDefaultValue());
        setProfitLoss(transactionEntity, mFormat, profitLossGroupView);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // pendTime is an instant, so formatting it in the server zone converts the wall time. For
        // example, 14:30 picked in UTC+8 is sent as 08:30:00 to a server on UTC+2; the string
        // carries no zone suffix.
        sdf.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
        transactionEntity.Data.ExpiryType = 1;
        transactionEntity.Data.Expiration = sdf.format(pendTime.getTime());
        sendOrder(transactionEntity, hand, "定时挂单", isBuy ? "买入" : "卖出", "挂单");
    }

    @Override
    public void requestTimeout() {
        orderTimeout("定时挂单");
    }

    /**
     * Type 0 refreshes prices; type 4 is the answer to the timed order, accepted when Result is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketReceive(SocketReceiveEvent event) {
        if (event.type == 0) {
            bindPrice();
        }
        if (event.type == 4) {
            // Type 4 answers that arrive while this page is not waiting are ignored.
            if (!isOrdering) return;
            // Waiting is stopped before the result is read, so a refusal and an acceptance both
            // end it.
            stopOrdering();
            // A null reason means the server accepted the order.
            String reason = OrderUtil.getRefusedReason(event.msg);
            if (reason != null) {
                ToastUtils.showLongToast(mFragmentActivity, reason);
                HsLogUtil.write(TAG, "定时挂单失败，原因：" + reason);
            } else {
                HsLogUtil.write(TAG, "定时挂单成功");
                ToastUtils.showLongToast(mFragmentActivity, "定时挂单已提交，将于" + tvPendTime.getText() + "按市价下单");
                getActivity().finish();
            }
        }
    }

    /**
     * 下单页选了新的品种：手数范围、报价、止损止盈和保证金按新品种重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSymbolSelected(SymbolSelectedEvent event) {
        // The lots range and the stops are reset for the new symbol because they came from the old
        // one. The chosen time and the direction are kept.
        mSymbol = event.getSymbol();
        handRowView.setDataContorl(createHandControl());
        profitLossGroupView.setValue("", "");
        bindPrice();
    }

    @Override
    public void refreshCacheView() {
        if (orderActionInterface == null) return;
        IViewData iViewData = orderActionInterface.getViewData(5);
        // The instanceof check also covers a null value or data cached by another page type in
        // slot 5.
        if (iViewData instanceof TimerPendViewData) {
            TimerPendViewData viewData = (TimerPendViewData) iViewData;
            isBuy = viewData.isBuy;
            // A null lots value leaves the row as it is, but the stops are applied even when null.
            if (viewData.hand != null) handRowView.setValue(viewData.hand);
            profitLossGroupView.setValue(viewData.stopLoss, viewData.stopProfit);
            // Applies the restored direction and recomputes the margin.
            setBuyOrShellView();
        }
    }

    @Override
    public void saveCacheViewData() {
        if (orderActionInterface == null) return;
        // The chosen time is not cached, so it has to be picked again after returning to this
        // page.
        TimerPendViewData viewData = new TimerPendViewData();
        viewData.hand = handRowView.getValue();
        viewData.stopLoss = profitLossGroupView.getStopLoss();
        viewData.stopProfit = profitLossGroupView.getStopProfit();
        viewData.isBuy = isBuy;
        orderActionInterface.resetViewData(5, viewData);
    }
}
