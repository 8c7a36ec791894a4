/*
 * Lists notes with Status and totalElements; each entry holds info, trealname, tname, broomid, id
 * and a ut kept as double, unlike ChatMsgBean's long ut.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;
import java.util.List;

public class LiveNotesBean implements Serializable{

    public int Status;
    public int totalElements;
    public List<ContentBean> content;

    public static class ContentBean {

        public String info;
        public String trealname;
        public String tname;
        public String broomid;
        public String id;
        public double ut;



    }
}
