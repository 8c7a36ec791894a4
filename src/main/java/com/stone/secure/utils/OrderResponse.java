/*
 * Callback interface that is handed a SocketReceiveEvent through receiveData.
 */
package com.stone.secure.utils;

import com.stone.secure.event.SocketReceiveEvent;

public interface OrderResponse {
    void receiveData(SocketReceiveEvent event);
}
