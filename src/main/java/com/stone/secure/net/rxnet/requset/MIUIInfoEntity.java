/*
 * Serializable holder of one user's conversion report fields, all public and set directly;
 * convType and convTime are kept as strings.
 */
package com.stone.secure.net.rxnet.requset;

import java.io.Serializable;

public class MIUIInfoEntity implements Serializable {
    public String account;//开户注册账号
    public String oaId;//小米OAID；小米渠道对接参数，若为空，则该用户不上报给小米
    public String imei;//小米渠道在不能获取OAID时的备用用户标识，若上述两个为空，则该用户不上报给小米
    public String clientIp;//客户端IP地址
    public int brandType;//注册渠道
    public String convType;//转化类型（1：开户，2：入金）
    public String convTime;//转化时间

}
