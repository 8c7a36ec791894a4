/*
 * Wraps the BBI result as item type 3. The adapter rounds its value to two places, maps its
 * conclusion to a coloured verdict and wires the chart and help taps.
 */
package com.stone.secure.module.trade.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HSIndexMultiItem implements MultiItemEntity,Serializable {

    public static final int XINGSHENINDEX_AREA = 3;//BBI区域

    /**
     * Must be set before binding; a null result makes the adapter's BBI binder stop at its first
     * read.
     */
    private HSResult result;

    public HSResult getResult() {
        return result;
    }

    public void setResult(HSResult result) {
        this.result = result;
    }

    @Override
    public int getItemType() {
        return XINGSHENINDEX_AREA;
    }
}
