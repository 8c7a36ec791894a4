/*
 * Like CommonObjCallback, but it deserializes the whole body into dataClazz instead of extracting
 * a payload field. If dataClazz is a class named Response, it hands the raw OkHttp Response over
 * unread. Only the API_V2 and API_V3 formats are handled. JSON failures are reported as
 * MyNetJsonException carrying the raw body text, so callers can inspect what failed to parse.
 */
package com.stone.secure.net.rxnet.callback;

import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetJsonException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.net.rxnet.result.SuccessRes;
import com.stone.secure.net.rxnet.result.SuccessResV3;
import com.stone.secure.utils.JsonUtil;

import okhttp3.Response;

public abstract class CustomObjCallback<T> extends BaseCallback {
    public CustomObjCallback(Class dataClazz) {
        super(dataClazz);
    }

    @Override
    public void handleResponse(Response response) {
        if (apiVersion == RequestEntity.API_V2) {
            handleResponseV2(response);
        } else if (apiVersion == RequestEntity.API_V3) {
            handleResponseV3(response);
        }
    }

    private void handleResponseV2(Response response) {
        int code = response.code();
        if (code == 200) {
            // The check compares simple names, so any class called Response takes this path. The
            // body is left unread for the subscriber, and RxOKHttpClient closes it once
            // handleResponse returns.
            if (dataClazz.getSimpleName().equals(Response.class.getSimpleName())) {
                onSuccess((T) response);
                executionListener(true, null);
            } else {
                // responseStr starts empty, so if reading the body itself fails, the
                // MyNetJsonException carries "".
                String responseStr = "";
                try {
                    responseStr = response.body().string();
                    SuccessRes res = JsonUtil.fromJson(responseStr, SuccessRes.class);
                    if (res.getCode() == 0) {
                        // dataClazz must model the entire JSON body, including envelope fields
                        // such as the code.
                        T t = (T) JsonUtil.fromJson(responseStr, dataClazz);
                        onSuccess(t);
                        executionListener(true, null);
                    } else {
                        onFailureCode(res.getCode());
                        onFailure(new MyNetException(res.getErrorDesc(), res.getCode()));
                        executionListener(false, res.getErrorDesc());
                    }
                } catch (Exception e) {

                    try {
                        onFailure(new MyNetJsonException("数据解析出错，请稍后重试！", responseStr));
                        executionListener(false, "json数据解析出错");
                    } catch (Exception e1) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            try {
                onFailure(new MyNetServiceException("网络异常,请稍后重试！", code));
                executionListener(false, "code:" + code + "-->message:" + response.message());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleResponseV3(Response response) {
        int code = response.code();
        if (code == 200) {
            if (dataClazz.getSimpleName().equals(Response.class.getSimpleName())) {
                // As in V2, this pass-through also notifies the listener.
                onSuccess((T) response);
                executionListener(true, null);
            } else {
                String responseStr = "";
                try {
                    responseStr = response.body().string();
                    SuccessResV3 res = JsonUtil.fromJson(responseStr, SuccessResV3.class);
                    // && binds tighter than ||, so this reads as (ok == 1 && getCode() == 0) ||
                    // Code == 0. For example, ok = 0 with Code = 0 still counts as success.
                    if (res.getOk() == 1 && res.getCode() == 0 || (res.Code == 0)) {
                        T t = (T) JsonUtil.fromJson(responseStr, dataClazz);
                        onSuccess(t);
                        executionListener(true, null);
                    } else {
                        onFailureCode(res.getCode());
                        onFailure(new MyNetException(res.getMsg(), res.getCode()));
                        executionListener(false, res.getMsg());
                    }
                } catch (Exception e) {
                    try {
                        // In V3 the listener is notified before onFailure, while V2 calls them the
                        // other way round.
                        executionListener(false, "json数据解析出错");
                        onFailure(new MyNetJsonException("数据解析出错，请稍后重试！", responseStr));
                    } catch (Exception e1) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                executionListener(false, "code:" + code + "-->message:" + response.message());
                onFailure(new MyNetServiceException("网络异常,请稍后重试！", code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This runs synchronously inside handleResponse. When it receives the raw Response, it must
     * finish reading before returning.
     */
    public abstract void onSuccess(T data);

}
