/*
 * Serializable news item. It holds string fields for identity, title, times, picture and writer,
 * plus an int ClassID and a WeekReview flag, each stored and returned as given. Three further
 * flags, refreshEnd, isPreFirst and refreshErr, start false and change only through their setters;
 * no other member of the class reads or changes them.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class NewsResult implements Serializable {

    private String ID;
    private String NewsTime;
    private String Title;
    private String TitlePic;
    private String Time;
    /**
     * ClassID and WeekReview are primitives, so when unset they read 0 and false rather than null.
     */
    private int ClassID;
    private boolean WeekReview;
    private String WriterName;


    /**
     * The explicit false matches the primitive default. A new object reports all three flags as
     * false until a setter runs, and setting one flag does not clear another.
     */
    private boolean refreshEnd = false;
    private boolean isPreFirst = false;
    private boolean refreshErr = false;


    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isPreFirst() {
        return isPreFirst;
    }

    /**
     * The field is isPreFirst, but the accessors are isPreFirst and setPreFirst. Bean-style tools
     * therefore see a property named preFirst.
     */
    public void setPreFirst(boolean preFirst) {
        isPreFirst = preFirst;
    }

    public String getWriterName() {
        return WriterName;
    }

    public void setWriterName(String writerName) {
        WriterName = writerName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNewsTime() {
        return NewsTime;
    }

    public void setNewsTime(String NewsTime) {
        this.NewsTime = NewsTime;
    }

    public boolean isWeekReview() {
        return WeekReview;
    }

    public void setWeekReview(boolean WeekReview) {
        this.WeekReview = WeekReview;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int ClassID) {
        this.ClassID = ClassID;
    }

    public String getTitlePic() {
        return TitlePic;
    }

    public void setTitlePic(String TitlePic) {
        this.TitlePic = TitlePic;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
