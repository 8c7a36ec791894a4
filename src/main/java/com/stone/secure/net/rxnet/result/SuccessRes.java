/*
 * Holds an int Code and an ErrorDesc string. Code reads 0 until set, and the class does not tie
 * either value to the other.
 */
package com.stone.secure.net.rxnet.result;

public class SuccessRes {

    public String getErrorDesc() {
        return ErrorDesc;
    }

    public void setErrorDesc(String value) {
        this.ErrorDesc = value;
    }

    private String ErrorDesc;
    private int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int value) {
        this.Code = value;
    }


}
