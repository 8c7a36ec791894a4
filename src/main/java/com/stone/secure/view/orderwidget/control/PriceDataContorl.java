/*
 * Describes a price field: any strictly positive value is legal, the step is 0.01, two digits are
 * kept, and neither a default nor a range prompt is shown.
 */
package com.stone.secure.view.orderwidget.control;

import com.stone.secure.utils.StringUtil;

/**
 * 功能描述:  价格相关的属性的有效范围为 大于 0, 步长是 0.01
 */
public class PriceDataContorl implements IDataContorl {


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
        // Strictly positive: 0 fails and 0.01 passes.
        return targetValue > 0;
    }

    @Override
    public double getMinValue() {
        return 0;
    }

    @Override
    public double getMaxValue() {
        return Double.MAX_VALUE;
    }

    @Override
    public String getRangePrompt() {
        return "";
    }

    @Override
    public double getAddOrSubDefaultValue() {
         // Falls back to 0 when the default is empty, which keeps parseDouble away from the blank
         // default returned above.
         return StringUtil.isEmpty(getDefaultValue()) ? 0 : Double.parseDouble(getDefaultValue());
    }

    @Override
    public int getDigits() {
        return 2;
    }
}
