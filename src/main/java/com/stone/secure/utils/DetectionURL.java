/*
 * getNormalURL copies the stored deposit list, uses the default list only when the stored one is
 * empty, and hands it to APIDetection, which probes the entries in order on OkHttp threads. Both
 * outcomes are posted through a main-looper Handler, so PaymentWapUrl is written and the callback
 * runs on the main thread. An empty list fails without any network request.
 */
package com.stone.secure.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stone.secure.module.helper.DepositUrlDb;
import com.stone.secure.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the deposit page address: the first reachable one of the PaymentManagerWapUrl list
 * (DepositUrlDb, else Api.BaseDefaultApi.PaymentWapUrlList) becomes Api.BaseDefaultApi.PaymentWapUrl.
 * The callback comes on the main thread, after the caller has set it.
 */
public class DetectionURL {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private URLCallBack callBack;

    public interface URLCallBack {
        void onSuccess();

        void onFail();
    }

    public DetectionURL(Context context) {
        this.context = context;
    }

    public void setURLCallBack(URLCallBack callBack) {
        this.callBack = callBack;
    }

    public void getNormalURL() {
        // The copy gives APIDetection a list of its own; the default list is added only when the
        // stored one is empty, never merged with it.
        List<String> urls = new ArrayList<>(DepositUrlDb.get().getUrlList());
        if (urls.isEmpty() && Api.BaseDefaultApi.PaymentWapUrlList != null) {
            urls.addAll(Api.BaseDefaultApi.PaymentWapUrlList);
        }
        if (urls.isEmpty()) {
            // Posted rather than called directly, so onFail arrives after getNormalURL returns
            // even when there is nothing to probe.
            postFail();
            return;
        }
        APIDetection detection = new APIDetection(urls);
        detection.setURLCallBack(new APIDetection.URLCallBack() {
            @Override
            public void onSuccess(final String url) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the main thread before the callback, so onSuccess can already
                        // read the new address.
                        Api.BaseDefaultApi.PaymentWapUrl = url;
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                postFail();
            }
        });
        detection.isNormalURL(urls.get(0));
    }

    private void postFail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
    }
}
