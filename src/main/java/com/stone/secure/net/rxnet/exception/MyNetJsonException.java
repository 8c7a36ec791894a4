package com.stone.secure.net.rxnet.exception;

/**
 * A 200 reply whose body could not be parsed. The raw body is kept with the exception ("" when the
 * body itself could not be read).
 */
public class MyNetJsonException extends Exception {

    private String json;

    public MyNetJsonException(String message, String json) {
        super(message);
        this.json = json;
    }
}
