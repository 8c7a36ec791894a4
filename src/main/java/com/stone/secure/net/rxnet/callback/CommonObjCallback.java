/*
 * Turns an HTTP Response into typed data for a subclass's onSuccess, choosing one of four body
 * formats by apiVersion. A non-200 status becomes a MyNetServiceException carrying that status. A
 * 200 with a server-side failure runs onFailureCode and then onFailure with the server's message
 * and code. A body that cannot be parsed becomes a generic MyNetException. Every outcome is also
 * passed to the listener through executionListener.
 */
package com.stone.secure.net.rxnet.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.stone.secure.bean.HistoryParentBean;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.net.rxnet.result.CommonResult;
import com.stone.secure.net.rxnet.result.CommonResultV3;
import com.stone.secure.net.rxnet.result.SuccessRes;
import com.stone.secure.net.rxnet.result.SuccessResOther;
import com.stone.secure.net.rxnet.result.SuccessResV3;
import com.stone.secure.net.rxnet.utils.MyParameterizedType;
import com.stone.secure.utils.JsonUtil;

import okhttp3.Response;

public abstract class CommonObjCallback<T> extends BaseCallback {
    public CommonObjCallback(Class dataClazz) {
        super(dataClazz);
    }

    /**
     * Only these four constants are handled. Any other apiVersion leaves both onSuccess and
     * onFailure uncalled.
     */
    @Override
    public void handleResponse(Response response) {
        if (apiVersion == RequestEntity.API_V2) {
            handleResponseV2(response);
        } else if (apiVersion == RequestEntity.API_V3) {
            handleResponseV3(response);
        }else if(apiVersion == RequestEntity.API_OTHER){
            handleResponseOther(response);
        }else if(apiVersion == RequestEntity.API_VIVO){
            handleResponseVIVO(response);
        }
    }

    /**
     * The body is read into a string once and parsed twice: first as SuccessRes to read the code,
     * then as CommonResult to extract the typed result. It has to be buffered because an OkHttp
     * ResponseBody can be consumed only once.
     */
    private void handleResponseV2(Response response) {
        int code = response.code();
        if (code == 200) {
            try {
                String responseStr = response.body().string();
                SuccessRes res = JsonUtil.fromJson(responseStr, SuccessRes.class);
                if (res.getCode() == 0) {
                    // dataClazz is supplied as the type argument of CommonResult, and the
                    // resulting Type is given to Gson, so getResult() is built as an instance of
                    // that class.
                    MyParameterizedType type = new MyParameterizedType(CommonResult.class, new Class[]{dataClazz});
                    CommonResult<T> commonResult = new Gson().fromJson(responseStr, type);
                    // This catch keeps an exception thrown by the subscriber's onSuccess from
                    // reaching the outer catch, which would call onFailure after a success had
                    // already been delivered. The listener is still told of success.
                    try {
                        onSuccess(commonResult.getResult());
                    } catch (RuntimeException e) {
                        Log.e("RxOkhttp", "handleResponseV2 onSuccess: " + e.toString());
                        e.printStackTrace();
                    }
                    executionListener(true, null);
                } else {
                    // onFailureCode runs first, so a code that forces a logout is handled before
                    // the subscriber sees the failure.
                    onFailureCode(res.getCode());
                    onFailure(new MyNetException(res.getErrorDesc(), res.getCode()));
                    executionListener(false, res.getErrorDesc());
                }
            } catch (Exception e) {
                // Exceptions thrown inside onSuccess are logged above; other exceptions end up here
                // and are reported as a parse error.
                try {
                    onFailure(new MyNetException("数据解析出错，请稍后重试！"));
                    executionListener(false, "json数据解析出错");
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                // For example, a 500 gives the exception code 500, and the listener receives
                // "code:500-->message:" followed by the status reason phrase.
                onFailure(new MyNetServiceException("网络异常，请稍后重试！", code));
                executionListener(false, "code:" + code + "-->message:" + response.message());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success requires both ok == 1 and code == 0. The two failure branches report in the same
     * way. Here onSuccess is not wrapped, so an exception from it reaches the catch below and is
     * reported as a parse error.
     */
    public void handleResponseV3(Response response) {
        int code = response.code();
        if (code == 200) {
            try {
                String responseStr = response.body().string();
                SuccessResV3 res = JsonUtil.fromJson(responseStr, SuccessResV3.class);
                if (res.getOk() == 1) {
                    MyParameterizedType type = new MyParameterizedType(CommonResultV3.class, new Class[]{dataClazz});
                    // The typed parse happens before code is checked. A body whose data does not
                    // match dataClazz is therefore reported as a parse error even when code is
                    // nonzero.
                    CommonResultV3<T> commonResult = new Gson().fromJson(responseStr, type);
                    if (res.getCode() == 0) {
                        onSuccess(commonResult.getData());
                        executionListener(true, null);
                    } else {
                        // This branch reports to onFailure and to the listener.
                        onFailureCode(res.getCode());
                        onFailure(new MyNetException(res.getMsg(), res.getCode()));
                        executionListener(false, res.getMsg());
                    }
                } else {
                    onFailureCode(res.getCode());
                    onFailure(new MyNetException(res.getMsg(), res.getCode()));
                    executionListener(false, res.getMsg());
                }
            } catch (Exception e) {
                try {
                    Log.e("RxOkhttp", "handleResponseV3: " + e.toString());
                    e.printStackTrace();
                    onFailure(new MyNetException("数据解析出错，请稍后重试！"));
                    executionListener(false, "json数据解析出错");
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                onFailure(new MyNetServiceException("网络异常，请稍后重试！", code));
                executionListener(false, "code:" + code + "-->message:" + response.message());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success is taken from isSuccess(). The body is then parsed as HistoryParentBean with
     * dataClazz as its type argument, stamped with the request URL, and passed on as T. T must
     * therefore accept a HistoryParentBean.
     */
    public void handleResponseOther(Response response){
        int code = response.code();
        if (code == 200) {
            try {
                String responseStr = response.body().string();
                SuccessResOther res = JsonUtil.fromJson(responseStr, SuccessResOther.class);
                if (res.isSuccess()) {
                    MyParameterizedType type = new MyParameterizedType(HistoryParentBean.class, new Class[]{dataClazz});
                    HistoryParentBean commonResult = new Gson().fromJson(responseStr,type);
                    String url = response.request().url().toString();
                    commonResult.setUrl(url);
                    onSuccess((T)commonResult);
                    executionListener(true, null);
                }else {
                    // On this path the HTTP status is always 200, so onFailureCode never matches
                    // its logout code here. The request URL is attached to the exception for
                    // diagnosis.
                    onFailureCode(code);
                    onFailure(new MyNetException(res.getMessage(), code,response.request().url().toString()));
                    executionListener(false, res.getMessage());
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    onFailure(new MyNetException("数据解析出错，请稍后重试！",response.request().url().toString()));
                    executionListener(false, "json数据解析出错");
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }

        }else {
            try {
                onFailure(new MyNetServiceException("网络异常，请稍后重试！", code,response.request().url().toString()));
                executionListener(false, "code:" + code + "-->message:" + response.message());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No typed parse happens here. The SuccessResOther envelope itself is delivered as T, and
     * dataClazz is not used.
     */
    public void handleResponseVIVO(Response response){
        int code = response.code();
        if (code == 200) {
            try {
                String responseStr = response.body().string();
                SuccessResOther res = JsonUtil.fromJson(responseStr, SuccessResOther.class);
                if (res.isSuccess()) {
                    onSuccess((T)res);
                    executionListener(true, null);
                }else {
                    onFailureCode(code);
                    onFailure(new MyNetException(res.getMessage(), code));
                    executionListener(false, res.getMessage());
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    onFailure(new MyNetException("数据解析出错，请稍后重试！"));
                    executionListener(false, "json数据解析出错");
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }

        }else {
            try {
                onFailure(new MyNetServiceException("网络异常，请稍后重试！", code));
                executionListener(false, "code:" + code + "-->message:" + response.message());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is called inside handleResponse, so it runs on the thread that called handleResponse,
     * which is the main thread when RxOKHttpClient is used.
     */
    public abstract void onSuccess(T data);

}
