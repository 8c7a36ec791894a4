package com.stone.secure.net.socket.util;

import com.stone.secure.event.SocketSendEvent;

/**
 * Readable names of socket states and types for the log.
 */
public class SocketLogUtil {

    /**
     * @param status SocketClient's connect status: -1 not connected, 0 connecting, 1 connected
     */
    public static String getConnectStatusString(int status) {
        switch (status) {
            case -1:
                return "未连接";
            case 0:
                return "连接中";
            case 1:
                return "已连接";
            default:
                return "未知状态(" + status + ")";
        }
    }

    /**
     * @param type a SocketSendEvent.TYPE_* value
     */
    public static String getTypeString(int type) {
        // The SocketSendEvent types are not constants, so they cannot be switch labels.
        if (type == SocketSendEvent.TYPE_REAL) {
            return "真实账户";
        } else if (type == SocketSendEvent.TYPE_DEMO) {
            return "模拟账户";
        } else if (type == SocketSendEvent.TYPE_GUEST) {
            return "游客";
        }
        return "未知类型(" + type + ")";
    }
}
