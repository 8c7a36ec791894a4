/*
 * Serializable wrapper around an ArrayList of PriceWarningResult. It returns the same list
 * instance it was given, or null if none was set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceWarningListResult implements Serializable {

    private ArrayList<PriceWarningResult> Result;


    public ArrayList<PriceWarningResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PriceWarningResult> Result) {
        this.Result = Result;
    }
}
