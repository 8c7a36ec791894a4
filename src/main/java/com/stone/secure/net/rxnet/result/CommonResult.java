package com.stone.secure.net.rxnet.result;

/**
 * The "v2" reply envelope: {"Code":0,"ErrorDesc":"","Result":...}. Code 0 means success, and
 * Result then holds the payload.
 */
public class CommonResult<T> {

    private int Code;

    private String ErrorDesc;

    private T Result;

    public T getResult() {
        return Result;
    }
}
