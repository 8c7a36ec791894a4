package com.stone.secure.kchart.listener;

/**
 * States of one candle request.
 */
public interface OnLoadListener {
    void onLoading();

    void onError();

    void onSuccess();

    void onEmpty();
}
