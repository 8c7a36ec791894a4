package com.stone.secure.net.socket.callback;

/**
 * SocketStatusListener with empty methods, so a listener overrides only the events it needs.
 */
public abstract class SimpleSocketStatusListener implements SocketStatusListener {

    @Override
    public void openSuccess(String loginMsg) {

    }

    @Override
    public void receivedMessage(String message) {

    }

    @Override
    public void closeSuccess() {

    }

    @Override
    public void connectFailure(int type, Throwable throwable) {

    }
}
