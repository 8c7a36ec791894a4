/*
 * Multi-type list item of view type REAL_TIME_TRADE (1) that carries trade entries of the element
 * type RealMarqueeLayoutAdapter takes; the list stays null until setData is called.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.net.rxnet.result.RealTimeTradeResult;

import java.util.List;

public class RealTimeTradeMultiItem implements MultiItemEntity {
    public static final int REAL_TIME_TRADE = 1;

    private List<RealTimeTradeResult.RealTimeTradeEntity> data;

    public List<RealTimeTradeResult.RealTimeTradeEntity> getData() {
        return data;
    }

    public void setData(List<RealTimeTradeResult.RealTimeTradeEntity> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return REAL_TIME_TRADE;
    }
}
