/*
 * Wraps a single list of symbol strings in the capitalised field Symbols, which is null until set.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

/**
 * K线可选品种
 */

public class AvailableSysmbolsResult {

    private List<String> Symbols;

    public List<String> getSymbols() {
        return Symbols;
    }

    public void setSymbols(List<String> symbols) {
        Symbols = symbols;
    }
}
