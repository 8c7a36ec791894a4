/*
 * Turns an OkHttp response into typed callbacks for a request whose payload class is passed to the
 * constructor. handleResponse picks the V2 or V3 envelope parser by the apiVersion inherited from
 * BaseCallback. Each parser reads the body once as a string, checks the status fields through a
 * small envelope class, then parses the same string again into a generic result type so Gson can
 * build the payload as dataClazz. Outcomes go to onSuccess, onErrorData or onFailure, and
 * executionListener is then told whether the call succeeded.
 */
package com.stone.secure.net.rxnet;

import com.google.gson.Gson;
import com.stone.secure.net.rxnet.callback.BaseCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.net.rxnet.result.CommonResult;
import com.stone.secure.net.rxnet.result.CommonResultV3;
import com.stone.secure.net.rxnet.result.SuccessRes;
import com.stone.secure.net.rxnet.result.SuccessResV3;
import com.stone.secure.net.rxnet.utils.MyParameterizedType;
import com.stone.secure.utils.JsonUtil;

import java.net.HttpURLConnection;

import okhttp3.Response;

public abstract  class CommonLoginObjCallback<T> extends BaseCallback {


    public CommonLoginObjCallback(Class clazz) {
        super(clazz);
    }

    @Override
    public void handleResponse(Response response){
        // A version other than API_V2 or API_V3 matches neither branch, so no callback runs for
        // that response.
        if (apiVersion == RequestEntity.API_V2) {
            handleResponseV2(response);
        } else if (apiVersion == RequestEntity.API_V3) {
            handleResponseV3(response);
        }
    }

    /**
     * Called for business code 10 with the payload parsed as usual, plus an exception carrying the
     * server message and that code.
     */
    public abstract void onErrorData( T errorData, Exception error);
    public abstract void onSuccess(T data);

    /**
     * The body is held in a string because ResponseBody.string() can be read only once, and both
     * parses below work from that string.
     */
    private void handleResponseV2(Response response) {
         int code = response.code();
        CommonResult<T> commonResult;

        String body =null;
        if (code == HttpURLConnection.HTTP_OK) {
            try {

                body = response.body().string();
                SuccessRes successRes = JsonUtil.fromJson(body,SuccessRes.class);

                if (successRes.getCode() == 0) { //接口请求成功

                    // MyParameterizedType builds CommonResult<dataClazz> at run time; T is erased,
                    // so without it Gson could not create the payload's real class.
                    MyParameterizedType commonResultType = new  MyParameterizedType(CommonResult.class,new Class[]{dataClazz});
                    commonResult =  new Gson().fromJson(body, commonResultType);

                    onSuccess(commonResult.getResult());

                    executionListener(true, null);

                } else if(  successRes.getCode() == 10) {

                    MyParameterizedType commonResultType = new  MyParameterizedType(CommonResult.class,new Class[]{dataClazz});
                    commonResult =  new Gson().fromJson(body, commonResultType);
                    onErrorData(commonResult.getResult(), new MyNetException(successRes.getErrorDesc(), successRes.getCode()));
                    executionListener(false, successRes.getErrorDesc());

                } else {
                    // Any other code, for example 5, calls onFailureCode(5) first and then
                    // onFailure with a MyNetException holding the error description and 5.
                    onFailureCode(successRes.getCode());
                    onFailure(new MyNetException(successRes.getErrorDesc(), successRes.getCode()));
                    executionListener(false, successRes.getErrorDesc());
                }

            } catch (Exception e) {
                // Reached on a parse error and also when a callback above throws, which is then
                // reported through onFailure as a parse failure; the inner catch keeps an
                // exception from onFailure from leaving this method.
                try {
                    onFailure(new MyNetException("数据解析出错，请稍后重试！"));
                    executionListener(false, "json数据解析出错");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        } else {
            try {
                // A non-200 status such as 503 skips parsing and reports a MyNetServiceException
                // carrying 503.
                onFailure(new MyNetServiceException("网络异常，请稍后重试！",code));
                executionListener(false, "code!=200,网络请求失败");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void handleResponseV3(Response response) {

        int code = response.code();
        CommonResultV3<T> commonResult;

        String body =null;
        if (code == HttpURLConnection.HTTP_OK) {
            try {

                body = response.body().string();
                SuccessResV3 successRes = JsonUtil.fromJson(body,SuccessResV3.class);

                // V3 checks two levels: ok must be 1 before code is looked at, and with any other
                // ok the call fails with the server's code even when that code is 0.
                if (successRes.getOk() == 1) { //接口请求成功

                    MyParameterizedType commonResultType = new  MyParameterizedType(CommonResultV3.class,new Class[]{dataClazz});
                    commonResult =  new Gson().fromJson(body, commonResultType);

                    // Example: ok=1 and code=10 give onErrorData(data, exception with msg and 10)
                    // followed by executionListener(false, msg).
                    if (successRes.getCode() == 0) { //接口code正确
                        onSuccess(commonResult.getData());
                        executionListener(true, null);
                    } else if (successRes.getCode() == 10) { //接口数据错误
                        onErrorData(commonResult.getData(), new MyNetException(successRes.getMsg(), successRes.getCode()));
                        executionListener(false, successRes.getMsg());
                    } else {
                        onFailureCode(successRes.getCode());
                        onFailure(new MyNetException(successRes.getMsg(), successRes.getCode()));
                        executionListener(false, successRes.getMsg());
                    }

                } else {
                    onFailureCode(successRes.getCode());
                    onFailure(new MyNetException(successRes.getMsg(), successRes.getCode()));
                    executionListener(false, successRes.getMsg());
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    onFailure(new MyNetException("数据解析出错，请稍后重试！"));
                    executionListener(false, "json数据解析出错");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        } else {
            try {
                onFailure(new MyNetServiceException("网络异常，请稍后重试！",code));
                executionListener(false, "网络异常");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
