package com.stone.secure.view.widget.singin.bean;

/**
 * One day of the sign-in row.
 */
public class SinginBean {

    private boolean today;
    /**
     * Signed in on this day.
     */
    private boolean singined;
    /**
     * The day is over or signed, so it is no longer open.
     */
    private boolean history;
    /**
     * Signed in on the day before as well.
     */
    private boolean iscontinuity;

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isSingined() {
        return singined;
    }

    public void setSingined(boolean singined) {
        this.singined = singined;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public boolean isIscontinuity() {
        return iscontinuity;
    }

    public void setIscontinuity(boolean iscontinuity) {
        this.iscontinuity = iscontinuity;
    }
}
