/*
 * Keeps a short recent-quote history for each symbol that has been opened. open starts tracking a
 * symbol, or appends when it is already tracked. add appends only to tracked symbols, close drops
 * one symbol, and getList returns a copy. Every method synchronizes on the single instance. The
 * copy lets callers iterate without holding the lock.
 */
package com.stone.secure.database.manager;

import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.database.LimitList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 各口令的报价缓存，方法均为同步，防止并发修改异常
 */
public class PriceCache {
    private HashMap<String, LimitList<QuoteEntity.DataBean>> mMapQuote = new HashMap<>();

    public static PriceCache instance() {
        return PriceHold.INSTANCE;
    }

    private PriceCache() {
    }

    public synchronized void open(String symbol, QuoteEntity.DataBean bean) {
        LimitList<QuoteEntity.DataBean> list;
        if (mMapQuote.containsKey(symbol)) {
            list = mMapQuote.get(symbol);
        } else {
            // Each symbol's list is created with limit 125 on its first open.
            list = new LimitList<>(125);
            mMapQuote.put(symbol, list);
        }
        if (list == null) return;
        list.add(bean);
    }

    public synchronized void close(String symbol) {
        mMapQuote.remove(symbol);
    }

    public synchronized void clear() {
        mMapQuote.clear();
    }

    public synchronized void add(String symbol, QuoteEntity.DataBean bean) {
        // Quotes for symbols that were never opened, or were already closed, are dropped.
        if (mMapQuote.containsKey(symbol)) {
            LimitList<QuoteEntity.DataBean> list = mMapQuote.get(symbol);
            if (list == null) return;
            list.add(bean);
        }
    }

    public synchronized List<QuoteEntity.DataBean> getList(String symbol) {
        List<QuoteEntity.DataBean> dataBeans = new ArrayList<>();
        if (mMapQuote.containsKey(symbol)) {
            LimitList<QuoteEntity.DataBean> list = mMapQuote.get(symbol);
            // open never stores a null list, so this only fails if a null value has been put in
            // the map.
            Objects.requireNonNull(list);
            dataBeans.addAll(list.getList());
        }
        return dataBeans;
    }

    // 使用内部类保证单例
    private static class PriceHold {
        /**
         * The holder class is initialized on the first instance() call, and the JVM guarantees a
         * single PriceCache.
         */
        private static PriceCache INSTANCE = new PriceCache();
    }
}
