/*
 * Keeps a process-wide, in-memory cache of trade records in two maps keyed by OrderId, one for
 * current trades and one for historical trades, plus a single GroupEntity. Batches of current
 * trades have their three time fields normalized through
 * SocketTransactionManager.checkDateFormatWithT, and an entry whose Operation equals 1 is moved
 * out of the current map and into history through toHistory. Most public methods synchronize on
 * the one instance, so map updates and snapshot reads do not interleave. The getters return new
 * lists in HashMap order, not sorted.
 */
package com.stone.secure.database.manager;

import com.stone.secure.bean.socket.GroupEntity;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TradeManager {
    protected String TAG = "" + this.getClass().getSimpleName().toString();

    /**
     * Holder idiom: the JVM creates INSTANCE once, when instance() first touches this nested
     * class.
     */
    private static class TradeHold {
        private static TradeManager INSTANCE = new TradeManager();
    }

    public static TradeManager instance() {
        return TradeHold.INSTANCE;
    }

    /**
     * Both maps are keyed by OrderId, so storing a record with an existing id replaces the earlier
     * one.
     */
    private HashMap<String, TradeInfoEntity.DataBean> mMapTradeInfo = new HashMap<String, TradeInfoEntity.DataBean>();
    private HashMap<String, TradeHistoryEntity.DataBean> mMapTradeHistory = new HashMap<String, TradeHistoryEntity.DataBean>();
    private GroupEntity groupEntity;

    private TradeManager() {
    }

    public synchronized void delTradeHistory(String id) {
        mMapTradeHistory.remove(id);
    }

    public synchronized void putTradeInfo(TradeInfoEntity.DataBean entity) {
        // Unlike putTradeInfos, the entity is stored as given, without time normalization or the
        // Operation check.
        mMapTradeInfo.put(entity.OrderId, entity);
    }

    public synchronized void delTradeInfo(String id) {
        mMapTradeInfo.remove(id);
    }

    public synchronized TradeInfoEntity.DataBean getTradeInfo(String id) {
        TradeInfoEntity.DataBean entity = mMapTradeInfo.get(id);
        return entity;
    }

    public synchronized TradeHistoryEntity.DataBean getTradeHistory(String id) {
        TradeHistoryEntity.DataBean entity = mMapTradeHistory.get(id);
        return entity;
    }

    /**
     * Resets all cached state, including the group; clearCurrTrade and clearHistoryTrade each
     * empty only one map.
     */
    public synchronized void clear() {
        mMapTradeInfo.clear();
        mMapTradeHistory.clear();
        groupEntity = null;
    }

    /**
     * 清除当前交易
     */
    public synchronized void clearCurrTrade(){
        mMapTradeInfo.clear();
    }

    /**
     * 清除历史交易
     */
    public synchronized void clearHistoryTrade(){
        mMapTradeHistory.clear();
    }

    /**
     * A null list is ignored. Entries are applied in list order, so for [A with Operation 0, A
     * with Operation 1], A ends up only in history.
     */
    public synchronized void putTradeInfos(List<TradeInfoEntity.DataBean> entitys) {
        if (entitys != null) {
            for (TradeInfoEntity.DataBean entity : entitys) {
                entity.CloseTime = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.CloseTime);
                entity.OpenTime = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.OpenTime);
                entity.Expiration = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.Expiration);
                if (entity.Operation == 1) {
                    mMapTradeInfo.remove(entity.OrderId);
                    // The times are already normalized at this point; putTradeHistory runs
                    // checkDateFormatWithT again on the copy. The nested synchronized call
                    // re-enters the lock already held.
                    putTradeHistory(toHistory(entity));
                } else {
                    mMapTradeInfo.put(entity.OrderId, entity);
                }
            }
        }
    }

    /**
     * The result is always a new list. With removeTicket set, entries whose Comment
     * TradeUtil.isTicketOrder accepts are dropped; for example, 3 trades with one ticket comment
     * return 2.
     */
    public synchronized List<TradeInfoEntity.DataBean> getAllTradeInfo(boolean removeTicket) {
        Collection<TradeInfoEntity.DataBean> values = mMapTradeInfo.values();
        List<TradeInfoEntity.DataBean> all = new ArrayList<TradeInfoEntity.DataBean>();
        all.addAll(values);
        // An empty snapshot is returned as is, without filtering.
        if(removeTicket && !SysUtil.isEmpty(all)){
            List<TradeInfoEntity.DataBean> newTradeList = new ArrayList<TradeInfoEntity.DataBean>();
            for (int i = 0; i < all.size();i++){
                if(!TradeUtil.isTicketOrder(all.get(i).Comment)){
                    newTradeList.add(all.get(i));
                }
            }
            return newTradeList;
        }else {
            return all;
        }
    }


    /**
     * Mutates the passed object's time fields in place before caching it.
     */
    public synchronized void putTradeHistory(TradeHistoryEntity.DataBean entity) {
        entity.CloseTime = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.CloseTime);
        entity.OpenTime = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.OpenTime);
        entity.Expiration = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.Expiration);
        mMapTradeHistory.put(entity.OrderId, entity);
    }

    public synchronized void putTradeHistorys(List<TradeHistoryEntity.DataBean> entitys) {
        if (entitys != null) {
            for (TradeHistoryEntity.DataBean entity : entitys) {
                entity.CloseTime = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.CloseTime);
                entity.OpenTime = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.OpenTime);
                entity.Expiration = SocketTransactionManager.getInstance().checkDateFormatWithT(entity.Expiration);
                mMapTradeHistory.put(entity.OrderId, entity);
            }
        }
    }

    /**
     * Copies the values into a new list, so adding or removing items does not touch the map, but
     * the elements are the cached objects themselves.
     */
    public synchronized List<TradeHistoryEntity.DataBean> getAllTradeHistory() {
        Collection<TradeHistoryEntity.DataBean> values = mMapTradeHistory.values();
        List<TradeHistoryEntity.DataBean> all = new ArrayList<TradeHistoryEntity.DataBean>();
        all.addAll(values);
        return all;
    }

    public synchronized void putGroupEntity(GroupEntity entity) {
        this.groupEntity = entity;
    }

    /**
     * Not synchronized; reads the field directly.
     */
    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    /**
     * Builds a new history record field by field; only the fields listed here carry over from the
     * open trade.
     */
    private TradeHistoryEntity.DataBean toHistory(TradeInfoEntity.DataBean entity) {
        TradeHistoryEntity.DataBean history = new TradeHistoryEntity.DataBean();
        history.OrderId = entity.OrderId;
        history.Symbol = entity.Symbol;
        history.Command = entity.Command;
        history.Volume = entity.Volume;
        history.OpenTime = entity.OpenTime;
        history.OpenPrice = entity.OpenPrice;
        history.ClosePrice = entity.ClosePrice;
        history.CloseTime = entity.CloseTime;
        history.StopLoss = entity.StopLoss;
        history.OrderSwaps = entity.OrderSwaps;
        history.TakeProfit = entity.TakeProfit;
        history.Profit = entity.Profit;
        history.Commission = entity.Commission;
        history.Taxes = entity.Taxes;
        // Digits from SymbolManager take precedence when the symbol is known; otherwise the
        // trade's own Digits value is kept.
        if (SymbolManager.instance().getSymbol(entity.Symbol) != null) {
            history.Digits = SymbolManager.instance().getSymbol(entity.Symbol).Digits;
        } else {
            history.Digits = entity.Digits;
        }
        history.Comment = entity.Comment;
        return history;
    }
}
