/*
 * Two login callbacks, real and demo, each taking credentials and an isSilence flag.
 */
package com.stone.secure.base.callback;

/**
 * 登录接口
 */
public interface OnLoginInterface {
    public abstract void loginRealAccount(String username, String password, boolean isSilence);

    public abstract void loginDemoAccount(String username, String password, boolean isSilence);
}
