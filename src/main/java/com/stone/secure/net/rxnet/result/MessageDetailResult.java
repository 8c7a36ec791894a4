/*
 * Serializable holder of message-detail values exposed as public fields, read and written directly
 * with no accessors or checks.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class MessageDetailResult implements Serializable {

    /**
     * Title and title, and likewise Content and content, are distinct fields because Java names
     * are case-sensitive. Setting one never fills the other.
     */
    public String Title;
    public String Content;
    public String ID;
    public String NewsTime;
    public String CreateDateTime;
    public String NewsContext;
    public int ViewingCount;
    public String PostTime;
    public String WriterName;
    public String Source;
    public String TradeSymbolEn;
    public String TradeSymbolZh;
    public String OpeningPeriod;
    public int detailid;
    public String content;
    public String url;
    public String detailtype;
    public String time;
    public String title;
    public String Synopsis;


}
