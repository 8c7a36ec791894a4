package com.stone.secure.utils.comparator;

import com.stone.secure.bean.socket.TradeInfoEntity;

import java.util.Comparator;

/**
 * 持仓/挂单按开仓时间倒序，最新的在前；时间相同按订单号倒序。
 * OpenTime 为 "yyyy-MM-ddTHH:mm:ss"，可直接按字符串比较。
 */
public class TradeTimeComparator implements Comparator<TradeInfoEntity.DataBean> {

    @Override
    public int compare(TradeInfoEntity.DataBean o1, TradeInfoEntity.DataBean o2) {
        int result = compareText(o2.OpenTime, o1.OpenTime);
        if (result == 0) {
            result = compareOrderId(o2.OrderId, o1.OrderId);
        }
        return result;
    }

    static int compareText(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    static int compareOrderId(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (Exception e) {
            return compareText(a, b);
        }
    }
}
