package com.stone.secure.kchart.helper;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.database.manager.KLineCache;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.listener.AccpetCandleDataListener;
import com.stone.secure.kchart.listener.AccpetQuoteDataListener;
import com.stone.secure.kchart.listener.AccpetQutoNoDataListener;
import com.stone.secure.kchart.listener.OnLoadListener;
import com.stone.secure.kchart.util.KDateUtil;
import com.stone.secure.kchart.util.UrlQueueManager;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.KchartCallBack;
import com.stone.secure.net.rxnet.result.KchartRequestBase64Result;
import com.stone.secure.net.rxnet.result.KchartRequestResult;
import com.stone.secure.net.rxnet.result.KchartResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Loads the candle history of one symbol and period, then keeps it current with the live quotes.
 * The request goes as {b} (KchartRequestBase64Result) to each TRADEINFOSERVERS host in turn; the
 * reply is a JSON array of {b}, each b the Base64 of a UTF-8 JSON array of candles
 * (KchartResult keys t, o, h, l, c, v), oldest first. Every callback runs on the main thread.
 */
public class KchartNetWorkHelper {

    public static final String URL_SUFFIX = "/KLine/KLineRequest";

    private String mSymbol;
    /**
     * Minutes per candle, e.g. 15 or 1440.
     */
    private int mPeriod;
    /**
     * How many of the latest candles to ask for; 0 asks for the last 24 hours (time-share).
     */
    private int mCount;
    private OnLoadListener mLoadListener;
    /**
     * When true a reply younger than one period is taken from KLineCache instead of the server.
     */
    private boolean isCache;
    private List<AccpetCandleDataListener> candleListeners = new ArrayList<>();
    private List<AccpetQuoteDataListener> quoteListeners = new ArrayList<>();
    private List<AccpetQutoNoDataListener> qutoNoDataListeners = new ArrayList<>();
    private List<KCandleObj> mData = new ArrayList<>();
    /**
     * Cleared by unRegister; replies and quotes that arrive later are dropped.
     */
    private boolean isRegister = true;

    /**
     * A helper that loads nothing; unRegister is still safe to call.
     */
    public KchartNetWorkHelper() {
    }

    public KchartNetWorkHelper(String symbol, int period, int count, OnLoadListener loadListener) {
        this(symbol, period, count, loadListener, false);
    }

    public KchartNetWorkHelper(String symbol, int period, int count, OnLoadListener loadListener, boolean isCache) {
        this.mSymbol = symbol;
        this.mPeriod = period;
        this.mCount = count;
        this.mLoadListener = loadListener;
        this.isCache = isCache;
    }

    public void registerCandle(AccpetCandleDataListener listener) {
        if (listener != null && !candleListeners.contains(listener)) {
            candleListeners.add(listener);
        }
    }

    public void registerQuote(AccpetQuoteDataListener listener) {
        if (listener != null && !quoteListeners.contains(listener)) {
            quoteListeners.add(listener);
        }
    }

    /**
     * For a screen that only re-reads the cached quotes: told of every quote message, with no
     * history to load.
     */
    public void registerQutoNoData(AccpetQutoNoDataListener listener) {
        if (listener != null && !qutoNoDataListeners.contains(listener)) {
            qutoNoDataListeners.add(listener);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops every callback of this helper, including a request still on its way.
     */
    public void unRegister() {
        isRegister = false;
        candleListeners.clear();
        quoteListeners.clear();
        qutoNoDataListeners.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requests the history; also used to retry after an error.
     */
    public void sendData() {
        if (!isRegister || mSymbol == null) {
            return;
        }
        if (mLoadListener != null) {
            mLoadListener.onLoading();
        }
        if (isCache) {
            String json = KLineCache.instance().getLine(cacheKey(), mPeriod, System.currentTimeMillis());
            if (json != null) {
                onCandles(toCandles(fromJson(json)));
                return;
            }
        }
        KchartRequestResult request = new KchartRequestResult();
        request.setSymbol(mSymbol);
        request.setPeriod(mPeriod);
        request.setLatestCount(mCount);
        int now = (int) (System.currentTimeMillis() / 1000);
        request.setStartTime(mCount == 0 ? now - 24 * 60 * 60 : 0);
        request.setEndTime(now);
        KchartRequestBase64Result body = new KchartRequestBase64Result();
        body.setB(request);
        request(new UrlQueueManager(Api.BaseDefaultApi.TRADEINFOSERVERS), body);
    }

    /**
     * Sends to the next host of the queue; a failure moves on to the one after, and onError comes
     * only when the queue is used up.
     */
    private void request(final UrlQueueManager urlQueueManager, final KchartRequestBase64Result body) {
        String baseUrl = urlQueueManager.next();
        if (baseUrl == null) {
            onFailed();
            return;
        }
        RxHttpManager.requestKchartData(baseUrl + URL_SUFFIX, body, new KchartCallBack() {
            @Override
            public void onSuccess(List<KchartRequestBase64Result> result) {
                if (!isRegister) {
                    return;
                }
                List<KchartResult> candles = new ArrayList<>();
                if (result != null) {
                    for (KchartRequestBase64Result item : result) {
                        if (item != null && item.getB() != null) {
                            candles.addAll(fromJson(new String(Base64.decode(item.getB(), Base64.DEFAULT), Charset.forName("UTF-8"))));
                        }
                    }
                }
                if (isCache && !candles.isEmpty()) {
                    KLineCache.instance().putLine(cacheKey(), mPeriod, System.currentTimeMillis(), new Gson().toJson(candles));
                }
                onCandles(toCandles(candles));
            }

            @Override
            public void onFailure(Exception e) {
                if (!isRegister) {
                    return;
                }
                if (urlQueueManager.hasNext()) {
                    request(urlQueueManager, body);
                } else {
                    onFailed();
                }
            }
        });
    }

    /**
     * The count is part of the key, so the time-share (period 1, count 0) and the M1 candles
     * (period 1, count 1000) are cached apart.
     */
    private String cacheKey() {
        return mSymbol + "_" + mCount;
    }

    private void onFailed() {
        if (isRegister && mLoadListener != null) {
            mLoadListener.onError();
        }
    }

    private List<KchartResult> fromJson(String json) {
        List<KchartResult> results = new Gson().fromJson(json, new TypeToken<List<KchartResult>>() {
        }.getType());
        return results == null ? new ArrayList<KchartResult>() : results;
    }

    private List<KCandleObj> toCandles(List<KchartResult> results) {
        List<KCandleObj> list = new ArrayList<>();
        for (KchartResult item : results) {
            KCandleObj obj = new KCandleObj();
            obj.setOpen(item.getOpenPrice());
            obj.setHigh(item.getHighPrice());
            obj.setLow(item.getLowPrice());
            obj.setClose(item.getClosePrice());
            String time = item.getPriceTime() == null ? "" : item.getPriceTime().replace("T", " ");
            obj.setTime(time);
            obj.setTimemillis(KDateUtil.getTime(time) * 1000L);
            list.add(obj);
        }
        return list;
    }

    private void onCandles(List<KCandleObj> list) {
        if (!isRegister) {
            return;
        }
        mData = list;
        if (mData.isEmpty()) {
            if (mLoadListener != null) {
                mLoadListener.onEmpty();
            }
            return;
        }
        if (mLoadListener != null) {
            mLoadListener.onSuccess();
        }
        for (AccpetCandleDataListener listener : new ArrayList<>(candleListeners)) {
            listener.onAcceptData(this, mData);
        }
        // Quotes are merged only once there is a history to merge them into.
        if (!quoteListeners.isEmpty() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Merges the Bid of this symbol from a quote message into the candles: inside the last
     * candle's period it moves that candle's close, high and low (quoteIn); past it, a new candle
     * opens at the start of the period the quote falls in (quoteOut).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMsg(SocketReceiveEvent event) {
        if (!isRegister || event.type != 0 || !(event.object instanceof QuoteEntity)) {
            return;
        }
        for (AccpetQutoNoDataListener listener : new ArrayList<>(qutoNoDataListeners)) {
            listener.onAccpetQuto();
        }
        QuoteEntity entity = (QuoteEntity) event.object;
        if (entity.Data == null || mData.isEmpty()) {
            return;
        }
        for (QuoteEntity.DataBean quote : entity.Data) {
            if (quote == null || !mSymbol.equals(quote.Symbol)) {
                continue;
            }
            KCandleObj last = mData.get(mData.size() - 1);
            long periodSecond = mPeriod * 60L;
            long lastSecond = last.getTimemillis() / 1000;
            long tickSecond = KDateUtil.getTime(quote.TickTime);
            if (tickSecond == 0 || tickSecond < lastSecond + periodSecond) {
                last.setClose(quote.Bid);
                last.setHigh(Math.max(last.getHigh(), quote.Bid));
                last.setLow(Math.min(last.getLow(), quote.Bid));
                for (AccpetQuoteDataListener listener : new ArrayList<>(quoteListeners)) {
                    listener.quoteIn(mData);
                }
            } else {
                long start = lastSecond + (tickSecond - lastSecond) / periodSecond * periodSecond;
                KCandleObj obj = new KCandleObj();
                obj.setOpen(quote.Bid);
                obj.setHigh(quote.Bid);
                obj.setLow(quote.Bid);
                obj.setClose(quote.Bid);
                obj.setTimemillis(start * 1000);
                obj.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(start * 1000)));
                mData.add(obj);
                for (AccpetQuoteDataListener listener : new ArrayList<>(quoteListeners)) {
                    listener.quoteOut(mData);
                }
            }
        }
    }
}
