package com.stone.secure.module.helper;

import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.module.trade.bean.Conclusion;
import com.stone.secure.module.trade.bean.ConclusionMultiItem;
import com.stone.secure.module.trade.bean.IndexValueMultiItem;
import com.stone.secure.module.trade.bean.IndexValueResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Q7's wind vane: each indicator votes, and the votes make the verdict at the top of the list. */
public class WindVaneDataMangerTest {

    /** 320 candles of 15 minutes, each step a little larger than the last, with a small zigzag. */
    private static List<KCandleObj> trend(double step) {
        List<KCandleObj> list = new ArrayList<>();
        double close = 2000;
        for (int i = 0; i < 320; i++) {
            double open = close;
            close += step * (1 + i / 100.0) + (i % 2 == 0 ? 0.3 : -0.3);
            KCandleObj k = new KCandleObj();
            k.setOpen(open);
            k.setClose(close);
            k.setHigh(Math.max(open, close) + 0.5);
            k.setLow(Math.min(open, close) - 0.5);
            k.setTimemillis(1_700_000_000_000L + i * 900_000L);
            list.add(k);
        }
        return list;
    }

    /** The verdict, then each indicator's name and vote. */
    private static Map<String, Conclusion> votes(List<MultiItemEntity> list) {
        Map<String, Conclusion> votes = new HashMap<>();
        votes.put("verdict", ((ConclusionMultiItem) list.get(0)).getResult().getConclusion());
        for (MultiItemEntity e : list) {
            if (e instanceof IndexValueMultiItem) {
                IndexValueResult r = ((IndexValueMultiItem) e).getValueResult();
                votes.put(r.getIndexName(), r.getConclusion());
            }
        }
        return votes;
    }

    @Test
    public void aRiseReadsBullishAndAFallBearish() {
        List<MultiItemEntity> rise = new WindVaneDataManger(trend(1)).getMultiItemEntityList();
        // the verdict, two titles, 16 indicators and the BBI
        assertEquals(20, rise.size());
        Map<String, Conclusion> up = votes(rise);
        Map<String, Conclusion> down = votes(new WindVaneDataManger(trend(-1)).getMultiItemEntityList());
        assertEquals(Conclusion.EXTREMEMORE, up.get("verdict"));
        assertEquals(Conclusion.EXTREMELESS, down.get("verdict"));
        for (String ma : new String[]{"MA5", "MA10", "MA20", "MA50", "MA100", "MA200"}) {
            assertEquals(ma, Conclusion.SEEMORE, up.get(ma));
            assertEquals(ma, Conclusion.BEBEARISH, down.get(ma));
        }
        assertEquals(Conclusion.SEEMORE, up.get("MACD (12,26,9)"));
        assertEquals(Conclusion.BEBEARISH, down.get("MACD (12,26,9)"));
        // DeM reads against the trend: above 0.7 bearish, below 0.3 bullish
        assertEquals(Conclusion.BEBEARISH, up.get("DeM (14)"));
        assertEquals(Conclusion.SEEMORE, down.get("DeM (14)"));
    }
}
