package com.stone.secure.net.rxnet.result;

/**
 * Status part of a "v3" reply, read before the payload. A missing key reads as 0 or null.
 */
public class SuccessResV3 {

    private int ok;

    private int code;

    private String msg;

    /**
     * The "v2" style code, "Code" with a capital C. CustomObjCallback also takes Code 0 as
     * success, so a v3 failure reply must carry a non-zero Code as well.
     */
    public int Code;

    public int getOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
