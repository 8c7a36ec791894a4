/*
 * Serializable entry holding an unread flag, icon, ID, a numeric Type with its TypeName, title,
 * two link strings and content, all stored and returned unchanged.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

/**
 * 研究所结果
 *
 */
public class ResearchInstituteResult implements Serializable {

    /**
     * Exposed through isNotRead and setNotRead, so the bean property is named notRead. As a
     * primitive boolean, it reads false when unset.
     */
    private boolean IsNotRead;
    private String Icon;
    private String ID;
    /**
     * Type is a primitive int that reads 0 when unset, and TypeName is a separate string that is
     * not derived from it.
     */
    private int Type;
    private String TypeName;
    private String Title;
    /**
     * Url and Link are two independent strings, and neither getter falls back to the other when
     * one is null.
     */
    private String Url;
    private String Link;
    private String Content;

    public boolean isNotRead() {
        return IsNotRead;
    }

    public void setNotRead(boolean notRead) {
        IsNotRead = notRead;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
