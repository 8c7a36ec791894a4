package com.stone.secure.view.rowview;

/**
 * Tells a click listener which row was tapped; customWeb rows carry a url.
 */
public enum RowViewType {
    // 固定的一些rowView
    accountManager,//账户管理
    financingManager,//理财管理
    myCoupon,//我的优惠券
    myRedPacket,//我的红包
    moneyReward,//赚钱奖励
    messageCenter,//消息中心
    myApp,//我的app
    smallTools,//小工具
    customerService,//客服
    priceWarning,//价格提醒
    // 自定义的一些动态加载的
    customWeb,
}
