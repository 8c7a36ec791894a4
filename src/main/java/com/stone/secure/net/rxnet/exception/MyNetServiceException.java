package com.stone.secure.net.rxnet.exception;

/**
 * A request that got no usable HTTP reply: a network error, or an HTTP status other than 200. code
 * is that HTTP status (0 for a network error).
 */
public class MyNetServiceException extends Exception {

    private int code;

    private Object object;

    public MyNetServiceException(String message) {
        super(message);
    }

    public MyNetServiceException(String message, int code) {
        super(message);
        this.code = code;
    }

    public MyNetServiceException(String message, int code, String url) {
        super(message);
        this.code = code;
        this.object = url;
    }

    /**
     * The request URL, or null when the constructor was given none.
     */
    public Object getObject() {
        return object;
    }
}
