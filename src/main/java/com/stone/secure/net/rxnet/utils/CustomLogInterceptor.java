package com.stone.secure.net.rxnet.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs one line for each request and one for its response, then passes the call on unchanged.
 * Bodies are not read, so the callbacks still get them.
 */
public class CustomLogInterceptor implements Interceptor {

    private static final String TAG = "okhttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(TAG, "--> " + request.method() + " " + request.url());
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long tookMs = System.currentTimeMillis() - startTime;
        Log.i(TAG, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
