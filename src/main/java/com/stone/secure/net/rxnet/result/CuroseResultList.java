/*
 * Wraps CuroseResult entries in one Result list, null until set; the getter returns that same
 * list, not a copy.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class CuroseResultList implements Serializable {


    private ArrayList<CuroseResult> Result;

    public ArrayList<CuroseResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CuroseResult> result) {
        Result = result;
    }
}
