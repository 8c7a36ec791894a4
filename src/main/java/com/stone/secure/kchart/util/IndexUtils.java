/*
 * Builds a new default list on every call, so callers may change the returned indexes and
 * parameters without altering the defaults of later calls.
 */
package com.stone.secure.kchart.util;

import com.stone.secure.kchart.entity.Index;
import com.stone.secure.kchart.entity.Params;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexUtils {

    /**
     * Default index list, used while nothing is stored: the main-chart indexes first, then the
     * sub-chart ones, each with its parameters in the order KLineFragment reads them.
     */
    public static List<Index> initIndexList() {
        // Each name is the key an Index is stored under, so every name in this list is distinct.
        List<Index> list = new ArrayList<>();
        //主图
        list.add(index("BBI", new Params("M1", 3, 1, 100), new Params("M2", 6, 1, 100),
                new Params("M3", 12, 1, 100), new Params("M4", 24, 1, 100)));
        // Params copies the default into value, so every parameter starts at its default, inside
        // [min, max].
        list.add(index("BOLL", new Params("N", 20, 2, 120), new Params("P", 2, 1, 10)));
        list.add(index("MA", new Params("MA1", 5, 1, 250), new Params("MA2", 10, 1, 250),
                new Params("MA3", 20, 1, 250), new Params("MA4", 30, 1, 250), new Params("MA5", 60, 1, 250)));
        list.add(index("MIKE", new Params("N", 12, 1, 200)));
        list.add(index("PBX", new Params("M1", 4, 1, 100), new Params("M2", 6, 1, 100),
                new Params("M3", 9, 1, 100), new Params("M4", 13, 1, 100)));
        //副图
        list.add(index("ATR", new Params("N", 14, 1, 100)));
        list.add(index("BIAS", new Params("N1", 6, 1, 250), new Params("N2", 12, 1, 250), new Params("N3", 24, 1, 250)));
        list.add(index("CCI", new Params("N", 14, 2, 100)));
        list.add(index("KD", new Params("N", 9, 1, 100), new Params("M1", 3, 1, 30), new Params("M2", 3, 1, 30)));
        // The periods come in the order SHORT, LONG, MID, the same order as the s, l and m
        // arguments of KParseUtils.getMacdData.
        list.add(index("MACD", new Params("SHORT", 12, 2, 200), new Params("LONG", 26, 2, 200), new Params("MID", 9, 2, 200)));
        list.add(index("RSI", new Params("N1", 6, 2, 100), new Params("N2", 12, 2, 100), new Params("N3", 24, 2, 100)));
        list.add(index("W&R", new Params("N", 14, 1, 100)));
        return list;
    }

    /**
     * Arrays.asList has a fixed size, so its items are copied into an ArrayList, which can grow
     * and which, like Index itself, is Serializable.
     */
    private static Index index(String name, Params... params) {
        return new Index(name, new ArrayList<>(Arrays.asList(params)));
    }
}
