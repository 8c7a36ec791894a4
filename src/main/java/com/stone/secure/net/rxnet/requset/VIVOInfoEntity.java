/*
 * Serializable payload made of account and device identifiers, an int brandType, and a nested
 * DataInfoBean whose dataList holds DataListBean entries.
 */
package com.stone.secure.net.rxnet.requset;

import java.io.Serializable;
import java.util.List;

public class VIVOInfoEntity implements Serializable {
    public String account;//开户注册账号，如果存入的是手机号需要删除字符串首位的0
    public String oaId;//OAID
    public String imei;//不能获取OAID时的备用用户标识
    public int brandType;//注册渠道名:1：线下开户，2：受众分享,3:360，4:vivo，5:华为，6:小米

    public DataInfoBean dataInfo;

    public static class DataInfoBean implements Serializable{
        public String pkgName;//包名

        public String srcType;//来源

        public String pageUrl;//页面地址
        public String srcId;
        public String timestamp;//时间戳

        public List<DataListBean> dataList;

        /**
         * Each entry's fields are all strings and are set directly, so any numeric value must be
         * formatted by the caller.
         */
        public static class DataListBean implements Serializable{
            public String requestId;
            public String installReferrer;
            public String userId;

            public String userIdType;

            public String cvParam;

            public String extParam;

            public String cvType;

            public String cvTime;
            public String dlrSrc;

            public String CvCustom;
        }


    }

}
