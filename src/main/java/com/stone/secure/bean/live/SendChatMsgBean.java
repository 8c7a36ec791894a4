/*
 * Has the same ten fields as ChatMsgBean but no ut or param.
 */
package com.stone.secure.bean.live;

public class SendChatMsgBean {
    public String id;
    public String broomid;
    public String sid;
    public String smtaccr;
    public String rid;
    public String rmtaccr;
    public String sname;
    public String rname;
    public String stype;
    public int type;

}
