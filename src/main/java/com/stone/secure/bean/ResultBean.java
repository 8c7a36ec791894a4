/*
 * Holds a success flag and a content String. As the sample shows, the content can itself be
 * escaped JSON text, which callers must parse in a second step.
 */
package com.stone.secure.bean;

public class ResultBean {

    /**
     * IsSuccess : true
     * Content : "{\"IsRealAccount\":true}"
     */

    private boolean IsSuccess;
    private String Content;

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getContent() {
        return Content;
    }
}
