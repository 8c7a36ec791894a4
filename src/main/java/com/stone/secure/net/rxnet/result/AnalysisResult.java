/*
 * Serializable bean with a getter and setter for each of its four fields: a next title, start and
 * end times, all strings, and an int status.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class AnalysisResult implements Serializable {
    private String next_title;
    private String next_starttime;
    private String next_endtime;
    /**
     * As a primitive, status reads 0 when never set, the same as the normal value.
     */
    private int status;//(1:取消 0:正常）


    public String getNext_title() {
        return next_title;
    }

    public void setNext_title(String next_title) {
        this.next_title = next_title;
    }

    public String getNext_starttime() {
        return next_starttime;
    }

    public void setNext_starttime(String next_starttime) {
        this.next_starttime = next_starttime;
    }

    public String getNext_endtime() {
        return next_endtime;
    }

    public void setNext_endtime(String next_endtime) {
        this.next_endtime = next_endtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
