/*
 * Holds an int status plus the title and start time of a next item, both kept as unparsed strings.
 * status reads 0 until set, and no method gives any of the values a meaning.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

/**
 * 老师
 * */

public class TeacherInfoLiveResult implements Serializable {
    private int status;
    /**
     * The snake-case field names are kept as they stand in the accessor names, for example
     * getNext_title and setNext_starttime.
     */
    private String next_title;
    private String next_starttime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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
}
