/*
 * Holds one timetable entry: a LiveClassBean plus classId, tId, status strings, pwd, online and
 * registration counts and Status. Here tId and LiveClassBean's tid are separate fields.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;

public class TimetableBean implements Serializable {

    public LiveClassBean liveClass;
    public String classId;
    public int tId;
    public String liveStatus;
    public String regStatus;
    public String pwd;
    public int onLineNum;
    public int regNum;
    public int Status;

    /**
     * Serializable because TimetableBean is Serializable and holds it in liveClass.
     */
    public static class LiveClassBean implements Serializable  {

        public String id;
        public String name;
        public String btype;
        public int tid;
        public String type;
        public ParamBean param;

        public static class ParamBean implements Serializable{

        }
    }
}
