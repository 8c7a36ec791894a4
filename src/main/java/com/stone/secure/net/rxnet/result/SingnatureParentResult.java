/*
 * Pairs a Sign string with a SingnatureResult Content object. The two are set independently, and
 * nothing here checks one against the other.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class SingnatureParentResult implements Serializable {

    private String Sign;
    private SingnatureResult Content;

    public String getSign() {
        return Sign;
    }

    public void setSign(String value) {
        this.Sign = value;
    }

    public SingnatureResult getContent() {
        return Content;
    }

    public void setContent(SingnatureResult value) {
        this.Content = value;
    }

}
