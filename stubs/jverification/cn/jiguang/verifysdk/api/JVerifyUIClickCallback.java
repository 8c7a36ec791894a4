// Stands in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIClickCallback (vendor SDK, not served).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Click callback of a custom view on the auth page (the app passes null).
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
