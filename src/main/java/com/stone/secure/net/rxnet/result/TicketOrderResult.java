package com.stone.secure.net.rxnet.result;

/**
 * Trade server's answer to a coupon order: r is the result code (0 accepted) and d the result text,
 * "RET_OK" on success.
 */
public class TicketOrderResult {

    private int r;
    private String d;

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
