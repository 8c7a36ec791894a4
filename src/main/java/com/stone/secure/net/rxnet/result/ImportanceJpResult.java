/*
 * Holds one reading entry in public fields without accessors, with toString listing every field.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

/**
 * 明日重点建仓阅读
 */

public class ImportanceJpResult implements Serializable {

    /**
     * Fields are public and read directly, and CreateDateTime stays a raw String with no parsing.
     */
    public int ID;
    public String TradeSymbolEn;
    public String TradeSymbolZh;
    public String Pressure;
    public String Brace;
    public String Viewpoint;
    public String CreateDateTime;
    public String OpeningPeriod;

    /**
     * Prints ID bare and the text fields in single quotes; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "ID=" + ID +
                ", TradeSymbolEn='" + TradeSymbolEn + '\'' +
                ", TradeSymbolZh='" + TradeSymbolZh + '\'' +
                ", Pressure='" + Pressure + '\'' +
                ", Brace='" + Brace + '\'' +
                ", Viewpoint='" + Viewpoint + '\'' +
                ", CreateDateTime='" + CreateDateTime + '\'' +
                ", OpeningPeriod='" + OpeningPeriod + '\'' +
                '}';
    }
}
