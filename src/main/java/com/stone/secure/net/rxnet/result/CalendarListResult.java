/*
 * Wraps calendar entries in one Result list, null until set; the getter returns that same list,
 * not a copy.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarListResult implements Serializable {


    private ArrayList<CalendarInfoResult> Result;

    public ArrayList<CalendarInfoResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CalendarInfoResult> result) {
        Result = result;
    }
}
