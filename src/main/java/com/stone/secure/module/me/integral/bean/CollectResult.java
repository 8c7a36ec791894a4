/*
 * Holds the outcome of a request as a success flag, title, content, extra text and an integer
 * status, exposed through getters and setters with no logic of their own.
 */
package com.stone.secure.module.me.integral.bean;

public class CollectResult {
    private boolean IsSuccess;
    private String Title;
    private String Content;
    private String ExtraInformation;
    private int Status;

    public boolean isSuccess() {
        return IsSuccess;
    }

    /**
     * isSuccess and setSuccess form a bean property named success, while the field behind it is
     * IsSuccess.
     */
    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getExtraInformation() {
        return ExtraInformation;
    }

    public void setExtraInformation(String extraInformation) {
        ExtraInformation = extraInformation;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
