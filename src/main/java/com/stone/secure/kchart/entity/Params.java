package com.stone.secure.kchart.entity;

import java.io.Serializable;

/**
 * One parameter of an index, e.g. the period N of CCI. value is what the user chose, defValue
 * what "恢复默认" goes back to; both stay within [min, max].
 */
public class Params implements Serializable {

    private String name;
    private int value;
    private int defValue;
    private int min;
    private int max;

    public Params() {
    }

    public Params(String name, int defValue, int min, int max) {
        this.name = name;
        this.value = defValue;
        this.defValue = defValue;
        this.min = min;
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getDefValue() {
        return defValue;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
