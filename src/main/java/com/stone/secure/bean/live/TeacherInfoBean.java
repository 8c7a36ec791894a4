/*
 * Lists teachers with Status and totalElements; each entry holds int counts and rates, text
 * profile fields and a Param.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;
import java.util.List;

public class TeacherInfoBean implements Serializable {

    public int Status;
    public int totalElements;
    public List<ContentBean> content;



    public static class ContentBean {

        public int tradecnt;
        public int gainrate;
        public int carecnt;
        public int winrate;
        public String intro;
        public String nick;
        public String avatar;
        public String whoami;
        public String ranks;
        public Param param;

        /**
         * Holds a single TeaType string, reached through ContentBean.param.
         */
        public static class Param {

            public String TeaType;

        }
    }


}
