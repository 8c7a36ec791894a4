/*
 * Login progress callbacks: start, success, or failure with its exception.
 */
package com.stone.secure.module.login.helper;

public interface ILoginStatusListener {
    void onStart();
    void onSuccess();
    void onFailure(Exception e);
}
