package com.stone.secure.utils.comparator;

import com.stone.secure.module.home.adapter.mulititem.QuotationResult;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 首页行情顺序：GOLD、SILVER 在前（卡片按下标0、1取），其余按名称
 */
public class HomeQuotationComparator implements Comparator<QuotationResult> {

    private static final List<String> ORDER = Arrays.asList("GOLD", "SILVER");

    @Override
    public int compare(QuotationResult o1, QuotationResult o2) {
        int r1 = rank(o1.getName());
        int r2 = rank(o2.getName());
        if (r1 != r2) {
            return r1 - r2;
        }
        return TradeTimeComparator.compareText(o1.getName(), o2.getName());
    }

    private int rank(String name) {
        int index = ORDER.indexOf(name);
        return index < 0 ? ORDER.size() : index;
    }
}
