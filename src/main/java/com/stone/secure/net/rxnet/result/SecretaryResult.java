/*
 * Wraps a list of SecretaryInfoResult records in one Result field. The getter returns the stored
 * list itself, which is null until set.
 */
package com.stone.secure.net.rxnet.result;

import java.util.ArrayList;

public class SecretaryResult {


    private ArrayList<SecretaryInfoResult> Result;

    public ArrayList<SecretaryInfoResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<SecretaryInfoResult> result) {
        Result = result;
    }
}
