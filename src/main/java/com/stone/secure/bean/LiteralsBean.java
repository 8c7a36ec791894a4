package com.stone.secure.bean;

public class LiteralsBean {

    /**
     * SentenceType : 1
     * Sentence : <P><STRONG>RM5,001 ~ RM10,000</STRONG> 的订单，在每次平仓后会从可用里扣除 5%到 10%作为额外的保证金。&nbsp;</P>
     * <P>&nbsp;</P>
     * <P>对于 <STRONG></STRONG><strong>RM10,001 ~ RM10,000</strong>的订单，在每次平仓后会从可用里扣除 5%到 10%做为额外的保证金。</P>
     * <P></P>
     * FontColor : 6EBA0E
     */

    private int SentenceType;
    /**
     * Holds HTML markup such as <P> and <STRONG> and &nbsp;, so render it as HTML rather than
     * plain text.
     */
    private String Sentence;
    /**
     * Six hex digits with no leading '#', for example 6EBA0E. Add the '#' before parsing it as a
     * colour.
     */
    private String FontColor;

    public int getSentenceType() {
        return SentenceType;
    }

    public String getFontColor() {
        return FontColor;
    }

    public String getSentence() {
        return Sentence;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }
}
