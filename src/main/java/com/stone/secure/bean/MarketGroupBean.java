/*
 * Groups a list of WhiteChildBean entries under a numeric type and a group name, plus a public
 * Sort value that has no accessor. The accessors use Pd names while the fields keep capitalized
 * names, so name-based JSON mapping binds to SymbolType, SymbolTypeName and Symbols, not to the
 * method names.
 */
package com.stone.secure.bean;

import java.util.ArrayList;

public class MarketGroupBean {

    /**
     * Symbols : [{"Id":2,"Sort":2,"SymbolType":0,"Name":"AUDHKD","ProductType":"金融","Ask":"5.9818","Bid":"5.9826","Time":"2018-03-31T23:45:01.7213253Z","SwapLong":"0.00","SwapShort":"0.00","Status":0,"Popular":0,"Ltype":1,"Digits":5,"Volume":"100.00","IsCoin":false,"PriceDecimalDigits":5}]
     * SymbolType : 1
     * SymbolTypeName : 主题一
     */
    public int Sort;
    private int SymbolType;
    private String SymbolTypeName;
    private ArrayList<WhiteChildBean> Symbols;

    public int getPdType() {
        return SymbolType;
    }

    public String getPdGroupName() {
        return SymbolTypeName;
    }

    public ArrayList<WhiteChildBean> getPdList() {
        return Symbols;
    }

    public void setPdList(ArrayList<WhiteChildBean> pdList) {
        this.Symbols = pdList;
    }

    public void setPdType(int pdType) {
        this.SymbolType = pdType;
    }

    public void setPdGroupName(String pdGroupName) {
        this.SymbolTypeName = pdGroupName;
    }

}
