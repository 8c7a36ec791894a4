/*
 * Sorts trading symbols into fixed groups by exact name match and answers whether a symbol is in
 * the built-in default list or in a wind-vane list saved in preferences. Each category's names sit
 * in a private array exposed as a lazily created list view, and getGroup checks those lists in a
 * fixed order. The wind-vane check rereads the saved JSON on every call, so its answer follows
 * whatever was last stored.
 */
package com.stone.secure.constant;

import android.text.TextUtils;

import com.stone.secure.bean.WhiteParentBean;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SymbolConst {
    /**
     * Codes returned by getGroup; GroupNone means the name is in none of the lists.
     */
    public static int GroupNone = 0;
    public static int GroupForex = 1;
    public static int GroupMetals = 2;
    public static int GroupEnergy = 3;
    public static int GroupIndices = 4;
    public static int GroupReference = 5;

    // 金属
    private static String[] MetalsSymbols = {"GOLD", "SILVER", "PA", "PL"};
    private static List<String> metalList;
    // Forex
    private static String[] ForexSymbols = {
            "EURUSD", "USDJPY", "GBPUSD", "USDCHF", "AUDUSD", "NZDUSD", "USDCAD",
            "EURCHF", "EURGBP", "EURJPY", "EURAUD",
            "GBPJPY", "GBPCHF", "GBPAUD",
            "AUDJPY", "AUDNZD", "NZDJPY", "CADJPY", "USDCNH", "USDHKD", "USDSGD"};
    private static List<String> foreignList;
    // Energy
    private static String[] EnergySymbols = {"UKOIL", "USOIL", "NGAS", "XNGUSD"};
    private static List<String> energyList;
    // Indices
    private static String[] IndicesSymbols = {"US500", "US30", "NAS100", "HK50", "JPN225", "GER30", "FR40", "UK100", "CHINA300"};
    private static List<String> indicesList;
    // Reference
    private static String[] ReferenceSymbols = {"DollarIndex"};
    private static List<String> referenceList;
    // 默认排序品种
    public static String[] defaultSort = {
            "UKOIL", "USOIL", "XAGUSD", "XAUUSD", "USDCAD", "NZDUSD", "AUDUSD", "USDCHF", "GBPUSD", "USDJPY", "EURUSD"
    };


    /**
     * Arrays.asList gives a fixed-size view over the array, so add or remove on the result throws
     * UnsupportedOperationException, and later calls return the same list.
     */
    public static List<String> listForex() {
        if (foreignList == null) {
            foreignList = Arrays.asList(ForexSymbols);
        }
        return foreignList;
    }

    public static List<String> listMetals() {
        if (metalList == null) {
            metalList = Arrays.asList(MetalsSymbols);
        }
        return metalList;
    }

    public static List<String> listEnergy() {
        if (energyList == null) {
            energyList = Arrays.asList(EnergySymbols);
        }
        return energyList;
    }

    public static List<String> listIndices() {
        if (indicesList == null) {
            indicesList = Arrays.asList(IndicesSymbols);
        }
        return indicesList;
    }

    public static List<String> listReference() {
        if (referenceList == null) {
            referenceList = Arrays.asList(ReferenceSymbols);
        }
        return referenceList;
    }

    /**
     * Builds a new LinkedList on each call, so callers may modify it; the last two names come from
     * TradeUtil constants.
     */
    public static List<String> listDefault() {
        List<String> list = new LinkedList<>();
        list.add("GOLD");
        list.add("SILVER");
        list.add("PA");
        list.add("PL");
        list.add("DollarIndex");
        list.add("XTIUSD");
        list.add("USOIL");
        list.add(TradeUtil.RMB_GOLD);
        list.add(TradeUtil.RMB_SILVER);
        return list;
    }

    /**
     * Lists are checked as forex, metals, energy, indices, reference, and the first match wins;
     * e.g. "GOLD" gives GroupMetals (2), while a name in no list, such as "XAUUSD", stays
     * GroupNone (0).
     */
    public static int getGroup(String symbolName) {
        int symbolGroup = GroupNone;
        if (listForex().contains(symbolName)) {
            symbolGroup = GroupForex;
        } else if (listMetals().contains(symbolName)) {
            symbolGroup = GroupMetals;
        } else if (listEnergy().contains(symbolName)) {
            symbolGroup = GroupEnergy;
        } else if (listIndices().contains(symbolName)) {
            symbolGroup = GroupIndices;
        } else if (listReference().contains(symbolName)) {
            symbolGroup = GroupReference;
        }
        return symbolGroup;
    }

    public static boolean isForexSymbol(String symbolName) {
        if (listForex().contains(symbolName)) {
            return true;
        } else {
            return false;
        }
    }

    //品种不在默认品种列表中时返回 true
    public static boolean isNotDefaultSymbol(String symbolName){
        // Rebuilds the nine-name default list on each call.
        if (listDefault().contains(symbolName)){
            return false;
        }else
        {
            return true;
        }

    }
    //品种不在已保存的风向标品种列表中时返回 true
    public static boolean isNotWindVaneSymbol(String symbolName){
        //对比品种集合
        List<String> WindVaneList = new ArrayList<>();
        // An empty or missing saved string leaves the list empty, so every symbol then counts as
        // not a wind-vane symbol.
        String WindVaneJson = new SPUtils("WindVane").getString("WindVaneList");
        if (!TextUtils.isEmpty(WindVaneJson)) {
            WhiteParentBean parentBean = JsonUtil.fromJson(WindVaneJson, WhiteParentBean.class);
            if (parentBean.data != null && !parentBean.data.isEmpty()) {
                for (int i = 0; i < parentBean.data.size(); i++) {
                    // Slashes are stripped so a saved name like "EUR/USD" matches the symbol name
                    // "EURUSD".
                    WindVaneList.add(parentBean.data.get(i).VarietyName.replace("/", ""));
                }
            }
        }
        if (WindVaneList.contains(symbolName)) {
            return false;
        } else {
            return true;
        }
    }
}
