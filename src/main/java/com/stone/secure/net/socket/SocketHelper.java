/*
 * Manages one websocket connection's lifecycle on top of SocketClient. open() replaces any
 * previous client, registers a status listener and starts the socket, while a main-looper Handler
 * drives two timed tasks: keep-alive pings and guest-server failover. On a successful open the
 * login message is sent and pinging begins; each received message is timestamped and forwarded to
 * the ISocketServiceCallBack. Guest failures rotate through the configured URL list, while other
 * failures post a LoginSocketFailureEvent. pause() stops both timers and closes the socket but
 * remembers a queued guest retry for resume(); close() sets a flag that makes later open() calls
 * and timer ticks do nothing.
 */
package com.stone.secure.net.socket;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.stone.secure.bean.socket.LoginSendEntity;
import com.stone.secure.bean.socket.PingRequestEntity;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.LoginSocketFailureEvent;
import com.stone.secure.event.SocketConnectStatusEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.net.socket.callback.ISocketClient;
import com.stone.secure.net.socket.callback.ISocketHelper;
import com.stone.secure.net.socket.callback.ISocketServiceCallBack;
import com.stone.secure.net.socket.callback.SimpleSocketStatusListener;
import com.stone.secure.net.socket.util.SocketClientConfig;
import com.stone.secure.net.socket.util.SocketLogUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：
 * 控制websocket连接开关，具体要实现的功能由调用者实现
 */
public class SocketHelper implements ISocketHelper {

    /**
     * The constructor appends this instance's hash code, so log lines from separate helpers can be
     * told apart.
     */
    private String TAG = SocketHelper.class.getSimpleName();

    private ISocketServiceCallBack callBack;

    private ISocketClient socketClient;

    /**
     * Incremented by every PING or CONNECT_GUEST tick and reset to 0 on open success or on any
     * received message, so it counts timer ticks since the last sign of life.
     */
    private int reConnectNum;

    /**
     * Static, so every SocketHelper instance shares it; neither close() nor pause() resets it.
     */
    public static boolean isConnected;

    private SocketClientConfig clientConfig;

    /**
     * Compared in the PING branch so that no ping is sent while incoming traffic is recent.
     */
    private long lastReceviceMsgTime;

    private final int PING = 1001;

    private final int CONNECT_GUEST = 1002;

    private final int PING_TIME = 3000;

    /**
     * 是否开启过Ping消息
     */
    private boolean hasStartPing = false;

    /**
     * 是否为主动关闭
     */
    private boolean isActiveClose = false;

    /**
     * Start of the current attempt or period, passed to the analytics calls; it is reset on open,
     * on success, on every message and after each failure.
     */
    private Date startDate;

    /**
     * 暂停时是否有待执行的游客重连
     */
    private boolean guestConnectPending = false;

    /**
     * 是否暂停
     */
    private boolean isPause = false;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case PING:
                    reConnectNum++;
                    if (isActiveClose) {
                        return;
                    }
                    // Example: a message arrived 1200 ms ago, and 1200 < 3000, so no ping is sent
                    // and the timer is simply rearmed for another 3000 ms.
                    if (System.currentTimeMillis() - lastReceviceMsgTime < PING_TIME) {
                        HsLogUtil.d(TAG, "距离收到消息时间太短，不需要发送Ping消息");
                        startPing(PING_TIME);
                        return;
                    }
                    HsLogUtil.d(TAG, "发送Ping消息");
                    PingRequestEntity pingRequestEntity = new PingRequestEntity();
                    String pingJson = JsonUtil.toJson(pingRequestEntity);
                    // Goes through send(), which also reschedules the next PING, so the ping cycle
                    // continues.
                    SocketHelper.this.send(pingJson);
                    break;
                case CONNECT_GUEST:
                    reConnectNum++;
                    if (isActiveClose) {
                        return;
                    }
                    // The position only grows, and the modulo wraps it onto the list; with three
                    // URLs, position 4 selects index 1.
                    int postion = clientConfig.getPostion() + 1;
                    clientConfig.setPostion(postion);
                    clientConfig.setCurrentUrl(clientConfig.getUrlList().get(postion % clientConfig.getUrlList().size()));
                    open(clientConfig);
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    public SocketHelper(ISocketServiceCallBack callBack) {
        this.callBack = callBack;
        TAG += Integer.toHexString(hashCode());
    }

    @Override
    public void open(final SocketClientConfig config) {
        clientConfig = config;
        HsLogUtil.write(TAG, "open, config = " + config.toString());
        // After close() the config is still stored, but no socket is created.
        if (isActiveClose) {
            return;
        }
        if (socketClient != null) {
            HsLogUtil.write(TAG, "socketClient非空，先关闭");
            socketClient.closeSocket(true);
            socketClient.unRegisterLisenter();
            socketClient = null;
        }
        socketClient = new SocketClient(config);
        socketClient.registerLisenter(new SimpleSocketStatusListener() {

            @Override
            public void openSuccess(String loginMsg) {
                isConnected = true;
                // Reported before startDate is reset below, so the elapsed time runs from the
                // start of the attempt to its success.
                BuryingPointUtil.sendSocketConnectLog(true, getLive(config), getAccount(config), startDate, "deviceId: " + SysUtil.getDeviceImei() + "  account:" + getAccount(config),
                        "wb_connection", getFunctionDesction(config), config.toString());
                reConnectNum = 0;
                startDate = new Date();
                HsLogUtil.write(TAG, "websocket连接成功，发送登录消息, loginMsg = " + loginMsg);
                // After close() callBack is null, so a late success neither posts the status
                // event, logs in, nor starts pinging.
                if (callBack != null) {
                    EventBus.getDefault().post(new SocketConnectStatusEvent(1));
                    TradeManager.instance().clearCurrTrade();
                    TradeManager.instance().clearHistoryTrade();
                    if (!StringUtil.isEmpty(loginMsg)) {
                        socketClient.sendMessage(loginMsg);
                    }
                    // Nothing here clears this flag again, and once it is set, later guest
                    // failures stop scheduling failover.
                    hasStartPing = true;
                    startPing(PING_TIME);
                }
            }

            @Override
            public void receivedMessage(String message) {
                isConnected = true;
                reConnectNum = 0;
                startDate = new Date();
                if (callBack != null) {
                    lastReceviceMsgTime = System.currentTimeMillis();
                    callBack.recevicedMessage(message);
                }
            }

            @Override
            public void connectFailure(int type, Throwable throwable) {
                isConnected = false;
                // The pending guest-login timing is reported once and then cleared, even when the
                // helper was actively closed.
                if(SocketManager.getInstance().guestLoinStartDate != null){
                    BuryingPointUtil.sendLoginLogs(false,getAccount(config),SocketManager.getInstance().guestLoinStartDate,
                            "wb_login","'WebSocket登录(Android)(游客)",throwable.getMessage());
                    SocketManager.getInstance().guestLoinStartDate = null;
                }
                if (isActiveClose) {
                    return;
                }
                // Failure analytics stop once more than five ticks have passed without a success
                // or a message.
                if (reConnectNum <= 5) {
                    BuryingPointUtil.sendSocketConnectLog(false, getLive(config), getAccount(config), startDate, "deviceId: " + SysUtil.getDeviceImei() + "  account:" + UserManager.instance().getAccount(),
                            "wb_connection", getFunctionDesction(config), throwable.toString());
                }
                if (type == SocketSendEvent.TYPE_GUEST) {
                    // Example with two URLs and position 0: failures immediately try positions 1,
                    // 2, 3 and 4 (indexes 1, 0, 1, 0); at position 4 the check 4 < 4 fails and the
                    // slower branch is taken.
                    if (clientConfig.getPostion() < clientConfig.getUrlList().size() * 2) {
                        connectNextGuestServer(0);
                    } else {
                        // Before pinging has ever begun, retries continue every PING_TIME; once it
                        // has, only the ping timer is rearmed.
                        if(!hasStartPing){
                            connectNextGuestServer(PING_TIME);
                        } else {
                            startPing(PING_TIME);
                        }
                    }
                } else {
                    HsLogUtil.e(TAG, SocketLogUtil.getTypeString(type) + ", 连接出错,发送登录失败消息, 通知上层登录失败onFailure" + throwable.toString() + "\n" + "错误地址：" + clientConfig.getCurrentUrl());
                    EventBus.getDefault().post(new LoginSocketFailureEvent(config.getType()));
                    // No reconnect is scheduled for non-guest types; the ping timer is rearmed
                    // only if pinging had started.
                    if(hasStartPing){
                        startPing(PING_TIME);
                    }
                }
                startDate = new Date();
            }
        });
        startDate = new Date();
        socketClient.openSocket();
    }

    private String getAccount(SocketClientConfig config) {
        // For non-guest types the account comes from Data.Login of the login JSON stored in
        // SocketManager.
        return config.getType() == SocketSendEvent.TYPE_GUEST ? "游客" : JsonUtil.fromJson(SocketManager.getInstance().getLoginJson(), LoginSendEntity.class).Data.Login;
    }

    private int getLive(SocketClientConfig config) {
        // Maps real to 1, demo to 0 and any other type, including guest, to 2.
        return config.getType() == SocketSendEvent.TYPE_REAL ? 1 : config.getType() == SocketSendEvent.TYPE_DEMO ? 0 : 2;
    }

    private String getFunctionDesction(SocketClientConfig config) {
        String functionDesction = "webSocket连接(Android)";
        if (config.getType() == SocketSendEvent.TYPE_GUEST) {
            functionDesction += "(游客)";
        } else if (config.getType() == SocketSendEvent.TYPE_DEMO) {
            functionDesction += "(模拟)";
        } else if (config.getType() == SocketSendEvent.TYPE_REAL) {
            functionDesction += "(真实)";
        }
        return functionDesction;
    }

    /**
     * 发送消息
     */
    @Override
    public void send(String message) {
        // Does nothing before the first open() or after close(), because socketClient is null
        // then.
        if (socketClient != null) {
            socketClient.sendMessage(message);
            // Every outgoing message pushes the next ping back by PING_TIME, so pings only go out
            // during idle periods.
            if (hasStartPing) {
                startPing(PING_TIME);
            }
        }
    }

    private void connectNextGuestServer(long delayTime) {
        // Clearing first keeps repeated failures from stacking several queued retries.
        mHandler.removeMessages(CONNECT_GUEST);
        // A retry asked for while paused, e.g. by an attempt that fails after pause(), waits for
        // resume().
        if (isPause) {
            guestConnectPending = true;
            return;
        }
        mHandler.sendEmptyMessageDelayed(CONNECT_GUEST, delayTime);
    }

    private void stopConnectGuest() {
        mHandler.removeMessages(CONNECT_GUEST);
    }

    /**
     * 定时发送下一个Ping消息
     */
    private void startPing(long delayTime) {
        HsLogUtil.d(TAG, "开始定时下一个Ping");
        // Removing first makes each call restart the countdown instead of adding a second ping.
        mHandler.removeMessages(PING);
        mHandler.sendEmptyMessageDelayed(PING, delayTime);
    }

    private void stopPing() {
        HsLogUtil.d(TAG, "停止定时Ping");
        mHandler.removeMessages(PING);
    }

    /**
     * 关闭socket连接，内部状态不再保持
     */
    @Override
    public void close() {
        HsLogUtil.write(TAG, "close， 关闭socket");
        // Because isActiveClose is never set back to false, this instance cannot connect again;
        // any queued CONNECT_GUEST tick returns at its isActiveClose check.
        callBack = null;
        isActiveClose = true;
        stopPing();
        if (socketClient != null) {
            socketClient.closeSocket(true);
            socketClient.unRegisterLisenter();
        }
        socketClient = null;
    }

    /**
     * 暂停socket链接，断开连接，内部状态要保持
     */
    @Override
    public void pause() {
        isPause = true;
        stopPing();
        // A queued retry is recorded before it is removed, so resume() can restart it.
        guestConnectPending = guestConnectPending || mHandler.hasMessages(CONNECT_GUEST);
        stopConnectGuest();
        if (socketClient != null) {
            // Unlike close(), the client stays referenced and its listener stays registered, so a
            // failure reported after pausing still reaches connectFailure.
            socketClient.closeSocket(false);
        }
    }

    /**
     * 立即恢复定时Ping
     */
    @Override
    public void resume() {
        // A delay of 0 makes a PING tick run soon, and that tick pings only if no message arrived
        // within PING_TIME.
        startPing(0);
        // Must be cleared before connectNextGuestServer runs; otherwise that call would only mark
        // the retry as pending again.
        isPause = false;
        if (guestConnectPending) {
            guestConnectPending = false;
            connectNextGuestServer(0);
        }
    }
}
