/*
 * Plain holder for a title, content text and an integer activity status, with toString listing all
 * three.
 */
package com.stone.secure.net.rxnet.result;

public class FourthStepBean {

    String Title;
    String Content;
    int ActivityStatus;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(int ActivityStatus) {
        this.ActivityStatus = ActivityStatus;
    }

    /**
     * Strings are printed inside single quotes and the status bare. A null string prints as 'null'
     * because string concatenation turns null into "null".
     */
    @Override
    public String toString() {
        return "FourthStepBean{" +
                "Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", ActivityStatus=" + ActivityStatus +
                '}';
    }
}
