/*
 * Stacks a stop-loss row and a take-profit row, each followed by a small grey right-aligned text
 * with the estimated profit or loss for that price. setConfig stores the order description and
 * calls notifyDataChanged. notifyDataChanged reads the symbol's stop level and point, plus the
 * live quote or the pending price, then builds one lower-limit and one upper-limit range and gives
 * them to the rows by direction. Typing in either row recomputes both estimates and then notifies
 * the outside listener. Callers call notifyDataChanged again when the quote, direction, lots or
 * pending price change, and run getErrorPrompt before sending.
 */
package com.stone.secure.view.orderwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.view.orderwidget.control.StopPriceDataControl;

import java.text.DecimalFormat;

/**
 * 功能描述: 止损、止盈两行输入及各自的预计盈亏
 * 有效范围: 距离为 StopsLevel * Point，基准价格即时单为平仓价（买入 Bid，卖出 Ask），挂单为挂单价格。
 * 买入 止损 ≤ 基准 - 距离，止盈 ≥ 基准 + 距离；卖出相反。不填表示不设置
 */
public class ProfitLossDataGroupView extends LinearLayout {

    /**
     * Both rows are TimeLimitSetDataRowView, so their ranges can be replaced on every quote
     * without clearing what the user typed.
     */
    private TimeLimitSetDataRowView lossRowView;
    private TimeLimitSetDataRowView profitRowView;
    private TextView tvLossPredict;
    private TextView tvProfitPredict;

    /**
     * Null until setConfig; while null, notifyDataChanged does nothing and getPredictText returns
     * blank.
     */
    private ProfitLossDataConfig config;
    /**
     * Outside listener shared by both rows; it runs after the estimates have been refreshed, so it
     * sees current prediction texts.
     */
    private SetDataRowView.OnValueChangedListener onValueChangedListener;

    public ProfitLossDataGroupView(Context context) {
        super(context);
        initView();
    }

    public ProfitLossDataGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        lossRowView = new TimeLimitSetDataRowView(getContext());
        lossRowView.setTitle("止损");
        tvLossPredict = createPredictView();
        profitRowView = new TimeLimitSetDataRowView(getContext());
        profitRowView.setTitle("止盈");
        tvProfitPredict = createPredictView();
        // The order of these addView calls is the on-screen order: loss row, loss estimate, profit
        // row, profit estimate.
        addView(lossRowView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tvLossPredict, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(profitRowView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tvProfitPredict, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One listener serves both rows, because a change in either may need both estimates
        // redrawn.
        SetDataRowView.OnValueChangedListener rowListener = new SetDataRowView.OnValueChangedListener() {
            @Override
            public void onValueChanged(SetDataRowView view, String value) {
                refreshPredict();
                if (onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(view, value);
                }
            }
        };
        lossRowView.setOnValueChangedListener(rowListener);
        profitRowView.setOnValueChangedListener(rowListener);
    }

    private TextView createPredictView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(11);
        textView.setGravity(Gravity.END);
        textView.setTextColor(getResources().getColor(R.color.text_gray));
        return textView;
    }

    public void setConfig(ProfitLossDataConfig config) {
        this.config = config;
        notifyDataChanged();
    }

    /**
     * 报价、方向、手数或挂单价格变化后调用，重新计算两行的有效范围和预计盈亏，已输入的数值保留。
     * Without symbol data, a quote (for an instant order) or a readable order price (for a pending
     * order) the ranges are left as they were.
     */
    public void notifyDataChanged() {
        if (config == null) {
            return;
        }
        String symbol = config.getSymbol();
        SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (dataBean == null) {
            return;
        }
        double basePrice;
        // Limit type 0 is an instant order, measured from the closing price: a buy closes at Bid
        // and a sell at Ask. Any other type uses the typed pending price, and an empty or
        // unreadable price returns early.
        if (config.getLimitType() == 0) {
            QuoteEntity.DataBean quoteEntity = SymbolManager.instance().getQuote(symbol);
            if (quoteEntity == null) {
                return;
            }
            basePrice = config.isBuy() ? quoteEntity.Bid : quoteEntity.Ask;
        } else {
            try {
                basePrice = Double.parseDouble(config.getPrice());
            } catch (Exception e) {
                return;
            }
        }
        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(symbol);
        // Minimum distance from the base price, e.g. StopsLevel 35 × Point 0.01 = 0.35.
        double num = dataBean.StopsLevel * dataBean.Point;
        double step = TradeUtil.getFormatPoint(symbol);
        int digits = TradeUtil.getDecimalDigits(symbol);
        // Formatting to the symbol's digits and parsing back rounds the bounds, e.g. Bid 1850.00 −
        // 0.35 gives 1849.65 and 1850.00 + 0.35 gives 1850.35, instead of a binary near-value.
        double below = Double.parseDouble(decimalFormat.format(basePrice - num));
        double above = Double.parseDouble(decimalFormat.format(basePrice + num));
        // Upper-bound rows start +/- at the max, lower-bound rows at the min, i.e. at the limit.
        StopPriceDataControl belowControl = new StopPriceDataControl(step, "", below, 0, digits);
        // The upper-side range has no top limit and starts at the above bound; the lower-side
        // range ends at the below bound.
        StopPriceDataControl aboveControl = new StopPriceDataControl(step, "", StopPriceDataControl.INFINITY, above, digits);
        // Buy: loss ≤ 1849.65 and profit ≥ 1850.35 for Bid 1850.00. A sell mirrors this from Ask,
        // e.g. Ask 1850.50 gives loss ≥ 1850.85 and profit ≤ 1850.15.
        if (config.isBuy()) {
            lossRowView.updateDataContorl(belowControl);
            profitRowView.updateDataContorl(aboveControl);
        } else {
            lossRowView.updateDataContorl(aboveControl);
            profitRowView.updateDataContorl(belowControl);
        }
        // updateDataContorl leaves the text unchanged, so no row listener fires; the estimates are
        // refreshed here by hand.
        refreshPredict();
    }

    /**
     * 预计盈亏，只在输入合法时显示
     */
    private void refreshPredict() {
        tvLossPredict.setText(getPredictText(lossRowView));
        tvProfitPredict.setText(getPredictText(profitRowView));
    }

    private String getPredictText(SetDataRowView rowView) {
        // Blank when there is no config, or when the row is empty, unreadable or out of range.
        if (config == null || !rowView.isLegal()) {
            return "";
        }
        // computeProfit works out the amount from the typed price and the config's symbol,
        // direction and lots.
        return "预计盈亏：" + TradeUtil.computeProfit(rowView.getValue(), config) + "美元";
    }

    /**
     * @return 止损价格，未设置时为空字符串
     */
    public String getStopLoss() {
        return lossRowView.getValue();
    }

    /**
     * @return 止盈价格，未设置时为空字符串
     */
    public String getStopProfit() {
        return profitRowView.getValue();
    }

    /**
     * 恢复缓存的数值，传空字符串即清空
     */
    public void setValue(String stopLoss, String stopProfit) {
        // Each setValue passes through the row's text watcher, so the estimates and the outside
        // listener are updated once per row.
        lossRowView.setValue(stopLoss);
        profitRowView.setValue(stopProfit);
    }

    /**
     * @return 止损、止盈均未设置或在有效范围内
     */
    public boolean checkValueVaild() {
        // Empty rows count as valid, so this is true when neither price is set.
        return getErrorPrompt() == null;
    }

    /**
     * @return 第一个不合法输入的提示，如 "止损设置不正确(≤1849.65)"；都合法时为 null
     */
    public String getErrorPrompt() {
        // Stop-loss is checked first, so only its error is shown while both rows are wrong.
        if (!lossRowView.isEmpty() && !lossRowView.isLegal()) {
            return "止损设置不正确" + getRangePrompt(lossRowView);
        }
        if (!profitRowView.isEmpty() && !profitRowView.isLegal()) {
            return "止盈设置不正确" + getRangePrompt(profitRowView);
        }
        return null;
    }

    private String getRangePrompt(SetDataRowView rowView) {
        // The control is null when notifyDataChanged has not yet built a range, and the prompt
        // then has no range part.
        return rowView.getDataContorl() == null ? "" : rowView.getDataContorl().getRangePrompt();
    }

    public void setOnValueChangedListener(SetDataRowView.OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }
}
