package com.stone.secure.bean;

/**
 * One label and value row of a details list. Fields are public and read directly.
 */
public class KeyValue {

    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
