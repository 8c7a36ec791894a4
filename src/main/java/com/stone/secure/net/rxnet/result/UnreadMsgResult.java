/*
 * Holds a single Result string with plain accessors. It is null until set, and nothing here parses
 * it.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class UnreadMsgResult implements Serializable {

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    private String Result;
}
