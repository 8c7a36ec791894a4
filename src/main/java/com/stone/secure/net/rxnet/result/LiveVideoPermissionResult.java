/*
 * Carries a permission status code, a message and a URL. The constants name the five status codes
 * listed above. Status is a String, so checks must use equals against these constants, not numeric
 * comparison.
 */
package com.stone.secure.net.rxnet.result;

public class LiveVideoPermissionResult {
    /**
     * 账号状态
     *
     * 1：有权限
     * 2：还未领取开通免费观看直播权限
     * 3：账号异常
     * 4: 无id进房间
     * 5:账号黑名单
     */

    public static final String STATUS_HAS_PERMISSION = "1";
    public static final String STATUS_NO_PERMISSION = "2";
    public static final String STATUS_ACCOUNT_ERROR = "3";
    public static final String STATUS_NO_ACCOUNT_IN_LIVE_ROOM = "4";
    public static final String STATUS_ACCOUNT_BLACKLIST = "5";

    /**
     * Compare with STATUS_HAS_PERMISSION.equals(getStatus()) so that a null Status simply gives
     * false.
     */
    private String Status;
    private String Message;
    private String Url;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
