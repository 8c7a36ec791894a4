package com.stone.secure.kchart.listener;

import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;

import java.util.List;

/**
 * Receives the candle history once a request of the helper returns candles.
 */
public interface AccpetCandleDataListener {
    void onAcceptData(KchartNetWorkHelper helper, List<KCandleObj> list);
}
