/*
 * Pairs a symbol with a boolean flag. Both are private and are reached through setters and
 * getters, and the flag's getter is named isIsWinterTag.
 */
package com.stone.secure.bean;

/**
 * @desc 黄金、期货、美股开关
 */
public class WinterSwitchBean {

    /**
     * Id : 3
     * IsWinterTag : false
     * Symbol : USO
     */

    private String Symbol;
    private boolean IsWinterTag;

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    public void setIsWinterTag(boolean isWinterTag) {
        IsWinterTag = isWinterTag;
    }



    public String getSymbol() {
        return Symbol;
    }

    public boolean isIsWinterTag() {
        return IsWinterTag;
    }

}
