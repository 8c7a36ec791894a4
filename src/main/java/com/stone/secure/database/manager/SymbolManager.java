/*
 * Holds the live market data in memory: the latest quote per symbol, symbol definitions in arrival
 * order, and candle lists keyed by period. putSymbols seeds a quote from each definition's Ask and
 * Bid. putQuotes replaces quotes and widens the symbol's High and Low. Both run time strings
 * through checkDateFormatWithT. Collection getters return new lists, but the beans inside are
 * shared, so edits to them change the stored data. Most methods are synchronized on the single
 * instance.
 */
package com.stone.secure.database.manager;

import com.stone.secure.bean.socket.OpenTimePeriod;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.CompileManger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Description:   市场信息及数据维护 1 实时价格
 * 2 本地市场 切换 显示
 * 3 K线
 */
public class SymbolManager {
    //这是实时的价格
    private HashMap<String, QuoteEntity.DataBean> mMapQuote = new HashMap<>();

    //这是口令信息
    private LinkedHashMap<String, SymbolEntity.DataBean> mMapSymbol = new LinkedHashMap<>();
    /**
     * Keyed by a period string.
     */
    private HashMap<String, List<KCandleObj>> candleObjMap = new HashMap<>();


    public static SymbolManager instance() {
        return SymbolHold.INSTANCE;
    }

    private SymbolManager() {
    }

    public synchronized void clear() {
        // Only quotes and symbols are cleared; candle lists keep their data.
        mMapQuote.clear();
        mMapSymbol.clear();
    }

    /// <summary>
    /// 添加口令
    /// </summary>
    /// <param name="symbol"></param>
    public synchronized void putSymbol(SymbolEntity.DataBean symbol) {
        // Reinserting an existing name replaces the bean but keeps its original position in the
        // LinkedHashMap.
        mMapSymbol.put(symbol.Name, symbol);
    }

    public synchronized void putSymbols(List<SymbolEntity.DataBean> list) {
        if (list == null || list.isEmpty()) return;
        for (SymbolEntity.DataBean b : list) {

            // In approval mode these three names are skipped, so they get neither a symbol entry
            // nor a seeded quote.
            if (CompileManger.getInstance().isApprovalMode()) {
                // 过滤原油,国际油价指数,美元指数,
                if (b.Name.equals("XTIUSD") || b.Name.equals("USOIL") || b.Name.equals("DollarIndex"))
                    continue;
            }


            // Seeds a quote from the definition, so each symbol has a price before any quote push
            // arrives. This overwrites any live quote already held for it.
            QuoteEntity.DataBean quoteEntity = new QuoteEntity.DataBean();
            quoteEntity.Symbol = b.Name;
            quoteEntity.Ask = b.Ask;
            quoteEntity.Bid = b.Bid;
            quoteEntity.TickTime = SocketTransactionManager.getInstance().checkDateFormatWithT(b.LastTickTime);
            // Opening-time strings are normalized in place on the caller's objects.
            for (List<OpenTimePeriod> periods : b.OpeningTime) {
                for (OpenTimePeriod period : periods) {
                    period.setC(SocketTransactionManager.getInstance().checkDateFormatWithT(period.getC()));
                    period.setO(SocketTransactionManager.getInstance().checkDateFormatWithT(period.getO()));
                }
            }
            mMapQuote.put(quoteEntity.Symbol, quoteEntity);
            mMapSymbol.put(b.Name, b);
        }
    }

    public synchronized SymbolEntity.DataBean getSymbol(String symbol) {
        return mMapSymbol.get(symbol);
    }

    public synchronized List<SymbolEntity.DataBean> getAllSymbol() {
        Collection<SymbolEntity.DataBean> dataBeans = mMapSymbol.values();
        return new ArrayList<>(dataBeans);
    }

    public synchronized List<String> getAllSymbolName() {
        Set<String> simpleSet = mMapSymbol.keySet();
        return new ArrayList<>(simpleSet);
    }

    public synchronized void delSymbol(String symbol) {
        mMapSymbol.remove(symbol);
    }

    public synchronized void putQuote(QuoteEntity.DataBean symbol) {
        mMapQuote.put(symbol.Symbol, symbol);
    }

    public synchronized void delQuote(String symbol) {
        mMapQuote.remove(symbol);
    }

    public synchronized void putQuotes(List<QuoteEntity.DataBean> list) {
        if (list == null || list.isEmpty()) return;
        for (QuoteEntity.DataBean b : list) {
            // The caller's bean is normalized in place and stored as is, without a copy.
            b.TickTime = SocketTransactionManager.getInstance().checkDateFormatWithT(b.TickTime);
            mMapQuote.put(b.Symbol, b);

            SymbolEntity.DataBean dataBean = mMapSymbol.get(b.Symbol);
            if (dataBean != null) {
                // Widens the day range in place using Bid. For example, High 1.2000 with Bid
                // 1.2010 becomes 1.2010. Beans from getSymbol see the change.
                if (dataBean.High < b.Bid) dataBean.High = b.Bid;
                if (dataBean.Low > b.Bid) dataBean.Low = b.Bid;
            }
        }
    }

    public synchronized boolean hasQuote(String key) {
        return mMapQuote.containsKey(key);
    }

    public synchronized boolean hasSymbol(String key) {
        return mMapSymbol.containsKey(key);
    }

    public synchronized QuoteEntity.DataBean getQuote(String symbol) {
        return mMapQuote.get(symbol);
    }

    /**
     * 获取全部实时价格的副本
     *
     * @return 数据
     */
    public synchronized List<QuoteEntity.DataBean> getAllQuote() {
        Collection<QuoteEntity.DataBean> dataBeans = mMapQuote.values();
        return new ArrayList<>(dataBeans);
    }


    public boolean isQuoteEmpty() {
        return mMapQuote == null || mMapQuote.isEmpty();
    }

    public boolean isSymbolEmpty() {
        return mMapSymbol == null || mMapSymbol.isEmpty();
    }

    /**
     * A null or empty list is ignored, so the previous list for that period stays.
     */
    public synchronized void putKCandleObj(String period, List<KCandleObj> kCandleObj) {
        if (kCandleObj == null || kCandleObj.isEmpty()) return;
        candleObjMap.put(period, kCandleObj);
    }

    public synchronized List<KCandleObj> getCandleObjList(String period) {
        // Gives null when nothing has been stored for the period.
        return candleObjMap.get(period);
    }

    // 对对象保证单例模式
    private static class SymbolHold {
        /**
         * Created lazily on the first instance() call through holder-class initialization.
         */
        private static SymbolManager INSTANCE = new SymbolManager();
    }
}
