/*
 * Two-method listener that receives either a failure message or a result string.
 */
package com.stone.secure.net.rxnet.callback;

public interface SimpleCallBack {
    void onFailed(String message);
    void onSuccess(String result);
}
