/*
 * Callbacks for a K-line crosshair moving over a candle and hiding.
 */
package com.stone.secure.module.market.interfa;

import com.stone.secure.kchart.entity.KCandleObj;

public interface OnKCrossListener {

    void onCrossLineMove(KCandleObj kCandleObj,double price);

    void onCrossLineHide();
}
