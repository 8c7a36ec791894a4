package com.stone.secure.net.socket.signal;

import com.stone.secure.HSApplication;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.RCMessageEvent;
import com.stone.secure.net.Api;
import com.stone.secure.utils.HsLogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户经理聊天的消息连接。Connects to Api.BaseDefaultApi.CHAT_SOCKET_URL for the current account
 * as soon as it is created. Every text message is one new chat message: it raises
 * HSApplication.unreadNum and posts an RCMessageEvent for the badge on the chat button.
 */
public class ReliableClient {

    private static final String TAG = "ReliableClient";

    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();

    private WebSocket mWebSocket;

    private volatile boolean isConnected = false;

    public ReliableClient() {
        connect();
    }

    private void connect() {
        String url = Api.BaseDefaultApi.CHAT_SOCKET_URL + "?account=" + UserManager.instance().getAccount();
        HsLogUtil.write(TAG, "连接聊天服务器, url = " + url);
        Request request = new Request.Builder().url(url).build();
        mWebSocket = mOkHttpClient.newWebSocket(request, mListener);
    }

    private final WebSocketListener mListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            isConnected = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            HSApplication.unreadNum++;
            EventBus.getDefault().post(new RCMessageEvent(true, HSApplication.unreadNum));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // A connection dropped by reConnect must not mark the new one as closed.
            if (webSocket == mWebSocket) {
                isConnected = false;
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            HsLogUtil.e(TAG, "聊天连接出错: " + t);
            if (webSocket == mWebSocket) {
                isConnected = false;
            }
        }
    };

    public boolean isConected() {
        return isConnected;
    }

    /**
     * Drops the current connection, finished or not, and opens a new one.
     */
    public void reConnect() {
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
        connect();
    }

    /**
     * Closes the connection for good; a new ReliableClient is needed to chat again.
     */
    public void LogOut() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
        isConnected = false;
    }
}
