/*
 * Holds one chat message: paired s- and r-prefixed id, mtaccr and name strings, a stype string, an
 * int type, a long ut and an optional TextBean.
 */
package com.stone.secure.bean.live;

public class ChatMsgBean {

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
    public long ut;
    public TextBean param;




    /**
     * TXT and the three CITE_TXT fields are plain strings that stay null when not set.
     */
    public static class TextBean{
        public String TXT;
        public String CITE_TXT;
        public String CITE_TXT_NAME;
        public String CITE_TXT_ID;
    }

}
