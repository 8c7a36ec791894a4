/*
 * Turns an OkHttp response into a list of KchartRequestBase64Result for the subclass's onSuccess.
 * Only status 200 is parsed, and each outcome ends with one executionListener call after the
 * matching onSuccess or onFailure.
 */
package com.stone.secure.net.rxnet.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.result.KchartRequestBase64Result;

import java.util.List;

import okhttp3.Response;

public abstract class KchartCallBack extends BaseCallback {

  public KchartCallBack() {
    super(String.class);
  }

  /**
   * Any exception from reading the body, from Gson or from the subclass's own onSuccess is caught
   * and reported as a data error. A 201 or 204 still takes the failure branch, because only 200
   * counts as success.
   */
  @Override public void handleResponse(Response response) {
    int code = response.code();
    if (code == 200) {
      try {
        String json = response.body().string();
       List<KchartRequestBase64Result> kchartRequestBase64Result= new Gson().fromJson(json, new TypeToken<List<KchartRequestBase64Result>>() {
        }.getType());
        onSuccess(kchartRequestBase64Result);
        executionListener(true, null);
      } catch (Exception e) {
        onFailure(new MyNetException("数据出错！"));
        executionListener(false, "json数据解析失败");
      }
    } else {
      onFailure(new MyNetServiceException("网络异常！,请稍后再试", code));
      executionListener(false, "code:" + code + "-->message:" + response.message());
    }
  }

  public abstract void onSuccess(List<KchartRequestBase64Result> result);
}
