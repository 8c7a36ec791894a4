/*
 * Holds K-line JSON strings in memory, keyed by symbol and then by period, each stamped with the
 * time it was stored. getLine treats an entry as fresh while fewer than `period` whole minutes
 * have passed, so period is in minutes and time is in milliseconds. A stale entry is removed the
 * first time it is looked up. The maps are not synchronized.
 */
package com.stone.secure.database.manager;

import java.util.HashMap;

public class KLineCache {

    private static final KLineCache manager = new KLineCache();
    private HashMap<String, HashMap<Integer, LineCache>> lineData = new HashMap<>();

    public static KLineCache instance() {
        return manager;
    }

    /**
     * Replaces any earlier entry for the same symbol and period.
     */
    public void putLine(String symbol, int period, long time, String khLineData) {
        LineCache cache = new LineCache();
        cache.startTime = time;
        cache.json = khLineData;

        HashMap<Integer, LineCache> dataHashMap;
        if (!lineData.containsKey(symbol)) {
            dataHashMap = new HashMap<>();
            lineData.put(symbol, dataHashMap);
        } else {
            dataHashMap = lineData.get(symbol);
        }

        dataHashMap.put(period, cache);
    }

    public String getLine(String symbol, int period, long time) {
        if (lineData.containsKey(symbol)) {
            HashMap<Integer, LineCache> dataHashMap = lineData.get(symbol);
            if (dataHashMap.containsKey(period)) {
                LineCache lineCache = dataHashMap.get(period);
                long diff = time - lineCache.startTime;
                // 没有超过周期
                int i = (int) (diff / 1000 / 60);
                if (i < period) {
                    return lineCache.json;
                } else {
                    dataHashMap.remove(period);
                }
            }
        }
        return null;
    }

    public static class LineCache {
        public long startTime;
        public String json;
    }
}
