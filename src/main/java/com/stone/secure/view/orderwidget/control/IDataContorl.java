package com.stone.secure.view.orderwidget.control;

/**
 * A max of -1 (INFINITY in some implementations) means there is no upper bound, so check for it
 * before comparing against the max.
 */
public interface IDataContorl {


    /**
     * @return 数字键盘加减步长
     */
    double getStep();

    /**
     * @return 默认值
     */
    String getDefaultValue();

    /**
     * @param targetValue 目标值
     * @return 是否是合法数值
     */
    boolean isLegalRange(double targetValue);

    /**
     * @return 最小有效值
     */
    double getMinValue();

    /**
     * @return 最大有效值
     */
    double getMaxValue();

    /**
     * @return 提示信息，比如价格的提示信息是 空字符串，手数的提示信息是 (最小值-最大值)
     */
    String getRangePrompt();


    /**
     * @return 数字键盘的加减的功能时候使用到的默认值
     * 因为某些情况下设置的默认值可能和加减作用时设置的默认值不一样，而且加减运算依赖于默认值，所以提供下面的方法
     */
    double getAddOrSubDefaultValue();

    /**
     * @return 需要保留的小数位数
     */
    int getDigits();
}
