/*
 * Multi-type list item of view type QUOTATION_AREA (1) that bundles four fixed quote slots (gold,
 * silver, dollar index and XTIUSD), long/short ratios for gold and silver, and a conclusion map
 * keyed by string. Each slot is its own field, written and read only through its own accessor
 * pair, and stays null until set. The constant has the same name as QuotationMultiItem's but a
 * different value, so the two items map to different view types.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.module.trade.bean.Conclusion;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;

import java.util.HashMap;
import java.util.Map;

public class QuotationVipMultiItem implements MultiItemEntity {
    public static final int QUOTATION_AREA = 1;
    private QuotationResult goldResult;
    private QuotationResult silverRsult;
    private QuotationResult DollarIndexResult;
    private QuotationResult XTIUSDResult;

    public LongAndShortRatioEnity getGoldProportion() {
        return goldProportion;
    }

    public void setGoldProportion(LongAndShortRatioEnity goldProportion) {
        this.goldProportion = goldProportion;
    }

    public LongAndShortRatioEnity getSilverProportion() {
        return silverProportion;
    }

    public void setSilverProportion(LongAndShortRatioEnity silverProportion) {
        this.silverProportion = silverProportion;
    }

    /**
     * Gold and silver ratios stay null until their setters are called.
     */
    private LongAndShortRatioEnity goldProportion;
    private LongAndShortRatioEnity silverProportion;

public QuotationResult getGoldResult() {
        return goldResult;
    }

    public void setGoldResult(QuotationResult goldResult) {
        this.goldResult = goldResult;
    }

    /**
     * The accessor names keep the field's spelling "Rsult", so callers use getSilverRsult and
     * setSilverRsult.
     */
    public QuotationResult getSilverRsult() {
        return silverRsult;
    }

    public void setSilverRsult(QuotationResult silverRsult) {
        this.silverRsult = silverRsult;
    }

    public QuotationResult getDollarIndexResult() {
        return DollarIndexResult;
    }

    public void setDollarIndexResult(QuotationResult dollarIndexResult) {
        DollarIndexResult = dollarIndexResult;
    }

    public QuotationResult getXTIUSDResult() {
        return XTIUSDResult;
    }

    public void setXTIUSDResult(QuotationResult XTIUSDResult) {
        this.XTIUSDResult = XTIUSDResult;
    }



    /**
     * Adds a conclusion under the key, or replaces the one already stored there.
     */
    public void setConclusionMap(String key, Conclusion conclusion) {
        map.put(key, conclusion);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect this item.
     */
    public Map getConclusionMap() {
        return map;
    }


    /**
     * Created along with the item, so getConclusionMap never returns null.
     */
    Map<String, Conclusion> map = new HashMap<>();

    @Override
    public int getItemType() {
        return QUOTATION_AREA;
    }
}
