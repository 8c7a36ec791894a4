/*
 * Holds a quantity field's step, default, minimum and maximum, all supplied by the constructor,
 * and checks values against that inclusive range; the plus/minus base is the minimum.
 */
package com.stone.secure.view.orderwidget.control;

public class HandDataContorl implements IDataContorl {
    private double step = 0.01;
    private String defaultValue = "0.01";
    private double maxValue = 20;
    private double minValue = 0.01;
    private int digits = 2;

    /**
     * @param step         步长
     * @param defaultValue 默认值
     * @param maxValue     最大有效值
     * @param minValue     最小有效值
     */
    public HandDataContorl(double step, String defaultValue, double maxValue, double minValue) {
        // The constructor overwrites the field initialisers but never sets digits, so digits
        // always stays 2.
        this.step = step;
        this.defaultValue = defaultValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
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
        return targetValue >= getMinValue() && targetValue <= getMaxValue();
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
    public String getRangePrompt() {
        // With min 0.01 and max 20 this gives "(0.01-20.0)", since the doubles print through
        // Double.toString.
        return "(" + getMinValue() + "-" + getMaxValue() + ")";
    }

    @Override
    public double getAddOrSubDefaultValue() {
        // Stepping up or down from an empty field therefore starts at the smallest legal quantity.
        return getMinValue();
    }

    @Override
    public int getDigits() {
        return digits;
    }
}
