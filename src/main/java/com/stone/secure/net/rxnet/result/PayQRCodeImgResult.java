package com.stone.secure.net.rxnet.result;

/**
 * Reply of an image upload: DT holds the stored image's url when Success is true, Msg the reason
 * otherwise.
 */
public class PayQRCodeImgResult {

    private boolean Success;
    private String DT;
    private String Msg;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getDT() {
        return DT;
    }

    public void setDT(String DT) {
        this.DT = DT;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
