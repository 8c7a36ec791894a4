/*
 * Marks the header row of the list as item type 2; the adapter binds that type to a view that
 * loads its own data and does not read result.
 */
package com.stone.secure.module.trade.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ConclusionMultiItem implements MultiItemEntity,Serializable {

    /**
     * Must stay distinct from the other row types 0, 1 and 3.
     */
    public static final int CONCLUSION_AREA = 2;
    private ConclusionResult result;

    public ConclusionResult getResult() {
        return result;
    }

    public void setResult(ConclusionResult result) {
        this.result = result;
    }

    @Override
    public int getItemType() {
        return CONCLUSION_AREA;
    }

}
