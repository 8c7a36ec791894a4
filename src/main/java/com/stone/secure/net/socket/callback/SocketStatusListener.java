package com.stone.secure.net.socket.callback;

/**
 * Connection events of an ISocketClient. They arrive on OkHttp's WebSocket thread.
 */
public interface SocketStatusListener {

    /**
     * @param loginMsg the login message of the client's config, to be sent now
     */
    void openSuccess(String loginMsg);

    void receivedMessage(String message);

    void closeSuccess();

    /**
     * @param type the SocketSendEvent type of the failed connection
     */
    void connectFailure(int type, Throwable throwable);
}
