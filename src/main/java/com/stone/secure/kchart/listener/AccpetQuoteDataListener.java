package com.stone.secure.kchart.listener;

import com.stone.secure.kchart.entity.KCandleObj;

import java.util.List;

/**
 * Live quotes merged into the candle list. Both get the whole list, the newest candle last.
 */
public interface AccpetQuoteDataListener {
    /**
     * The quote fell inside the last candle, which was updated in place.
     */
    void quoteIn(List<KCandleObj> list);

    /**
     * The quote fell past the last candle, so a new candle was appended.
     */
    void quoteOut(List<KCandleObj> list);
}
