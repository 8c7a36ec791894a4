package com.stone.secure.net.rxnet.exception;

/**
 * A request that reached the server but failed: a non-zero reply code, or a reply that could not
 * be parsed. code is the server's code (0 when none was given). object carries extra data: the
 * request URL, or the ErrorMsgEntity of a login refused with code 10.
 */
public class MyNetException extends Exception {

    private int code;

    private Object object;

    public MyNetException(String message) {
        super(message);
    }

    public MyNetException(String message, int code) {
        super(message);
        this.code = code;
    }

    public MyNetException(String message, String url) {
        super(message);
        this.object = url;
    }

    public MyNetException(String message, int code, Object object) {
        super(message);
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null when the constructor was given no URL or entity.
     */
    public Object getObject() {
        return object;
    }
}
