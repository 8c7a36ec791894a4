/*
 * Holds one detail record: an int type and weekday, a float import value, and string content and
 * time, each behind a plain getter and setter.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class DetailResult implements Serializable{

    private int Type;
    private String Content;
    private String Time;
    private int WeekDay;
    /**
     * Import is a float, so values such as 0.1 are stored approximately; the setter parameter is
     * named anImport.
     */
    private float Import;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int weekDay) {
        WeekDay = weekDay;
    }

    public float getImport() {
        return Import;
    }

    public void setImport(float anImport) {
        Import = anImport;
    }
}
