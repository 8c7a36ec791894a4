/*
 * Receives the latest candle whenever the displayed price changes.
 */
package com.stone.secure.module.market.interfa;

import com.stone.secure.kchart.entity.KCandleObj;

public interface OnPriceListener {
    void onPriceChanged(KCandleObj candleObj);
}
