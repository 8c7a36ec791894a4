// Stands in for JVerification's cn.jiguang.verifysdk.api.VerifyListener (vendor SDK, not served).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /**
     * code 6000 means success, and then content is the login token.
     */
    void onResult(int code, String content, String operator);
}
