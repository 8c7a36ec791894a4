package com.stone.secure.constant;

/**
 * Turns a result code into text for the user: the "d" of a socket t4 reply or of a coupon order
 * reply, or the message of a failed login.
 */
public class Constants {

    private final String code;

    /**
     * A null code is kept as "".
     */
    public Constants(String code) {
        this.code = code == null ? "" : code;
    }

    public String getResult() {
        switch (code) {
            case "RET_OK":
                return "操作成功";
            case "REGISTER_ACCOUNT":
                return "该账户尚未开户，请先开户";
            case "CONNECTION_ERROR":
                return "网络连接失败，请重试";
            default:
                return "操作失败：" + code;
        }
    }
}
