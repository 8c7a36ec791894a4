/*
 * One section of a multi-type list: the type given to the constructor is returned by getItemType,
 * which BaseQuickAdapter's multi-item support uses to pick a layout. It carries three RealTimeItem
 * lists, for current holdings, pending orders and closed orders; PendAndCloseOrderAdapter renders
 * the pending and closed kinds, chosen by these same constants.
 */
package com.stone.secure.module.researchinstitute.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RealTimeStrategyDataItem implements MultiItemEntity {

    /**
     * Default value, though the only constructor always overwrites it.
     */
    public static final int ITEM_TYPE_NONE = -1;
    public static final int ITEM_TYPE_CURR_HOLD = 2;
    public static final int ITEM_TYPE_PENDING_ORDER = 3;
    public static final int ITEM_TYPE_CLOSE_ORDER = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    @ItemType
    private int mItemType = ITEM_TYPE_NONE;

    /**
     * Not initialized here, so each list is null until its setter is called.
     */
    private List<RealTimeItem> Orders, Limit, Close;

    public RealTimeStrategyDataItem(@ItemType int type) {
        mItemType = type;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    //当前持仓列表
    public List<RealTimeItem> getOrders() {
        return Orders;
    }

    public void setOrders(List<RealTimeItem> orders) {
        Orders = orders;
    }

    //挂单列表
    public List<RealTimeItem> getLimit() {
        return Limit;
    }

    public void setLimit(List<RealTimeItem> limit) {
        Limit = limit;
    }

    //平仓列表
    public List<RealTimeItem> getClose() {
        return Close;
    }

    public void setClose(List<RealTimeItem> close) {
        Close = close;
    }
}
