/*
 * Holds the step, default, limits and digits for a stop-price field, where a maximum equal to
 * INFINITY means only a lower bound applies. That one sentinel check drives three behaviours. The
 * legality test switches between a lower-bound check and an upper-bound check. The prompt shows "≥
 * min" or "≤ max". The plus/minus base becomes min or max to match.
 */
package com.stone.secure.view.orderwidget.control;

import com.stone.secure.module.helper.TradeUtil;

import java.text.DecimalFormat;

/**
 * 止损价格相关的数值控制
 */
public class StopPriceDataControl implements IDataContorl {

    /**
     * -1 用于表示 无上限
     */
    public static final double INFINITY = -1;

    private double step = 0.01;
    private String defaultValue = "0.01";
    private double maxValue = 20;
    private double minValue = 0.01;
    private int digits = 2;

    /**
     * This constructor leaves digits at its initial value of 2.
     */
    public StopPriceDataControl(double step, String defaultValue, double maxValue, double minValue) {
        this.step = step;
        this.defaultValue = defaultValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    /**
     * @param step         步长
     * @param defaultValue 默认值
     * @param maxValue     最大有效值
     * @param minValue     最小有效值
     * @param digits       小数位数
     */
    public StopPriceDataControl(double step, String defaultValue, double maxValue, double minValue, int digits
    ) {
        this.step = step;
        this.defaultValue = defaultValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.digits = digits;
    }

    @Override
    public double getStep() {
        return step;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean isLegalRange(double targetValue) {
        // An exact == against -1 works here because the sentinel is stored unchanged from the
        // constructor argument.
        if (this.getMaxValue() == INFINITY) {
            return !(targetValue < getMinValue());
        } else {
            // With a finite maximum such as 20, values from 0 through 20 pass and 20.01 fails.
            return targetValue >= 0 && targetValue <= getMaxValue();
        }
    }


    /**
     * A looser check for text still being typed: it rejects only negative numbers, whatever the
     * limits are.
     */
    public boolean isInputLegalRange(double targetValue) {
        return !(targetValue < 0);
    }

    @Override
    public double getMinValue() {
        return minValue;
    }

    @Override
    public double getMaxValue() {
        return maxValue;
    }

    @Override
    public int getDigits() {
        return digits;
    }


    @Override
    public String getRangePrompt() {
        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(getStep());
        if (this.getMaxValue() == INFINITY) {
            return "(" + "\u2265" + decimalFormat.format(getMinValue()) + ")";
        } else {
            return "(" + "\u2264" + decimalFormat.format(getMaxValue()) + ")";
        }
    }

    @Override
    public double getAddOrSubDefaultValue() {
        // For example, an unbounded field with min 0.01 gives 0.01, and a field with max 20 gives
        // 20.
        return this.getMaxValue() == INFINITY ? getMinValue() : getMaxValue();
    }
}
