package com.stone.secure.kchart.listener;

/**
 * For screens that only want to hear that quotes arrived, without candle data.
 */
public interface AccpetQutoNoDataListener {
    void onAccpetQuto();
}
