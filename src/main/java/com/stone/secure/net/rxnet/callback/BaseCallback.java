/*
 * An abstract base for HTTP response handlers. It holds the target data class, the API version
 * that subclasses use to choose a response format, and an optional listener told of each outcome.
 * Subclasses parse the Response in handleResponse and report through onFailure and
 * executionListener. When the server returns INVALID while a user is logged in, onFailureCode
 * forces that user out.
 */
package com.stone.secure.net.rxnet.callback;

import com.stone.secure.HSApplication;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.helper.buryingpoint.mplus.callback.HttpPointListener;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;

import okhttp3.Response;

public abstract class BaseCallback<T> {

    /*
     * 系统级风控黑名单账户
     */
    public static final int SYS_RISK_BLACK_LIST_ACCOUNT = 9;

    /**
     * 未绑定社交账号
     */
    public static final int CODE_IS_NOT_BIND_SOCIAL_ACCOUNT = 6;
    /**
     * This is the only code onFailureCode acts on. Any other code passed there has no effect.
     */
    private static final int INVALID = 17;
    /**
     * Subclasses use this raw class either as the type argument for Gson or as the direct target
     * of JSON parsing.
     */
    public Class<T> dataClazz;

    protected HttpPointListener listener;

    /**
     * This stays 0 until setApiVersion is called, which RxOKHttpClient does before each request. A
     * value that matches none of a subclass's constants makes handleResponse do nothing.
     */
    protected int apiVersion; // API 版本号

    /**
     * 设置监听
     */
    public void setListener(HttpPointListener listener) {
        this.listener = listener;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public BaseCallback(Class<T> dataClazz) {
        this.dataClazz = dataClazz;
    }

    /**
     * 执行相关监听回调
     */
    protected void executionListener(boolean isSuccess, String msg) {
        if (isSuccess) {
            if(listener != null) {
                listener.onSucess();
            }
        } else {
            if(listener != null) {
                listener.onFail(msg);
            }
        }
    }

    /**
     * 错误code，处理器
     */
    public void onFailureCode(int code) {
        // This only fires while logged in. The steps run in order: notify the listener, show a
        // toast, reset the serialized login info, then log out and exit.
        if (code == INVALID && LoginState.instance().isUserLogin()) {
            HsLogUtil.i("HTTP","授权码失效，请求获取授权码");
            executionListener(false, "您的账号已在其他设备登录，本机已登出");
            ToastUtils.showShortToast(HSApplication.getInstance(), "您的账号已在其他设备登录，本机已登出");
            SysUtil.restSerializeLoginInfo(HSApplication.getInstance());
            LoginHelper.logoutAndExit();
        }
    }

    public abstract void onFailure(Exception e);

    public abstract void handleResponse(Response response);
}
