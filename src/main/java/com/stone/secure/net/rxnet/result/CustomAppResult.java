/*
 * Wraps CustomAppInfoResult items in one Result list, null until set; the getter returns that same
 * list, not a copy.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomAppResult implements Serializable{


    private ArrayList<CustomAppInfoResult> Result;

    public ArrayList<CustomAppInfoResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CustomAppInfoResult> result) {
        Result = result;
    }
}
