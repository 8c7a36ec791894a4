// Stands in for JVerification's cn.jiguang.verifysdk.api.LoginSettings (vendor SDK, not served).
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
