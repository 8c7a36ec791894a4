/*
 * Wraps one OkHttp WebSocket connection built from a SocketClientConfig and reports its life cycle
 * to one registered SocketStatusListener. openSocket starts a connection. The shared listener then
 * moves mConnectStatus from -1 to 0 to 1 and back to -1 as OkHttp reports open, closing, closed or
 * failure. sendMessage writes only while connected, otherwise it calls reConnect. reConnect
 * reopens unless a connection is already up or starting, or an active close was requested through
 * closeSocket(true).
 */
package com.stone.secure.net.socket;

import com.stone.secure.bean.socket.PingRequestEntity;
import com.stone.secure.net.socket.callback.ISocketClient;
import com.stone.secure.net.socket.callback.SocketStatusListener;
import com.stone.secure.net.socket.util.SocketClientConfig;
import com.stone.secure.net.socket.util.SocketLogUtil;
import com.stone.secure.utils.HsLogUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * socket客户端实现类
 */

public class SocketClient implements ISocketClient {
    /**
     * This is set only in onOpen and is never cleared on close or failure. It can still point at
     * an earlier connection, so sendMessage also checks mConnectStatus.
     */
    private WebSocket mWebSocket;
    private OkHttpClient mOkHttpClient;
    private SocketClientConfig config;
    private String TAG = SocketClient.class.getSimpleName();
    // -1: 未连接, 0: 连接中, 1: 已连接
    private int mConnectStatus = -1;

    /**
     * This is set only by closeSocket. While it is true, reConnect does nothing and any connection
     * that opens is closed again at once. It stays true until closeSocket(false) is called.
     */
    private boolean isActiveClose = false;
    private SocketStatusListener statusListener;

    public SocketClient(SocketClientConfig config) {
        this.config = config;
        // The hex hash code is appended so that logs from several clients can be told apart.
        this.TAG = TAG + Integer.toHexString(this.hashCode());
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.MILLISECONDS)
                .build();

    }

    /**
     * This one listener object receives the callbacks of every socket this client opens, so its
     * state updates apply to whichever socket reported last.
     */
    private WebSocketListener mSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            HsLogUtil.write(TAG, "底层socket连接成功， " +
                    "当前连接地址是 = " + config.getCurrentUrl());

            mConnectStatus = 1;
            mWebSocket = webSocket;
            // A close may have been requested while the connection was still opening, when
            // mWebSocket was still null and could not be closed. The new socket is therefore
            // closed here, and openSuccess is not sent.
            if (isActiveClose) {
                HsLogUtil.write(TAG, "因为主动关闭socket，所以进入关闭连接");
                closeSocket(true);
            } else {
                if (statusListener != null) {
                    statusListener.openSuccess(config.getLoginMsg());
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            if (statusListener != null) {
                statusListener.receivedMessage(text);
            }

        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);

        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            HsLogUtil.write(TAG, "正在关闭连接");
            mConnectStatus = -1;
            // When the server starts closing, the client replies with code 1000, a normal closure,
            // so OkHttp can finish the handshake and call onClosed.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            HsLogUtil.write(TAG, "成功关闭连接");
            mConnectStatus = -1;
            if (statusListener != null) {
                statusListener.closeSuccess();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            t.printStackTrace();
            HsLogUtil.e(TAG, "onFailure() 连接出现错误, Throwable = " + t
                    + ", webSocket = " + webSocket.request().url());
            // After a failure the status returns to -1, so a later openSocket or reConnect will
            // start a new connection. The config type tells the listener which connection failed.
            mConnectStatus = -1;
            if (statusListener != null) {
                statusListener.connectFailure(config.getType(),t);
            }
        }

    };

    private Lock mLock = new ReentrantLock(); //控制并发连接问题

    @Override
    public void openSocket() {
        HsLogUtil.write(TAG, "进入连接服务器方法");
        // This check stops a second connection from starting while one is pending or open.
        if (mConnectStatus == 0 ||
                mConnectStatus == 1) {
            HsLogUtil.write(TAG, "跳出连接服务器方法，因为连接状态是:" + SocketLogUtil.getConnectStatusString(mConnectStatus));
            return;
        }
        mConnectStatus = 0;
        //开启连接
        Request request = new Request.Builder().url(config.getCurrentUrl()).build();
        // Cancelling every pending OkHttp call first makes sure no earlier connection attempt can
        // still complete.
        mOkHttpClient.dispatcher().cancelAll(); //清空其他请求
        try {
            // The lock serializes socket creation between threads. If the wait is interrupted, no
            // socket is created and the status stays 0, so later openSocket and reConnect calls
            // return early.
            mLock.lockInterruptibly();
            try {
                mOkHttpClient.newWebSocket(request, mSocketListener);

            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        HsLogUtil.write(TAG, "正在连接服务器，连接地址 = " + config.getCurrentUrl());

    }

    @Override
    public void closeSocket(boolean isActiveClose) {
        // The flag is stored before closing. If mWebSocket is still null, onOpen will see it and
        // close the new socket later.
        this.isActiveClose = isActiveClose;
        if (mWebSocket != null) {
            HsLogUtil.write(TAG, "正在断开连接");
            // close returns false if the socket is already closing or closed. Cancelling the
            // dispatcher then drops any calls still pending.
            if (!mWebSocket.close(1000, null)) {
                HsLogUtil.write(TAG, "断开连接失败，OkHttpClient.dispatcher().cancelAll()");
                mOkHttpClient.dispatcher().cancelAll();
            }
        } else {
            HsLogUtil.write(TAG, "mWebSocket == null, 暂时无法断开连接");
        }

        // The status drops to -1 right away, without waiting for onClosed, so sends fail from this
        // point on.
        this.mConnectStatus = -1;

    }


    @Override
    public boolean sendMessage(String message) {
        // Ping messages are left out of the logs to keep periodic heartbeats from filling them.
        if (!message.contains(PingRequestEntity.PING_CONTENT)) {
            HsLogUtil.write(TAG, "底层发送消息" + message);
        }
        boolean sendSuccess = false;
        // Both checks are needed. mWebSocket can be stale after a failure, and the status can be 1
        // only after onOpen has stored the socket.
        if (mWebSocket != null && mConnectStatus == 1) {
            sendSuccess = mWebSocket.send(message);

            if (!message.contains(PingRequestEntity.PING_CONTENT)) {
                HsLogUtil.write(TAG, "发送消息是否成功? " + sendSuccess);
            }
        }

        // A failed send, including one made while not connected, starts a reconnect attempt. The
        // message is not queued and is lost.
        if (!sendSuccess) {
            if (!message.contains(PingRequestEntity.PING_CONTENT)) {
                HsLogUtil.write(TAG, "发送消息失败， 尝试重连");
            }
            reConnect();
        }
        return sendSuccess;
    }

    @Override
    public void reConnect() {
        // This does nothing after an active close or while a connection is up or opening. Only the
        // -1 state with no active close reaches openSocket.
        if (isActiveClose) {
            HsLogUtil.write(TAG, "不需要重连服务器, 因为主动关闭了连接");
            return;
        }
        if (mConnectStatus == 1 || mConnectStatus == 0) {
            HsLogUtil.write(TAG, "不需要重连服务器, 因为当前连接状态是 = " + SocketLogUtil.getConnectStatusString(mConnectStatus));
            return;
        }
        HsLogUtil.write(TAG, "开始重连服务器");
        openSocket();
    }

    @Override
    public void unRegisterLisenter() {
        statusListener = null;
    }

    @Override
    public void registerLisenter(SocketStatusListener lisenter) {
        statusListener = lisenter;
    }
}
