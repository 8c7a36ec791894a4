/*
 * Closes all or part of the open position passed in the "close" extra. initViews sets a lots range
 * from the symbol minimum up to the whole position, plus a deviation field; a watcher on both
 * revalidates them and recomputes the estimated profit. Type 0 socket events refresh prices and
 * profit. closeOrder validates the inputs, sends the close at the current Bid or Ask, sets
 * isSending and starts a 10-second timeout. A refusal (type 4) or a matching trade update (type 1)
 * ends the wait, and success opens CloseOutSucActivity. EventBus is registered from onCreate to
 * onDestroy.
 */
package com.stone.secure.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.CloseRequestEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.constant.forex.PLAndMarginComputeTransformUtil;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.kchart.profit.ProfitView;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.order.OrderUtil;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.DecimalEditText;
import com.stone.secure.view.orderwidget.control.DeviationDataContorl;
import com.stone.secure.view.orderwidget.control.HandDataContorl;
import com.stone.secure.view.orderwidget.control.IDataContorl;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平仓
 */
public class CloseOutActivity extends BaseActivity {

    /**
     * 10秒无响应即为超时
     */
    private static final int TIMEOUT_TIME = 10 * 1000;

    @BindView(R.id.tv_close_introduce)
    TextView tvCloseIntroduce;
    @BindView(R.id.iv_minus)
    ImageView mIvHandSub;
    @BindView(R.id.iv_add)
    ImageView mIvHandAdd;
    @BindView(R.id.et_volume)
    DecimalEditText mEtHand;
    @BindView(R.id.tv_hand_empty)
    TextView mTvHandEmpty;
    @BindView(R.id.et_deviation)
    EditText mEtDeviration;
    @BindView(R.id.iv_minus_deviation)
    ImageView ivMinusDeviation;
    @BindView(R.id.iv_add_deviation)
    ImageView ivAddDeviation;
    @BindView(R.id.tv_btn_close)
    Button tvBtnClose;
    @BindView(R.id.tv_sell_price)
    TextView tvSellPrice;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_stop_profit)
    TextView tvProfit;//预计盈亏
    @BindView(R.id.profitview)
    ProfitView profitview;
    @BindView(R.id.tv_handnumber)
    TextView tvHandNum;//手数及范围
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_deviation)
    TextView tvDeviation;//偏差及范围
    @BindView(R.id.tv_deviation_empty)
    TextView emptyPian;

    /**
     * The position being closed; its Volume is in hundredths of a lot.
     */
    private TradeInfoEntity.DataBean closeData;
    /**
     * Overwritten by the position's symbol in initArgument.
     */
    private String mSymbol = "GOLD";
    private Handler handler = new Handler();
    /**
     * Lots are shown with two decimals.
     */
    private DecimalFormat handFormat = new DecimalFormat("0.00");
    /**
     * Created in initViews; closeOrder and the watcher read it only after that.
     */
    private HandDataContorl handControl;
    private DeviationDataContorl deviationControl = new DeviationDataContorl();
    /**
     * 是否在等待平仓结果
     */
    private boolean isSending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_out;
    }

    @Override
    public String getScreenName() {
        return "平仓";
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("平仓");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending timeout so it cannot touch views after the activity is gone.
        handler.removeCallbacks(runnableTimeOut);
    }

    @Override
    protected void initArgument() {
        // The position comes from the "close" extra put by CurrOpenAdapter.
        closeData = (TradeInfoEntity.DataBean) getIntent().getSerializableExtra("close");
        mCategory = getIntent().getStringExtra("category");
        // The "close" extra must be present; without it this line throws a NullPointerException.
        mSymbol = closeData.Symbol;
    }

    @Override
    protected void initViews() {
        // The lots can go from the symbol's minimum up to the whole position; by default the whole
        // position is closed.
        double positionHand = closeData.Volume / 100.0;
        double minHand = Double.parseDouble(TradeUtil.getMinHand(mSymbol));
        String handStep = TradeUtil.getHandStep(mSymbol);
        // When the symbol has no lots step, 0.01 is used.
        double step = TradeUtil.isNull(handStep) ? 0.01 : Double.parseDouble(handStep);
        handControl = new HandDataContorl(step, handFormat.format(positionHand), positionHand, Math.min(minHand, positionHand));

        tvCloseIntroduce.setText("平仓：#" + closeData.OrderId + "   " + SymbolUtil.symbolDisName(mSymbol)
                + "  " + SymbolUtil.tradeDisName(closeData.Command) + " " + handFormat.format(positionHand));
        tvHandNum.setText("手数 " + handControl.getRangePrompt());
        tvDeviation.setText("偏差 " + deviationControl.getRangePrompt());

        mEtHand.setText(handControl.getDefaultValue());
        mEtDeviration.setText(deviationControl.getDefaultValue());
        // Puts the cursor after the default text.
        mEtHand.setSelection(mEtHand.getText().toString().length());
        // Watchers are added after the defaults are filled.
        mEtHand.addTextChangedListener(watcher);
        mEtDeviration.addTextChangedListener(watcher);
    }

    @Override
    protected void loadData() {
        bindViewData();
        PositionUtil.bindProfitView(getResources(), mSymbol, profitview);
    }

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.tv_hand_empty, R.id.iv_minus_deviation,
            R.id.iv_add_deviation, R.id.tv_btn_close, R.id.tv_deviation_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                addOrSubValue(mEtHand, handControl, false, handFormat);
                break;
            case R.id.iv_add:
                addOrSubValue(mEtHand, handControl, true, handFormat);
                break;
            case R.id.tv_hand_empty:
                // Clearing the field fires the watcher, which marks the lots row red until a value
                // is entered.
                mEtHand.setText("");
                mEtHand.requestFocus();
                break;
            case R.id.iv_minus_deviation:
                // Deviation has no decimals, so it is formatted as a whole number.
                addOrSubValue(mEtDeviration, deviationControl, false, new DecimalFormat("0"));
                break;
            case R.id.iv_add_deviation:
                addOrSubValue(mEtDeviration, deviationControl, true, new DecimalFormat("0"));
                break;
            case R.id.tv_deviation_empty:
                mEtDeviration.setText("");
                mEtDeviration.requestFocus();
                break;
            case R.id.tv_btn_close:
                if (TradeUtil.canTimeGoTrade(this)) {
                    closeOrder();
                }
                break;
        }
    }

    /**
     * An empty field starts from the control's +/- default; otherwise it moves by one step and is
     * kept inside the control's range.
     */
    private void addOrSubValue(EditText editText, IDataContorl control, boolean isAdd, DecimalFormat format) {
        String text = OrderUtil.getText(editText);
        double value;
        // An empty field takes the default without clamping. An unreadable field also takes the
        // default but is then clamped. For example, "2.50" plus a 0.01 step gives 2.51, which is
        // clamped to the 2.5 maximum and shown as "2.50".
        if (TextUtils.isEmpty(text)) {
            value = control.getAddOrSubDefaultValue();
        } else {
            try {
                value = Double.parseDouble(text) + (isAdd ? control.getStep() : -control.getStep());
            } catch (NumberFormatException e) {
                value = control.getAddOrSubDefaultValue();
            }
            value = Math.max(control.getMinValue(), Math.min(control.getMaxValue(), value));
        }
        // setText fires the watcher, so validation and profit follow every +/- press.
        editText.setText(format.format(value));
        editText.setSelection(editText.getText().toString().length());
        editText.requestFocus();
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
            // Both fields share this watcher, so a change to either one revalidates both and
            // recomputes the profit.
            toCanClose();
            bindProfit();
        }
    };

    /**
     * -1 for an empty or unreadable field.
     */
    private double getInputValue(EditText editText) {
        String text = OrderUtil.getText(editText);
        // Callers treat negative results as invalid, so a typed "-1" is rejected in the same way
        // as an empty field.
        if (TextUtils.isEmpty(text)) return -1;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 校验手数和偏差，不合理的一行标红并提示
     */
    private boolean toCanClose() {
        double hand = getInputValue(mEtHand);
        double deviation = getInputValue(mEtDeviration);
        // Lots must be positive and inside the control's range; a deviation of 0 is accepted.
        boolean handOk = hand > 0 && handControl.isLegalRange(hand);
        boolean deviationOk = deviation >= 0 && deviationControl.isLegalRange(deviation);
        int colorRed = getResources().getColor(R.color.red);
        int colorBlack = getResources().getColor(R.color.black);
        tvHandNum.setTextColor(handOk ? colorBlack : colorRed);
        mEtHand.setTextColor(handOk ? colorBlack : colorRed);
        tvDeviation.setTextColor(deviationOk ? colorBlack : colorRed);
        mEtDeviration.setTextColor(deviationOk ? colorBlack : colorRed);
        // The prompt is hidden first and then shows only the first failing row, checking lots
        // before deviation.
        tvPrompt.setVisibility(View.GONE);
        if (!handOk) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText("您输入的手数不合理，请重新输入！");
            return false;
        }
        if (!deviationOk) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText("您输入的偏差不合理，请重新输入！");
            return false;
        }
        return true;
    }

    /**
     * 平仓
     */
    private void closeOrder() {
        // Stops a second request while the first one is still waiting.
        if (isSending) return;
        if (!toCanClose()) {
            // The toast repeats the prompt text that toCanClose just set.
            showToast(tvPrompt.getText().toString());
            return;
        }
        // Without a quote there is no close price, so nothing is sent.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        if (quote == null) {
            showToast("暂无" + SymbolUtil.symbolDisName(mSymbol) + "数据，无法平仓");
            return;
        }
        double hand = getInputValue(mEtHand);
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        CloseRequestEntity closeRequestEntity = new CloseRequestEntity();
        closeRequestEntity.Data.OrderId = closeData.OrderId;
        // A buy is closed at Bid and a sell at Ask; volume is sent in 0.01 lots.
        closeRequestEntity.Data.Volume = (int) Math.round(hand * 100);
        // The price uses the symbol's own number of decimals.
        closeRequestEntity.Data.Price = mFormat.format(closeData.Command == TradeUtil.TYPE_BUY ? quote.Bid : quote.Ask);
        // The cast drops any fraction, so 5.7 is sent as "5".
        closeRequestEntity.Data.MaxDeviation = String.valueOf((int) getInputValue(mEtDeviration));
        PositionUtil.sendTrade(TAG, mCategory, "平仓", closeRequestEntity);
        // Waiting starts only after the request has gone out, together with the 10-second timeout.
        isSending = true;
        tvBtnClose.setEnabled(false);
        showLoadingDialog("正在平仓，请稍后...");
        handler.postDelayed(runnableTimeOut, TIMEOUT_TIME);
    }

    private Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            HsLogUtil.write(TAG, "平仓超时!");
            // Once the timeout has run, a late answer is ignored because isSending is false.
            isSending = false;
            dismissLoadingDialog();
            tvBtnClose.setEnabled(true);
            showToast("操作超时");
        }
    };

    /**
     * Type 0 refreshes prices, type 4 reports a refused close and type 1 with this order's
     * Operation 1 confirms it. The type is read from the event, because CloseOutSucActivity posts
     * a type 2 event without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChanged(SocketReceiveEvent event) {
        if (event.type == 0) {
            bindViewData();
            PositionUtil.bindProfitView(getResources(), mSymbol, profitview);
        }
        if (event.type == 4) {
            if (!isSending) return;
            String reason = OrderUtil.getRefusedReason(event.msg);
            // A type 4 message with no refusal reason leaves the request waiting.
            if (reason != null) {
                isSending = false;
                handler.removeCallbacks(runnableTimeOut);
                dismissLoadingDialog();
                tvBtnClose.setEnabled(true);
                ToastUtils.showLongToast(CloseOutActivity.this, reason);
                HsLogUtil.write(TAG, "平仓失败," + "原因：" + reason);
            }
        }
        if (event.type == 1) {
            if (!isSending) return;
            TradeInfoEntity rep = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);
            // Only an update for this order with Operation 1 counts as success; updates for other
            // trades keep the request waiting.
            TradeInfoEntity.DataBean info = PositionUtil.findTrade(rep, closeData.OrderId, 1);
            if (info == null) return;
            HsLogUtil.write(TAG, "平仓成功, " + "订单信息：" + info.toString());
            isSending = false;
            handler.removeCallbacks(runnableTimeOut);
            dismissLoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            // The success screen receives the closed trade under "info", and this screen finishes.
            ActivityUtil.startActivity(this, CloseOutSucActivity.class, bundle);
            finish();
        }
    }

    /**
     * 绑定报价数据，实时更新
     */
    private void bindViewData() {
        // When PositionUtil.bindPrice returns false, the profit is left unchanged.
        if (!PositionUtil.bindPrice(mSymbol, tvSellPrice, tvBuyPrice)) return;
        bindProfit();
    }

    /**
     * 按输入的手数计算平仓盈亏：买入 (Bid − 开仓价)，卖出 (开仓价 − Ask)，乘以手数和合约单位
     */
    private void bindProfit() {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        double hand = getInputValue(mEtHand);
        // An empty, invalid or zero lots value and a missing quote both show "--".
        if (quote == null || hand <= 0) {
            tvProfit.setText("盈亏：--");
            tvProfit.setTextColor(TradeUtil.NomalColor(getResources()));
            return;
        }
        double lossProfit;
        if (closeData.Command == TradeUtil.TYPE_BUY) {
            // For example, a buy opened at 1900.00 with Bid 1905.50, 2 lots and a contract unit of
            // 100 gives 5.5 * 2 * 100 = 1100.
            lossProfit = (quote.Bid - closeData.OpenPrice) * hand * TradeUtil.getContractUnit(mSymbol);
        } else {
            lossProfit = (closeData.OpenPrice - quote.Ask) * hand * TradeUtil.getContractUnit(mSymbol);
        }
        // Profit for non-default symbols is converted by transformPL; if that conversion throws,
        // "--" is shown instead.
        if (SymbolConst.isNotDefaultSymbol(mSymbol)) {
            try {
                lossProfit = PLAndMarginComputeTransformUtil.transformPL(lossProfit, mSymbol);
            } catch (Exception e) {
                e.printStackTrace();
                tvProfit.setText("盈亏：--");
                tvProfit.setTextColor(TradeUtil.NomalColor(getResources()));
                return;
            }
        }
        // Positive values get a "+" and the up colour, negative values the down colour, and zero
        // the neutral colour.
        if (lossProfit > 0) {
            tvProfit.setText("盈亏：+" + NumUtil.format(lossProfit));
            tvProfit.setTextColor(TradeUtil.upColor(getResources()));
        } else if (lossProfit < 0) {
            tvProfit.setText("盈亏：" + NumUtil.format(lossProfit));
            tvProfit.setTextColor(TradeUtil.downColor(getResources()));
        } else {
            tvProfit.setText("盈亏：" + NumUtil.format(lossProfit));
            tvProfit.setTextColor(TradeUtil.NomalColor(getResources()));
        }
    }
}
