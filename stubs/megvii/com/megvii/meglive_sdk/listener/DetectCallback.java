// Stands in for MegLive's com.megvii.meglive_sdk.listener.DetectCallback (vendor SDK, not served).
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    /**
     * errorCode 1000 means success; data is the detection result the server checks.
     */
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
