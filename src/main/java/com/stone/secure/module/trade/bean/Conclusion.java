package com.stone.secure.module.trade.bean;

/**
 * 风向标结论 分为看空、看多、极度空、极度多、中性、未知
 */
public enum Conclusion {
    /**
     * The adapter shows EXTREMELESS as 看空 and EXTREMEMORE as 看多.
     */
    BEBEARISH,//看空
    SEEMORE,//看多
    EXTREMELESS,//极度空
    EXTREMEMORE,//极度多
    NEUTRAL,//中性
    UNKNOWN//未知
}
