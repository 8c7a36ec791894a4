package com.stone.secure.net.socket.callback;

/**
 * Receives every text message of the socket.
 */
public interface ISocketServiceCallBack {

    void recevicedMessage(String msg);
}
