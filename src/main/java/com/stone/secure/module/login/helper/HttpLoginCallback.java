/*
 * Login callbacks that get the account kind at start and the account on success.
 */
package com.stone.secure.module.login.helper;

import com.stone.secure.bean.AccountInfoBean;

public interface HttpLoginCallback {
    void onStart(boolean isReal);
    void onSuccess(AccountInfoBean accountInfoBean, boolean isGo);
    void onFailure(Exception e);
}
