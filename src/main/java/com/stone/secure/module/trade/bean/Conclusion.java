package com.stone.secure.module.trade.bean;

/**
 * 风向标结论 分为看空、看多、极度空、极度多、中性、未知
 */
public enum Conclusion {
    /**
     * The adapter has display cases only for BEBEARISH, SEEMORE, NEUTRAL and UNKNOWN.
     */
    BEBEARISH,//看空
    SEEMORE,//看多
    EXTREMELESS,//极度空
    EXTREMEMORE,//极度多
    NEUTRAL,//中性
    UNKNOWN//未知
}
