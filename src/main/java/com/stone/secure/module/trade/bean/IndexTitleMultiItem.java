/*
 * Wraps a section title and its vote counts as item type 0, which the adapter binds to the index
 * title layout.
 */
package com.stone.secure.module.trade.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IndexTitleMultiItem implements MultiItemEntity ,Serializable {
    /**
     * Zero here is a type id, distinct from 1, 2 and 3.
     */
    public static final int TITLE_AREA = 0;

    private IndexTitleResult result;

    public IndexTitleResult getResult() {
        return result;
    }

    public void setResult(IndexTitleResult result) {
        this.result = result;
    }

    @Override
    public int getItemType() {
        return TITLE_AREA;
    }


}
