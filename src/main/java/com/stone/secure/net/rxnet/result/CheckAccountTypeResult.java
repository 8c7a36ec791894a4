/*
 * Carries a single string Result through a getter and setter; it is null until set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class CheckAccountTypeResult implements Serializable{
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
