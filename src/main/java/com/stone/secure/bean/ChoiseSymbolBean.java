/*
 * Holds one watch-list instrument's quote (bid, ask, high, low, spread, change percent and time)
 * plus a type code and a list position.
 */
package com.stone.secure.bean;

import java.io.Serializable;

/**
 * 存储自选品种
 */
public class ChoiseSymbolBean implements Serializable {

    public String symbol;
    public String point;
    public double bid;
    public double ask;
    public String time;
    public String percent;
    public double heigh;
    public double low;
    public int Spread; //点差
    public int type;

    public int index;

    /**
     * Equal only when symbol, bid, ask, heigh and low all match; point, time, percent, Spread,
     * type and index are ignored. The receiver's symbol must be non-null, or the call throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChoiseSymbolBean) {
            ChoiseSymbolBean compareObj = (ChoiseSymbolBean) obj;
            if (symbol.equals(compareObj.symbol) && bid == compareObj.bid &&
                    ask == compareObj.ask && heigh == compareObj.heigh &&
                    low == compareObj.low) {
                return true;
            }
        }
        return false;
    }
}
