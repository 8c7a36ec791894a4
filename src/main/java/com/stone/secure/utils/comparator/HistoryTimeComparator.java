package com.stone.secure.utils.comparator;

import com.stone.secure.bean.socket.TradeHistoryEntity;

import java.util.Comparator;

/**
 * 历史订单按平仓时间倒序，最新平仓的在前；时间相同按订单号倒序。
 */
public class HistoryTimeComparator implements Comparator<TradeHistoryEntity.DataBean> {

    @Override
    public int compare(TradeHistoryEntity.DataBean o1, TradeHistoryEntity.DataBean o2) {
        int result = TradeTimeComparator.compareText(o2.CloseTime, o1.CloseTime);
        if (result == 0) {
            result = TradeTimeComparator.compareOrderId(o2.OrderId, o1.OrderId);
        }
        return result;
    }
}
