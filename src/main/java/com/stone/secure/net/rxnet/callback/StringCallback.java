/*
 * Hands the raw body of a 200 response to the subclass as a string. On any other status it tries
 * to take a message from the error body before falling back to a generic one.
 */
package com.stone.secure.net.rxnet.callback;

import com.stone.secure.bean.live.LiveRoomBean;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.utils.JsonUtil;

import okhttp3.Response;

/**
 * 用来结果普通的接口 如直接返回字符串
 */

public abstract class StringCallback extends BaseCallback {

    public StringCallback() {
        super(String.class);
    }

    @Override public void handleResponse(Response response) {
        int code = response.code();
        if (code == 200) {
            try {
                // If onSuccess itself throws, the catch below still runs, so the subclass can see
                // onSuccess followed by onFailure for the same response.
                onSuccess(response.body().string());
                executionListener(true, null);
            } catch (Exception e) {
                onFailure(new MyNetException("数据出错！"));
                executionListener(false, "json数据解析失败");
            }
        } else {
            // If the body can't be read or parsed, or the parsed bean is null so reading its
            // message throws, the catch reports the generic network error with the HTTP reason
            // phrase instead.
            try {
                LiveRoomBean bean = JsonUtil.fromJson(response.body().string(),LiveRoomBean.class);
                onFailure(new MyNetServiceException(bean.message,code));
                executionListener(false, "code:" + code + "-->message:" + bean.message);
            }catch (Exception e){
                onFailure(new MyNetServiceException("网络异常！,请稍后再试",code));
                executionListener(false, "code:" + code + "-->message:" + response.message());
            }
        }
    }

    public abstract void onSuccess(String result);
}
