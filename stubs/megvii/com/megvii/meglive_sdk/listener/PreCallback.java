// Stands in for MegLive's com.megvii.meglive_sdk.listener.PreCallback (vendor SDK, not served).
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    /**
     * errorCode 1000 means success.
     */
    void onPreFinish(String token, int errorCode, String errorMessage);
}
