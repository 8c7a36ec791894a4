/*
 * Callback for one HTTP request outcome: onSucess carries no data, while onFail carries a message.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.callback;

public interface HttpPointListener {
    void onSucess();
    void onFail(String msg);
}
