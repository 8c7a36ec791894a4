// Stands in for JVerification's cn.jiguang.verifysdk.api.LoginSettings (vendor SDK, not served).
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private int timeout;
    private boolean autoFinish;
    private AuthPageEventListener authPageEventListener;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
        this.authPageEventListener = authPageEventListener;
    }
}
