/*
 * Holds a section title and three counts; more feeds 看多, less feeds 看空 and zhong feeds 中性. A zhong
 * of 0 makes the adapter hide the neutral label.
 */
package com.stone.secure.module.trade.bean;

public class IndexTitleResult {

    private String title;
    private int more;
    private int less;
    private int zhong;

    public int getLess() {
        return less;
    }

    public void setLess(int less) {
        this.less = less;
    }

    public void setZhong(int zhong) {
        this.zhong = zhong;
    }

    public int getZhong() {
        return zhong;
    }

    public IndexTitleResult(String title, int more, int less, int zhong) {
        this.title = title;
        this.more = more;
        this.less = less;
        this.zhong = zhong;
    }

    /**
     * Counts default to 0 and title to null, so an unset title binds as empty text.
     */
    public IndexTitleResult() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

}
