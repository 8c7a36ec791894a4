// Stands in for MegLive's com.megvii.meglive_sdk.manager.MegLiveManager (vendor face-detection SDK, not
// served). No camera and no detection server: preDetect and startDetect answer success at once with the
// biz token, so the calling flow goes on.
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final int SUCCESS = 1000;

    private static MegLiveManager instance;

    private String token;
    private int verticalDetectionType;

    private MegLiveManager() {
    }

    public static synchronized MegLiveManager getInstance() {
        if (instance == null) {
            instance = new MegLiveManager();
        }
        return instance;
    }

    public void setManifestPack(Context context, String packageName) {
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        token = bizToken;
        callback.onPreStart();
        callback.onPreFinish(bizToken, SUCCESS, "success");
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(token, SUCCESS, "success", "meglive-stand-in:" + token);
    }
}
