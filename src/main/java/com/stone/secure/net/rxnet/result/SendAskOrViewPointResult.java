package com.stone.secure.net.rxnet.result;

/**
 * Reply to a new question, a follow-up or a like; message says why when succeeded is false.
 */
public class SendAskOrViewPointResult {

    private boolean succeeded;
    private String message;

    public boolean isSucceeded() {
        return succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
