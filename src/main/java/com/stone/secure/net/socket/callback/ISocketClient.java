package com.stone.secure.net.socket.callback;

/**
 * One WebSocket connection to one address.
 */
public interface ISocketClient {

    void openSocket();

    /**
     * @param isActiveClose true when the caller closes it on purpose; the client then does not
     *                      reconnect by itself.
     */
    void closeSocket(boolean isActiveClose);

    /**
     * @return whether the message was handed to the socket.
     */
    boolean sendMessage(String message);

    void reConnect();

    void registerLisenter(SocketStatusListener lisenter);

    void unRegisterLisenter();
}
