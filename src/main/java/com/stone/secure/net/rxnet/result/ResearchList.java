/*
 * Serializable wrapper around an ArrayList of ResearchInstituteResult. getResult returns the
 * stored list itself, or null when none was set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class ResearchList implements Serializable {

    private ArrayList<ResearchInstituteResult> Result;


    public ArrayList<ResearchInstituteResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResearchInstituteResult> Result) {
        this.Result = Result;
    }
}
