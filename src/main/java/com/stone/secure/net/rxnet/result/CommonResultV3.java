package com.stone.secure.net.rxnet.result;

/**
 * The "v3" reply envelope: {"ok":1,"code":0,"msg":"","data":...}. ok 1 with code 0 means success,
 * and data then holds the payload.
 */
public class CommonResultV3<T> {

    private int ok;

    private int code;

    private String msg;

    private T data;

    public T getData() {
        return data;
    }
}
