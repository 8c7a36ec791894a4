/*
 * Supplies fixed input rules for a deviation field: values from 0 to 999 inclusive, a step of 1,
 * default text "20" and a plus/minus base of 20, while still reporting 2 decimal digits.
 */
package com.stone.secure.view.orderwidget.control;

/**
 * 功能描述: 偏离值的的有效范围为 0 - 999（包括 999）, 步长为 1, 默认值为 20
 */
public class DeviationDataContorl implements IDataContorl {

    @Override
    public double getStep() {
        return 1.0;
    }

    @Override
    public String getDefaultValue() {
        return "20";
    }

    @Override
    public boolean isLegalRange(double targetValue) {
        return targetValue >= getMinValue() && targetValue <= getMaxValue();
    }

    @Override
    public double getMinValue() {
        return 0;
    }

    @Override
    public double getMaxValue() {
        return 999;
    }

    @Override
    public String getRangePrompt() {
        // Concatenating the doubles yields "(0.0-999.0)", not "(0-999)".
        return "(" + getMinValue() + "-" + getMaxValue() + ")";
    }

    @Override
    public double getAddOrSubDefaultValue() {
        return 20;
    }

    @Override
    public int getDigits() {
        return 2;
    }
}
