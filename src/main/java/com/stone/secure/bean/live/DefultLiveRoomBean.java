/*
 * Describes a single live room reply: message, Status and totalElements around one ContentBean
 * rather than a list. Its room also carries mtaccr, nick and whoami, and has no pwd field.
 */
package com.stone.secure.bean.live;

public class DefultLiveRoomBean {

    public ContentBean content;
    public String message;
    public int Status;
    public int totalElements;


    public static class ContentBean {

        public String id;
        public String name;
        public String classId;
        public int tId;
        public String intro;
        public String backimg;
        public boolean fshow;
        public boolean deled;
        public boolean enabled;
        public String mtaccr;
        public String platid;
        public String nick;
        public int regNum;
        public int onLineNum;
        public String regStatus;
        public String whoami;
        public String liveStatus;
        public boolean nobb;
        public ParamBean param;


    }
    /**
     * Declared beside ContentBean, not inside it, and reached through ContentBean.param; it has
     * the same strings as LiveRoomBean.ParamBean plus whoami.
     */
    public static class ParamBean {

        public String Acc_Type;
        public String allot;
        public String alldp;
        public String mobileurl;
        public String efile_id;
        public String robot_num;
        public String whoami;
    }
}
