/*
 * Holds one bullet comment's id, author name and text as a plain mutable bean; DanmuView joins the
 * name and content into the label it scrolls.
 */
package com.stone.secure.view.danmu;

/**
 * One bullet comment: who wrote it and what.
 */
public class DanmuBean {

    private int id;
    private String name;
    private String content;

    public DanmuBean(int id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
