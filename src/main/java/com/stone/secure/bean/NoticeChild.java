/*
 * Holds one tip: a type string, a plain message and a rich message. Only TipsType and TipsMessage
 * have accessors; TipsRichMessage is reached through its public field.
 */
package com.stone.secure.bean;

import java.io.Serializable;

public class NoticeChild implements Serializable {
    /**
     * tipsType : info,success,warning,error
     * tipsMessage :
     * tipsRichMessage :
     */

    public String TipsType;
    public String TipsMessage;
    public String TipsRichMessage;

    public String getTipsType() {
        return TipsType;
    }

    public void setTipsType(String TipsType) {
        this.TipsType = TipsType;
    }

    public String getTipsMessage() {
        return TipsMessage;
    }

    public void setTipsMessage(String TipsMessage) {
        this.TipsMessage = TipsMessage;
    }

}
