/*
 * Pages chat history as Status, totalElements and a ChatMsgBean list.
 */
package com.stone.secure.bean.live;

import java.util.List;

public class HistoryChatBean {

    public int totalElements;
    public int Status;
    public List<ChatMsgBean> content;

}
