/*
 * Turns trade symbols and numeric order types into display names, colors and suffixes, and keeps a
 * per-symbol boolean flag map in shared preferences. The static helpers are plain lookups; only
 * the lazily created singleton touches storage, writing the whole map as JSON under one key in put
 * and reading it back in get.
 */
package com.stone.secure.module.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stone.secure.HSApplication;
import com.stone.secure.bean.WinterSwitchBean;
import com.stone.secure.bean.WinterSwitchSetting;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class SymbolUtil {

    private static SymbolUtil instance;
    private SPUtils spUtils;


    public static String symbolDisName(String symbolName) {

        String symbol = "";
        // Falls back to the raw symbol when the name map has no entry for it or an empty one.
        if(!TextUtils.isEmpty(TradeUtil.getNameMap().get(symbolName))){
            symbol = TradeUtil.getNameMap().get(symbolName);
        } else {
            symbol = symbolName;
        }
        return symbol;
    }

    public static String symbolDisNameBrackets(String symbolName) {
        return "(" + symbolDisName(symbolName) + ")";
    }


    /**
     * Order types 0, 2 and 4 are buy variants and take the up color, 1, 3 and 5 are sell variants
     * and take the down color; any other type returns 0.
     */
    public static int tradeDisNameColorBuyOrSell(int orderType, Context mContext) {
        switch (orderType) {
            case 0://买入
            case 2://买入限价
            case 4://买入止损
                return TradeUtil.upColor(mContext.getResources());
            case 1://卖出
            case 3://卖出限价
            case 5://卖出止损
                return TradeUtil.downColor(mContext.getResources());
        }
        return 0;
    }




    public static String getSymbolSuffix(String symbol){
        String suffix = "";
        // Keeps only the text after the last dot: "EURUSD.m" gives ".m", "A.B.C" gives ".C", and a
        // symbol with no dot gives an empty string.
        if (symbol.contains(".")){
            String[] strings = symbol.split("\\.");
            suffix = "."+strings[strings.length - 1];
        }
        return suffix;
    }



    public static synchronized SymbolUtil getInstance(){
        if(null == instance){
            instance = new SymbolUtil();
        }
        return instance;
    }

    private SymbolUtil(){
        this.spUtils = new SPUtils(HSApplication.getInstance(),"symbol_winter");
    }

    public void put(WinterSwitchSetting setting){
        Map<String,Boolean> map = new HashMap<>();
        // A later bean with a symbol already seen overwrites that symbol's flag, and each put
        // replaces the stored map as a whole rather than merging into it.
        for(WinterSwitchBean bean : setting.getWinterSwitchBeans()){
            map.put(bean.getSymbol(),bean.isIsWinterTag());
        }
        spUtils.putString("v1", JsonUtil.mapToJson(map));


    }
    public Map<String,Boolean> get(){

        Map<String,Boolean> map = null;

        String json = spUtils.getString("v1","");
        // An empty stored value or unparsable JSON gives a fresh empty map; otherwise each call
        // parses a new map from the stored text.
        if(StringUtil.isEmpty(json)){
            return new HashMap<>();
        }
        try{
            map = new Gson().fromJson(json,new TypeToken<HashMap<String, Object>>() {}.getType());
        }catch (Exception e){
            map = new HashMap<>();
        }
        return map;

    }


    public static String tradeDisName(int orderType) {
        String name = "";
        switch (orderType) {
            case 0:
                name = "买入";
                break;
            case 1:
                name = "卖出";
                break;
            case 2:
                name = "买入限价";
                break;
            case 3:
                name = "卖出限价";
                break;
            case 4:
                name = "买入止损";
                break;
            case 5:
                name = "卖出止损";
                break;
            default:
                name = "未知操作";
        }
        return name;
    }



    public static String tradeDisNameBuyOrSell(int orderType) {
        String name = "";
        switch (orderType) {
            case 0:
            case 2:
            case 4:
                name = "买入";
                break;
            case 1:
            case 3:
            case 5:
                name = "卖出";
                break;
            default:
                name = "未知操作";
        }
        return name;
    }




    /**
     * Only 0 and 1 get English names; every other type, including the limit and stop types 2 to 5,
     * falls to the default label.
     */
    public static String tradeDisNameEn(int orderType) {
        String name = "";
        switch (orderType) {
            case 0:
                //买入
                name = "Buy";
                break;
            case 1:
                //卖出
                name = "Sell";
                break;
            default:
                name = "未知操作";
        }
        return name;
    }


}
