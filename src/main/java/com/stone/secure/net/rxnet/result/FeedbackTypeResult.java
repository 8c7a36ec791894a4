/*
 * Wraps FeedbakcTypeInfoResult entries in one Result list, null until set; the getter returns that
 * same list, not a copy.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackTypeResult implements Serializable {


    private ArrayList<FeedbakcTypeInfoResult> Result;

    public ArrayList<FeedbakcTypeInfoResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<FeedbakcTypeInfoResult> result) {
        Result = result;
    }


}
