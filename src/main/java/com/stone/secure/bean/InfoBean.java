package com.stone.secure.bean;

/**
 * Every value is kept as a display string; nothing is parsed or formatted here.
 */
public class InfoBean {
    public String name;//商品名字
    public String volume;//手数
    public String openPrice;//开仓价
    public String toGet;//止盈价
    public String loss;//止损价
    public String currentLoss;
    public String currentPrice;//当前价格

}
