// Stands in for JVerification's cn.jiguang.verifysdk.api.AuthPageEventListener (vendor SDK, not served).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
