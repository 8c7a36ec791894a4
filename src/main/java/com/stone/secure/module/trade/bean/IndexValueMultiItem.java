/*
 * Wraps one indicator reading as item type 1; the adapter binds it to a single row with name,
 * value and verdict.
 */
package com.stone.secure.module.trade.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IndexValueMultiItem implements MultiItemEntity ,Serializable {
    public static final int INDEX_VALUE_AREA = 1;//指标数值区域

    /**
     * Must be set before binding, since the adapter's first read of it is the name.
     */
    private IndexValueResult valueResult;

    public void setValueResult(IndexValueResult valueResult) {
        this.valueResult = valueResult;
    }

    public IndexValueResult getValueResult() {
        return valueResult;
    }

    @Override
    public int getItemType() {
        return INDEX_VALUE_AREA;
    }

}
