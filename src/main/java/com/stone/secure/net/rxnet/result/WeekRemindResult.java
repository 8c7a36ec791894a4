/*
 * Serializable holder for a description, a date, and a list of DetailResult entries. It only
 * stores values through plain getters and setters.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.List;

/**
 * 一周指标实体类  结构体
 */
public class WeekRemindResult  implements Serializable{
    private String Desc;
    /**
     * The date is kept as a String, so no parsing or time-zone handling happens in this class.
     */
    private String Date;
    private List<DetailResult> List;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public List<DetailResult> getList() {
        return List;
    }

    public void setList(List<DetailResult> List) {
        this.List = List;
    }
}
