/*
 * Four String fields with plain getters and setters. The class is Serializable without a
 * serialVersionUID, so the computed one changes whenever the fields change.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

/**
 * One star teacher. admin_id is a string id; win, the win rate, is text as well.
 */
public class VipTeacherResult implements Serializable {

    private String admin_id;
    private String realname;
    /**
     * images is a single string, not a list.
     */
    private String images;
    /**
     * No parsing or formatting of win happens here; it is shown exactly as the text arrived.
     */
    private String win;

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
