/*
 * Lists live rooms with message, Status and totalElements; each ContentBean holds the room's
 * identity, intro, background image, flags, regNum and onLineNum counts, status strings and a
 * ParamBean.
 */
package com.stone.secure.bean.live;

import java.util.List;

public class LiveRoomBean {

    public String message;
    public int totalElements;
    public int Status;
    public List<ContentBean> content;



    public static class ContentBean {

        public String id;
        public String name;
        public String pwd;
        public String classId;
        public int tId;
        public String intro;
        public String backimg;
        public boolean fshow;
        public boolean deled;
        public boolean enabled;
        public String platid;
        public int regNum;
        public int onLineNum;
        public String regStatus;
        public String liveStatus;
        public boolean nobb;
        public ParamBean param;


    }
    /**
     * A sibling of ContentBean, reached through its param field; all six values are kept as
     * strings.
     */
    public static class ParamBean {

        public String Acc_Type;
        public String allot;
        public String alldp;
        public String mobileurl;
        public String efile_id;
        public String robot_num;
    }
}
