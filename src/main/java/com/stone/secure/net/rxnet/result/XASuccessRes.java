package com.stone.secure.net.rxnet.result;

/**
 * Reply envelope of the XA interactive server. Its services do not agree on key names, so each
 * variant has its own field: success is one of success, succeeded or IsSuccess, the payload is in
 * result, data or Data, and a failure may carry error {code, message}.
 */
public class XASuccessRes<T> {

    private boolean success;

    public boolean succeeded;

    public boolean IsSuccess;

    public T result;

    public T data;

    public T Data;

    private ErrorInfo error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorInfo getError() {
        return error;
    }

    public static class ErrorInfo {

        private int code;

        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
