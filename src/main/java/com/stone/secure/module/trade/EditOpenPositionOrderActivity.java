/*
 * Lets the user change the stop loss and take profit of one open position, typed either as prices
 * or as point distances from the current closing price. initArgument reads the position from the
 * intent, and initViews fills the fields and attaches the watcher. Every edit and every type 0
 * socket event then runs toCanChange, which rewrites the allowed ranges, colors invalid fields red
 * and shows the expected profit. The change button validates again, converts both fields to prices
 * with getInputPrice and sends the request through PositionUtil.sendTrade, then waits with
 * isSending set and a 15-second timeout. A matching type 1 reply opens the success screen and
 * finishes; a type 4 refusal or the timeout re-enables the button.
 */
package com.stone.secure.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.HangRequestEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.HistoryState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.kchart.profit.ProfitView;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.order.OrderUtil;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.orderwidget.ProfitLossDataConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改持仓的止损止盈
 */
public class EditOpenPositionOrderActivity extends BaseActivity {

    @BindView(R.id.tv_change_introduce)
    TextView tvChangeIntroduce;
    @BindView(R.id.tv_sell_price)
    TextView tvSellPrice;
    @BindView(R.id.tv_tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_btn_change)
    Button tvBtnChange;
    @BindView(R.id.et_stop_loss)
    EditText etStopLoss;
    @BindView(R.id.et_take_profit)
    EditText etTakeProfit;
    @BindView(R.id.profitview)
    ProfitView profitview;
    @BindView(R.id.tv_stop_loss)
    TextView tvStopLoss;//止损及范围
    @BindView(R.id.tv_stop_profit)
    TextView tvProfit;//止盈及范围
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_stop_loss_empty)
    TextView tvEmptyLoss;
    @BindView(R.id.tv_stop_profit_empty)
    TextView tvEmptyProfit;
    @BindView(R.id.tv_change_mo)
    TextView tvChangeWei;//方向和手数
    @BindView(R.id.tv_price_or_point)
    TextView tvPriceOrPoint;//价格/点数切换
    @BindView(R.id.tv_loss_predict)
    TextView tvLossPredict;
    @BindView(R.id.tv_profit_predict)
    TextView tvProfitPredict;

    /**
     * Assigned only in initArgument and read by nearly every other method, so the "change" extra
     * must be present before the views are built.
     */
    private TradeInfoEntity.DataBean changData;
    /**
     * Replaced in initArgument by the order's own symbol.
     */
    private String mSymbol = "GOLD";
    private HistoryState hisState = HistoryState.instance();
    /**
     * Used only to post and cancel the request timeout.
     */
    private Handler handler = new Handler();
    /**
     * true 按点数输入止损止盈，false 按价格
     */
    private boolean isPoint;
    /**
     * True from sending until a confirmation, a refusal or the timeout; it blocks a second send
     * and makes onPriceChanged ignore type 1 and type 4 events when no request is pending.
     */
    private boolean isSending;
    /**
     * Stays false when point mode cannot fill yet (no symbol info or no quote), so bindViewData
     * retries fillOrderValue on each later quote until it succeeds.
     */
    private boolean isFilled;
    /**
     * 点数模式下 fillOrderValue 填入的止损/止盈点数；未改动时按订单原价提交，不随报价换算
     */
    private String filledLoss, filledProfit;

    /**
     * 预计盈亏按持仓的方向、手数和开仓价计算
     */
    private ProfitLossDataConfig profitLossConfig = new ProfitLossDataConfig() {
        @Override
        public String getSymbol() {
            return mSymbol;
        }

        @Override
        public boolean isBuy() {
            // Any Command other than TYPE_BUY is treated as a sell.
            return changData.Command == TradeUtil.TYPE_BUY;
        }

        @Override
        public String getHand() {
            // Volume is held in hundredths of a lot: 250 becomes "2.5".
            return String.valueOf(changData.Volume / 100.0);
        }

        @Override
        public int getLimitType() {
            return 0;
        }

        @Override
        public String getPrice() {
            // The open price, formatted with the symbol's decimals, serves as the entry price for
            // every profit prediction.
            return TradeUtil.getDecimalFormat(mSymbol).format(changData.OpenPrice);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_open_position;
    }

    @Override
    public String getScreenName() {
        return "止损止盈";
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("止损止盈");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so quote and trade events reach
        // onPriceChanged only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending timeout so it cannot touch the views after the screen is gone.
        handler.removeCallbacks(runnableTimeOut);
    }

    @Override
    protected void initArgument() {
        // The position comes from the "change" extra put by CurrOpenAdapter.
        changData = (TradeInfoEntity.DataBean) getIntent().getSerializableExtra("change");
        mCategory = getIntent().getStringExtra("category");
        // From here on every quote, format and symbol lookup uses the order's symbol.
        mSymbol = changData.Symbol;
    }

    @Override
    protected void initViews() {
        // Same hundredths rule as getHand: Volume 150 shows as 1.5.
        float rea = changData.Volume / 100.0F;
        tvChangeIntroduce.setText("修改：#" + changData.OrderId + "   " + SymbolUtil.symbolDisName(mSymbol));
        if (changData.Command == TradeUtil.TYPE_BUY) {
            tvChangeWei.setTextColor(TradeUtil.upColor(getResources()));
            tvChangeWei.setText("  买入 " + rea);
        } else {
            tvChangeWei.setTextColor(TradeUtil.downColor(getResources()));
            tvChangeWei.setText("  卖出 " + rea);
        }

        // The mode is restored from HistoryState and saved again on each toggle, so it carries
        // over to the next time the screen opens.
        isPoint = hisState.isPointOrder();
        setPriceOrPointView();
        fillOrderValue();

        tvPriceOrPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching clears both fields, because the same field then holds another unit.
                isPoint = !isPoint;
                hisState.setPointOrder(isPoint);
                setPriceOrPointView();
                // Clearing also forgets filledLoss and filledProfit, so point values typed after
                // the switch are always converted from the live quote.
                clearLossProfit();
                // Rewrites the range labels for the new unit right away, since the cleared fields
                // do not fire the watcher.
                toCanChange();
            }
        });
        tvEmptyLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher; an empty field counts as valid, meaning that level
                // is not set.
                etStopLoss.setText("");
                etStopLoss.requestFocus();
            }
        });
        tvEmptyProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTakeProfit.setText("");
                etTakeProfit.requestFocus();
            }
        });
        // Watchers are added after the order's values are filled.
        etStopLoss.addTextChangedListener(watcher);
        etTakeProfit.addTextChangedListener(watcher);
    }

    @Override
    protected void loadData() {
        bindViewData();
        // First binding of quote labels, ranges and chart; later refreshes come from type 0
        // events.
        PositionUtil.bindProfitView(getResources(), mSymbol, profitview);
    }

    private void setPriceOrPointView() {
        tvPriceOrPoint.setText(isPoint ? "点数" : "价格");
        // Point mode accepts whole numbers only, price mode also a decimal point; neither accepts
        // a sign.
        int inputType = isPoint ? InputType.TYPE_CLASS_NUMBER : (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etStopLoss.setInputType(inputType);
        etTakeProfit.setInputType(inputType);
    }

    /**
     * Fills the order's current stop loss and take profit. In point mode they are shown as the
     * number of points from the current closing price; a value already on the wrong side is left
     * empty. 0 means not set.
     */
    private void fillOrderValue() {
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        // In price mode the stored levels are shown as they are, with no quote needed.
        if (!isPoint) {
            if (changData.StopLoss != 0) {
                etStopLoss.setText(mFormat.format(changData.StopLoss));
            }
            if (changData.TakeProfit != 0) {
                etTakeProfit.setText(mFormat.format(changData.TakeProfit));
            }
            isFilled = true;
            return;
        }
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        double closePrice = getClosePrice();
        // Returns without setting isFilled, so the fill is retried once symbol data and a quote
        // are available.
        if (localSymbol == null || localSymbol.Point == 0 || closePrice == 0) return;
        isFilled = true;
        boolean isBuy = changData.Command == TradeUtil.TYPE_BUY;
        if (changData.StopLoss != 0) {
            // Example: buy, Bid 1900.50, StopLoss 1895.00, Point 0.01 gives 5.50 / 0.01 = 550
            // points; Math.round absorbs floating error such as 549.9999.
            long point = Math.round((isBuy ? closePrice - changData.StopLoss : changData.StopLoss - closePrice) / localSymbol.Point);
            if (point > 0) etStopLoss.setText(filledLoss = String.valueOf(point));
        }
        if (changData.TakeProfit != 0) {
            // Example: sell, Ask 1901.00, TakeProfit 1890.00, Point 0.01 gives 11.00 / 0.01 = 1100
            // points.
            long point = Math.round((isBuy ? changData.TakeProfit - closePrice : closePrice - changData.TakeProfit) / localSymbol.Point);
            if (point > 0) etTakeProfit.setText(filledProfit = String.valueOf(point));
        }
    }

    /**
     * The watcher is detached while clearing so setText does not re-enter toCanChange.
     */
    private void clearLossProfit() {
        etStopLoss.removeTextChangedListener(watcher);
        etTakeProfit.removeTextChangedListener(watcher);
        etStopLoss.setText("");
        etTakeProfit.setText("");
        // With these reset, getInputPrice no longer maps any text back to the order's stored
        // levels.
        filledLoss = filledProfit = null;
        etStopLoss.addTextChangedListener(watcher);
        etTakeProfit.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit recomputes labels, colors, predictions and the prompt for both fields.
            toCanChange();
        }
    };

    /**
     * 平仓价：买入为 Bid，卖出为 Ask；没有报价时为 0
     */
    private double getClosePrice() {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        if (quote == null) return 0;
        return changData.Command == TradeUtil.TYPE_BUY ? quote.Bid : quote.Ask;
    }

    /**
     * Turns the field into a price. In point mode n points are measured from the closing price:
     * a buy puts the stop loss n × Point below it and the take profit above it, a sell the
     * reverse; a field still holding the points fillOrderValue put in gives the order's own level.
     * Returns -1 for an empty or unreadable field.
     */
    private double getInputPrice(EditText editText, boolean isLoss) {
        String text = OrderUtil.getText(editText);
        // -1 stands for "not set"; callers treat any value ≤ 0 that way.
        if (TextUtils.isEmpty(text)) return -1;
        try {
            if (!isPoint) {
                return Double.parseDouble(text);
            }
            SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
            if (localSymbol == null) return -1;
            // An exact string match returns the stored level, so "550" edited to "551" and back to
            // "550" still submits the original price rather than one moved with the quote.
            if (text.equals(isLoss ? filledLoss : filledProfit)) return isLoss ? changData.StopLoss : changData.TakeProfit;
            int point = Integer.parseInt(text);
            // below is true for a buy's stop loss and a sell's take profit, false for the other
            // two combinations.
            boolean below = (changData.Command == TradeUtil.TYPE_BUY) == isLoss;
            double closePrice = getClosePrice();
            // Example: buy, Bid 1900.50, 300 points, Point 0.01 gives a stop loss of 1900.50 −
            // 3.00 = 1897.50.
            double price = below ? closePrice - point * localSymbol.Point : closePrice + point * localSymbol.Point;
            return OrderUtil.formatNum(TradeUtil.getDecimalFormat(mSymbol), price);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Checks one field: a buy needs stop loss ≤ Bid − StopsLevel × Point and take profit ≥
     * Bid + that distance, a sell needs stop loss ≥ Ask + distance and take profit ≤ Ask −
     * distance. In point mode the number must also be at least StopsLevel. An empty field is
     * always valid (not set).
     */
    private boolean isLegal(EditText editText, boolean isLoss) {
        String text = OrderUtil.getText(editText);
        if (TextUtils.isEmpty(text)) return true;
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        // Without symbol info no bound can be computed, so the field is accepted.
        if (localSymbol == null) return true;
        if (isPoint) {
            try {
                // Only the distance is checked here; direction is already built into
                // getInputPrice. With StopsLevel 30, "25" fails and "30" passes.
                return Integer.parseInt(text) >= localSymbol.StopsLevel;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        double price = getInputPrice(editText, isLoss);
        // An unreadable or zero price is rejected.
        if (price <= 0) return false;
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        // The minimum distance in price: StopsLevel 30 × Point 0.01 = 0.30.
        double num = localSymbol.StopsLevel * localSymbol.Point;
        double closePrice = getClosePrice();
        boolean below = (changData.Command == TradeUtil.TYPE_BUY) == isLoss;
        if (below) {
            // Example: buy with Bid 1900.50 and distance 0.30 needs a stop loss at or below
            // 1900.20.
            return price <= OrderUtil.formatNum(mFormat, closePrice - num);
        } else {
            // Same example for take profit: at or above 1900.80.
            return price >= OrderUtil.formatNum(mFormat, closePrice + num);
        }
    }

    /**
     * 监听输入框输入的值验证是否可以修改
     */
    private void toCanChange() {
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        // Without symbol info the distance is 0, so the shown bounds are the closing price itself.
        double num = localSymbol == null ? 0 : (localSymbol.StopsLevel * localSymbol.Point);
        double closePrice = getClosePrice();
        if (isPoint) {
            int stopsLevel = localSymbol == null ? 0 : localSymbol.StopsLevel;
            tvStopLoss.setText("止损 (≥" + stopsLevel + ")");
            tvProfit.setText("止盈 (≥" + stopsLevel + ")");
        } else if (changData.Command == TradeUtil.TYPE_BUY) {
            tvStopLoss.setText("止损 (≤" + mFormat.format(closePrice - num) + ")");
            tvProfit.setText("止盈 (≥" + mFormat.format(closePrice + num) + ")");
        } else {
            tvStopLoss.setText("止损 (≥" + mFormat.format(closePrice + num) + ")");
            tvProfit.setText("止盈 (≤" + mFormat.format(closePrice - num) + ")");
        }
        // Both fields are checked on every call so that the colors and predictions of both stay
        // current.
        boolean b = isLegal(etStopLoss, true);
        boolean c = isLegal(etTakeProfit, false);
        int colorRed = getResources().getColor(R.color.red);
        int colorBlack = getResources().getColor(R.color.black);
        tvStopLoss.setTextColor(b ? colorBlack : colorRed);
        etStopLoss.setTextColor(b ? colorBlack : colorRed);
        tvProfit.setTextColor(c ? colorBlack : colorRed);
        etTakeProfit.setTextColor(c ? colorBlack : colorRed);
        tvLossPredict.setText(getPredictText(etStopLoss, true, b));
        tvProfitPredict.setText(getPredictText(etTakeProfit, false, c));
        tvPrompt.setVisibility(View.GONE);
        // Only one prompt is shown; an invalid stop loss takes priority over an invalid take
        // profit.
        if (!b) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(isPoint ? "您输入的止损点数不合理，请重新输入！" : "您输入的止损价格不合理，请重新输入！");
            return;
        }
        if (!c) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(isPoint ? "您输入的止盈点数不合理，请重新输入！" : "您输入的止盈价格不合理，请重新输入！");
        }
    }

    /**
     * 预计盈亏，只在输入合法时显示
     */
    private String getPredictText(EditText editText, boolean isLoss, boolean legal) {
        double price = getInputPrice(editText, isLoss);
        // The prediction is empty unless the field is valid and holds a positive price.
        if (!legal || price <= 0) return "";
        String target = TradeUtil.getDecimalFormat(mSymbol).format(price);
        // The target level is the exit price and the order's open price the entry, with direction
        // and lots taken from profitLossConfig.
        return "预计盈亏：" + TradeUtil.computeProfitOrder(target, profitLossConfig.getPrice(), profitLossConfig) + "美元";
    }

    @OnClick(R.id.tv_btn_change)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_change:
                // The request is sent only when TradeUtil.canTimeGoTrade allows it.
                if (TradeUtil.canTimeGoTrade(this)) {
                    changeOpenOrder();
                }
                break;
        }
    }

    /**
     * 修改止损止盈。An empty field is sent as "0", which removes that level.
     */
    private void changeOpenOrder() {
        // A repeated tap while a request is pending does nothing; the button is also disabled
        // then.
        if (isSending) return;
        // Point values cannot be converted and bounds cannot be checked without a quote.
        if (SymbolManager.instance().getQuote(mSymbol) == null) {
            showToast("暂无" + SymbolUtil.symbolDisName(mSymbol) + "数据");
            return;
        }
        // Validated again at tap time against the current quote, since the field may not have been
        // edited since the last check.
        if (!isLegal(etStopLoss, true)) {
            ToastUtils.showShortToast(this, isPoint ? "止损点数不合理" : "止损价不合理");
            return;
        }
        if (!isLegal(etTakeProfit, false)) {
            ToastUtils.showShortToast(this, isPoint ? "止盈点数不合理" : "止盈价不合理");
            return;
        }
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        double stopLoss = getInputPrice(etStopLoss, true);
        double takeProfit = getInputPrice(etTakeProfit, false);
        // A level ≤ 0, including an empty field, is sent as "0".
        String sendLoss = stopLoss > 0 ? mFormat.format(stopLoss) : "0";
        String sendProfit = takeProfit > 0 ? mFormat.format(takeProfit) : "0";
        // Old and new levels are compared as formatted strings, so differences below the symbol's
        // precision do not count as a change.
        String pastLoss = changData.StopLoss == 0 ? "0" : mFormat.format(changData.StopLoss);
        String pastProfit = changData.TakeProfit == 0 ? "0" : mFormat.format(changData.TakeProfit);
        // Nothing is sent when neither level changed.
        if (sendLoss.equals(pastLoss) && sendProfit.equals(pastProfit)) {
            msLabel = "请修改不同的止盈止损价";
            showToast("请修改不同的止盈止损价");
            return;
        }
        // The modify request (transaction 80) keeps the open price and carries the new levels.
        HangRequestEntity hangRequestEntity = new HangRequestEntity();
        hangRequestEntity.Data.OrderId = changData.OrderId;
        hangRequestEntity.Data.Price = changData.OpenPrice;
        hangRequestEntity.Data.StopLoss = sendLoss;
        hangRequestEntity.Data.TakeProfit = sendProfit;
        PositionUtil.sendTrade(TAG, mCategory, "修改止损止盈", hangRequestEntity);
        // State is set after sending; only a confirmation, a refusal or the timeout clears it.
        isSending = true;
        tvBtnChange.setEnabled(false);
        showLoadingDialog("正在修改，请稍后...");
        // If no matching reply arrives within 15 seconds, runnableTimeOut resets the screen.
        handler.postDelayed(runnableTimeOut, 15 * 1000);
    }

    private Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            HsLogUtil.write(TAG, "修改止损止盈超时!");
            // After the timeout a late reply is ignored, because onPriceChanged checks isSending
            // first.
            isSending = false;
            dismissLoadingDialog();
            tvBtnChange.setEnabled(true);
            showToast("操作超时");
        }
    };

    /**
     * Type 0 refreshes prices and ranges, type 4 reports a refused change and type 1 with this
     * order's Operation 2 confirms it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChanged(SocketReceiveEvent event) {
        // Refreshes quote labels, ranges and chart whether or not a request is pending.
        if (event.type == 0) {
            bindViewData();
            PositionUtil.bindProfitView(getResources(), mSymbol, profitview);
        }
        if (event.type == 4) {
            // Refusals are handled only while a request is pending.
            if (!isSending) return;
            String reason = OrderUtil.getRefusedReason(event.msg);
            // When getRefusedReason returns null the event is ignored and the wait goes on.
            if (reason != null) {
                isSending = false;
                handler.removeCallbacks(runnableTimeOut);
                dismissLoadingDialog();
                tvBtnChange.setEnabled(true);
                ToastUtils.showLongToast(EditOpenPositionOrderActivity.this, reason);
                HsLogUtil.write(TAG, "修改止损止盈失败," + "原因：" + reason);
            }
        }
        if (event.type == 1) {
            if (!isSending) return;
            TradeInfoEntity rep = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);
            // Matches this OrderId with Operation 2 and skips old trades; PositionUtil.findTrade
            // returns null on a null reply or missing data.
            TradeInfoEntity.DataBean info = PositionUtil.findTrade(rep, changData.OrderId, 2);
            // Replies about other orders or operations leave the wait running.
            if (info == null) return;
            HsLogUtil.write(TAG, "修改止损止盈成功, " + "订单信息：" + info.toString());
            isSending = false;
            handler.removeCallbacks(runnableTimeOut);
            dismissLoadingDialog();
            // The success screen gets only the matching entry, under the reply's Type, as "info"
            // together with type 0.
            TradeInfoEntity result = new TradeInfoEntity();
            result.Type = rep.Type;
            result.Data = new ArrayList<>();
            result.Data.add(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", result);
            bundle.putInt("type", 0);
            ActivityUtil.startActivity(this, EditSuccessfullyActivity.class, bundle);
            finish();
        }
    }

    /**
     * 绑定报价数据，实时更新
     */
    private void bindViewData() {
        // Without a quote nothing is refilled or revalidated.
        if (!PositionUtil.bindPrice(mSymbol, tvSellPrice, tvBuyPrice)) return;
        // Completes a point-mode fill deferred because no quote was available at start.
        if (!isFilled) fillOrderValue();
        toCanChange();
    }
}
