// Stands in for JVerification's cn.jiguang.verifysdk.api.PrivacyBean (vendor SDK, not served).
package cn.jiguang.verifysdk.api;

/**
 * One privacy link on the auth page: its name, its url and the text joining it to the next one.
 */
public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
