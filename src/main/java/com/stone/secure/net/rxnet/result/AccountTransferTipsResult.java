/*
 * Gson-style holder of the notice's flag, title and body; a reply without Isnotice leaves the flag
 * false, so the notice stays hidden.
 */
package com.stone.secure.net.rxnet.result;

/**
 * "Platform changed" notice; it is shown only when Isnotice is true.
 */
public class AccountTransferTipsResult {

    private boolean Isnotice;
    private String Title;
    private String Content;

    /**
     * The getter puts the "is" prefix before the field name Isnotice, which gives isIsnotice.
     */
    public boolean isIsnotice() {
        return Isnotice;
    }

    public void setIsnotice(boolean isnotice) {
        Isnotice = isnotice;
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
}
