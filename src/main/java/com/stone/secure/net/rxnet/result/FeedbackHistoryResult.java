/*
 * Wraps FeedbackHistoryInfoResult entries in one Result list, null until set; the getter returns
 * that same list, not a copy.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackHistoryResult implements Serializable{

    private ArrayList<FeedbackHistoryInfoResult> Result;

    public ArrayList<FeedbackHistoryInfoResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<FeedbackHistoryInfoResult> result) {
        Result = result;
    }
}
