/*
 * Holds a flag and an amount read from a response. The amount is kept as a String, so its text,
 * including any trailing decimal places, is not changed.
 */
package com.stone.secure.bean;

public class LessValueBean {


    /**
     * IsUploadQrcode : false
     * RmbMoney : 295.10
     */

    private boolean IsUploadQrcode;
    private String RmbMoney;

    public boolean isUploadQrcode() {
        return IsUploadQrcode;
    }

    public void setUploadQrcode(boolean uploadQrcode) {
        IsUploadQrcode = uploadQrcode;
    }

    public String getRmbMoney() {
        return RmbMoney;
    }

    public void setRmbMoney(String rmbMoney) {
        RmbMoney = rmbMoney;
    }
}
