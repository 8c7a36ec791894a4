/*
 * Holds a show flag and a chat-room URL, each bound to its JSON key by @SerializedName. When the
 * response omits them, isShow returns false and the URL is null.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

/*
 * @description 在线客服聊天室入参
 */
public class RCResultBean {
    @SerializedName("IsShow")
    private boolean IsShow;
    @SerializedName("RTChatRoomURL")
    private String RTChatRoomURL;

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }

    public String getRTChatRoomURL() {
        return RTChatRoomURL;
    }

    public void setRTChatRoomURL(String RTChatRoomURL) {
        this.RTChatRoomURL = RTChatRoomURL;
    }
}
