package com.stone.secure.view.orderwidget.control;

/**
 * 提示信息不按步长格式化数值
 */
public class LimitTypeDataControl extends StopPriceDataControl {


    /**
     * @param step         步长
     * @param defaultValue 默认值
     * @param maxValue     最大有效值
     * @param minValue     最小有效值
     * @param digits       小数位数
     */
    public LimitTypeDataControl(double step, String defaultValue, double maxValue, double minValue, int digits
    ) {
        super(step, defaultValue, maxValue, minValue, digits);
    }


    /**
     * Prints the raw double, not formatted by step. For example, max 20 gives "(≤20.0)" and min
     * 0.01 gives "(≥0.01)".
     */
    @Override
    public String getRangePrompt() {
        if (getMaxValue() == INFINITY) {
            return "(" + "\u2265" + getMinValue() + ")";
        } else {
            return "(" + "\u2264" + getMaxValue() + ")";
        }
    }
}
