package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class BannerResult implements Serializable{

    public String accountType;
    public String id;//一张图片的唯一标识
    public boolean isNewRecord;
    public String type;//跳转的类型   h5
    public String imgUrl;// 图片的完整url
    public String url;//跳转的url

    /**
     * Holds the Chinese labels listed below, so any matching on it must use those exact strings.
     */
    public String position;
//    position为中文：
//    移动端 欢迎页面对应App启动页
//    移动端 首页Banner对应App主页
//    移动端 首页通知对应App主页公告
//    移动端 开户弹窗的值为 客户启动弹窗  对应App一气呵成弹窗
//    移动端 模拟交易弹窗 对应App开模拟成功后弹窗
//    pc端 交易页banner 对应PCtradebanner

    public String region;

    public String languageidentification;

    public int sort;

    /**
     * Kept as a string, not a boolean.
     */
    public String selectedState;//是否是一气呵成弹窗

    public String status;

    public String remarks;//保存当前的时间
}
