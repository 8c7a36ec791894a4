/*
 * Carries one symbol string, which is package-visible as a field and read through getSymbol.
 */
package com.stone.secure.event;

/**
 * 底部分类协议列表选择某个分类时，数据更新
 */
public class SymbolSelectedEvent {
    String symbol;

    public SymbolSelectedEvent(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
