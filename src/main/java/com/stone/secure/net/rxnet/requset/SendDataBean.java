package com.stone.secure.net.rxnet.requset;

import java.io.Serializable;

/**
 * Every value is a string, including event codes and times, so numeric codes such as 1001 are
 * filled in as text.
 */
public class SendDataBean implements Serializable {

    public String data_source;//数据来源标识：数据来源于当前支持的渠道标识

    public String data_industry;//数据行业标识

    public String request_time;//北京时间 yyyy-MM-dd HH:mm:ss
    public DataDetailBean data_detail;//数据详情（合作方上传数据字段）

    public static class DataDetailBean implements Serializable {
        public String qhclickid;   //点击标识
        public String event;  //日志类型  1001注册  1002充值

        public String event_param; //String 事件业务参数
        public String event_time; //String 触发时间/时间戳
        public String trans_id;
        public String impression_id;   //这两个一个就行

        public String jzqs;   //String 商品跳转渠道（不能为空） 商品访问源渠道
    }

}
