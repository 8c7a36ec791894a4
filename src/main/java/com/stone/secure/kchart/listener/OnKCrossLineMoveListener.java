package com.stone.secure.kchart.listener;

import com.stone.secure.kchart.entity.KCandleObj;

/**
 * Cross line of a chart: the candle under it, the price at its horizontal line and the candle's
 * index in the chart's list.
 */
public interface OnKCrossLineMoveListener {
    void onCrossLineMove(KCandleObj kCandleObj, double value, int index);

    void onCrossLineHide();
}
