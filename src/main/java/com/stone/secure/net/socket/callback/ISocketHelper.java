package com.stone.secure.net.socket.callback;

import com.stone.secure.net.socket.util.SocketClientConfig;

/**
 * Keeps a socket connection alive (login, ping, retry) on top of an ISocketClient.
 */
public interface ISocketHelper {

    void open(SocketClientConfig config);

    void send(String message);

    /**
     * Closes for good; the helper is not used again.
     */
    void close();

    /**
     * Disconnects but keeps the state, so that resume() can go on.
     */
    void pause();

    void resume();
}
