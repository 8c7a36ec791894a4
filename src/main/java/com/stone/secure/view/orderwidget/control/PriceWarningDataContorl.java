/*
 * Describes a price alert field that accepts every value, steps by 0.01, keeps two digits and
 * shows no prompt; only the plus/minus base comes from the constructor.
 */
package com.stone.secure.view.orderwidget.control;

/**
 * 功能描述: 价格预警使用
 * 任何数值都合法, 步长为 0.01
 */
public class PriceWarningDataContorl implements IDataContorl {

    private String defaultValue = "0.01";

    /**
     * -1 is the "no upper limit" marker that getMaxValue returns, so callers must compare against
     * it rather than treat it as a real bound.
     */
    public static final double INFINITY = -1;

    /**
     * @param defaultValue 默认值
     */
    public PriceWarningDataContorl(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public double getStep() {
        return 0.01;
    }

    @Override
    public String getDefaultValue() {
        return "";
    }

    @Override
    public boolean isLegalRange(double targetValue) {
        return true;
    }

    @Override
    public double getMinValue() {
        return 0;
    }

    /**
     * @return -1 表示无上限值
     */
    @Override
    public double getMaxValue() {
        return INFINITY;
    }

    @Override
    public String getRangePrompt() {
        return "";
    }

    @Override
    public double getAddOrSubDefaultValue() {
        // Throws NumberFormatException if the constructor text is not numeric.
        return Double.parseDouble(defaultValue);
    }

    @Override
    public int getDigits() {
        return 2;
    }
}
