/*
 * Holds five strings: images, admin_id, images_block, realname and win. Each keeps exactly the
 * text it is given. Even win is a String, so any number it carries has to be parsed by the caller;
 * nothing in this class converts or checks a value. Unlike most of its neighbours, this class does
 * not implement Serializable.
 */
package com.stone.secure.net.rxnet.result;

public class TeacherResult {

    private String images;
    private String admin_id;
    private String images_block;
    private String realname;
    private String win;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getImages_block() {
        return images_block;
    }

    public void setImages_block(String images_block) {
        this.images_block = images_block;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
