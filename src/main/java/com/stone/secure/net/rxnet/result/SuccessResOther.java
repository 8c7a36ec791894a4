/*
 * Holds a boolean flag and a message string. The flag's getter is isSuccess and its setter is
 * setSuccess. The field IsSuccess reads false until set.
 */
package com.stone.secure.net.rxnet.result;

public class SuccessResOther {

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean value) {
        this.IsSuccess = value;
    }

    private boolean IsSuccess;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    private String Message;


}
