package com.stone.secure.module.market.interfa;

/**
 * KLine切换币种标记回调
 */

public interface SwitchSymbol {
    //操作币种回调
    void switchSymbol(String symbol);
}
