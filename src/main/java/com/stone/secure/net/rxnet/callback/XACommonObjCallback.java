/*
 * Parses a 200 response into an XASuccessRes envelope whose payload type is the class given to the
 * constructor, held by the base class as dataClazz, then routes it to onSuccess or to the failure
 * callbacks. Non-200 statuses and parse errors become exceptions passed to onFailure, and each
 * path closes with executionListener.
 */
package com.stone.secure.net.rxnet.callback;

import com.google.gson.Gson;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.result.XASuccessRes;
import com.stone.secure.net.rxnet.utils.MyParameterizedType;

import okhttp3.Response;

public abstract class XACommonObjCallback<T> extends BaseCallback {

  public XACommonObjCallback(Class clazz) {
    super(clazz);
  }

  @Override public void handleResponse(Response response) {
    int code = response.code();
    if (code == 200) {
      try {
        String json = response.body().string();
        MyParameterizedType type =
            new MyParameterizedType(XASuccessRes.class, new Class[] { dataClazz });
        XASuccessRes res = new Gson().fromJson(json, type);
        // Any of the three success flags counts. The payload is the first non-null of result, data
        // and Data; if all three are null, onSuccess is skipped while executionListener still
        // reports success.
        if (res.isSuccess() || res.succeeded || res.IsSuccess) {
          if (res.result != null) {
            onSuccess((T) res.result);
          } else if (res.data != null) {
            onSuccess((T) res.data);
          } else if (res.Data != null) {
            onSuccess((T) res.Data);
          }
          executionListener(true, null);
        } else {
          // A failed envelope with no error object is reported with a generic message.
          if (res.getError() != null) {
            onFailureCode(res.getError().getCode());
            onFailure(new MyNetException(res.getError().getMessage(), res.getError().getCode()));
            executionListener(false, res.getError().getMessage());
          } else {
            onFailure(new MyNetException("请求失败，请稍后重试！"));
            executionListener(false, "request failed without error info");
          }
        }
      } catch (Exception e) {
        // An empty body makes Gson return null, so res.isSuccess() throws and lands here; so does
        // any exception thrown by the subclass callbacks inside the try above. If reporting throws
        // again, that second exception is swallowed and the trace printed is the first one.
        try {
          onFailure(new MyNetException("数据解析出错，请稍后重试！"));
          executionListener(false, "json数据解析出错");
        } catch (Exception ex) {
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

  public abstract void onSuccess(T t);
}
