/*
 * Holds two independent boolean flags, Result and data, each read with an is-getter; an unset flag
 * reads as false.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class BooleanResult implements Serializable {
    private boolean Result;
    private boolean data;


    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }


    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
