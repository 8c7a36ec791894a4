/*
 * Plain data holder for one list entry with an ID, title, tips, time, link and remarks, each a
 * String exposed through a getter and setter with no validation or conversion.
 */
package com.stone.secure.module.researchinstitute.adapter.mulititem;

public class EliteItem {

    private String ID;
    private String Title;
    private String Tips;

    /**
     * Time is kept as text, so any parsing or formatting happens in the code that reads it; every
     * field stays null until its setter runs.
     */
    private String Time;
    private String Link;

    private String Remarks;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
