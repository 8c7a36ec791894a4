package com.stone.secure.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the first reachable address of a list. isNormalURL(url) requests url; any HTTP answer
 * counts as reachable and gives onSuccess(url). A failure goes on with the entry after url, and
 * onFail() comes when the last one fails too. ws/wss addresses are requested as http/https.
 * The callback runs on an OkHttp thread.
 */
public class APIDetection {

    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();

    private final List<String> urls;
    private URLCallBack callBack;

    public interface URLCallBack {
        void onSuccess(String url);

        void onFail();
    }

    public APIDetection(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public void setURLCallBack(URLCallBack callBack) {
        this.callBack = callBack;
    }

    public void isNormalURL(final String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            // 地址格式不对，按失败处理
            next(url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HsLogUtil.i("APIDetection", url + " 不可用: " + e.getMessage());
                next(url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (callBack != null) {
                    callBack.onSuccess(url);
                }
            }
        });
    }

    private void next(String url) {
        int index = urls.indexOf(url);
        if (index >= 0 && index < urls.size() - 1) {
            isNormalURL(urls.get(index + 1));
        } else if (callBack != null) {
            callBack.onFail();
        }
    }
}
