// Stands in for JPush's cn.jpush.android.ups.TokenResult (vendor SDK, not served).
package cn.jpush.android.ups;

public class TokenResult {
    private final String token;
    private final int returnCode;
    private final String action;

    TokenResult(String token, int returnCode, String action) {
        this.token = token;
        this.returnCode = returnCode;
        this.action = action;
    }

    @Override
    public String toString() {
        return "TokenResult{action=" + action + ", returnCode=" + returnCode + ", token=" + token + "}";
    }
}
