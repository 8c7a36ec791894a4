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
            case "MARKET_CLOSED":
                return "当前非交易时间";
            case "NOT_ENOUGH_MONEY":
                return "可用保证金不足";
            case "TRADE_DISABLED":
                return "该品种暂不能交易";
            case "INVALID_PRICE":
                return "价格无效";
            case "INVALID_STOPS":
                return "止损或止盈价格无效";
            case "INVALID_TRADE_VOLUME":
                return "交易手数无效";
            case "INVALID_EXPIRATION":
                return "时间无效";
            case "INVALID_TICKET":
                return "订单不存在";
            case "UNKNOWN_SYMBOL":
                return "品种不存在";
            case "INVALID_TRADE_PARAMETERS":
                return "交易参数有误";
            default:
                return "操作失败：" + code;
        }
    }
}
