/*
 * Multi-type list item of view type QUOTATION_AREA (2) that holds a list of quotes and a map of
 * conclusions keyed by string. The quote list stays null until it is set, while the map exists
 * from construction.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.module.trade.bean.Conclusion;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotationMultiItem implements MultiItemEntity, Serializable {
    public static final int QUOTATION_AREA = 2;


    private List<QuotationResult> quotationResultList;


    public List<QuotationResult> getQuotationResultList() {
        return quotationResultList;
    }

    public void setQuotationResultList(List<QuotationResult> quotationResultList) {
        this.quotationResultList = quotationResultList;
    }


    /**
     * Puts one conclusion under the key and replaces any earlier value stored under the same key.
     */
    public void setConclusionMap(String key, Conclusion conclusion) {
        map.put(key, conclusion);
    }

    /**
     * Returns the map itself, so changes made through it change this item.
     */
    public Map getConclusionMap() {
        return map;
    }

    Map<String, Conclusion> map = new HashMap<>();

    @Override
    public int getItemType() {
        return QUOTATION_AREA;
    }
}
