package com.stone.secure.net.rxnet.result;

/**
 * One pager tab. The pager adapters pick the page by the exact title text.
 */
public class TabResult {

    public String title;

    public TabResult(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
