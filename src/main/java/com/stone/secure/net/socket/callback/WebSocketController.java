package com.stone.secure.net.socket.callback;

import com.stone.secure.event.SocketSendEvent;

/**
 * What the app asks of the socket: log in (which opens the connection), send, close.
 */
public interface WebSocketController {

    /**
     * @param loginmsg the login JSON sent as soon as the connection opens
     * @param type     SocketSendEvent.TYPE_REAL, TYPE_DEMO or TYPE_GUEST
     */
    void login(String loginmsg, int type);

    void send(SocketSendEvent event);

    void close();
}
