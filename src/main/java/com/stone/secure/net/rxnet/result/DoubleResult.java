/*
 * Carries one double Result through a getter and setter; it reads 0.0 until set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class DoubleResult implements Serializable {
    private double Result;


    public double getResult() {
        return Result;
    }

    public void setResult(double result) {
        Result = result;
    }
}
