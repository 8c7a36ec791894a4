/*
 * Outer wrapper whose data member carries one MarketSignalResult; it adds no fields of its own.
 */
package com.stone.secure.net.rxnet.result;

/**
 * 市场信号数据
 *
 */
public class MarketSignalUpperlevelResult {

    private MarketSignalResult data;

    public MarketSignalResult getData() {
        return data;
    }

    public void setData(MarketSignalResult data) {
        this.data = data;
    }

 }
