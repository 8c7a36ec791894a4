/*
 * Pairs an int Code with a String Result, and nothing here interprets the code. toString prints
 * Code bare and Result in single quotes, so a null Result shows as Result='null'.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class StringResult implements Serializable {

    private int Code;
    private String Result;

    public int getCode() {
        return Code;
    }

    public void setCode(int value) {
        this.Code = value;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String value) {
        this.Result = value;
    }

    @Override
    public String toString() {
        return "StringResult{" +
                "Code=" + Code +
                ", Result='" + Result + '\'' +
                '}';
    }
}
