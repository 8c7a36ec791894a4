/*
 * Carries three red-dot flags for the bottom tabs: unread messages, new coupons and usable
 * coupons. The flags are either copied from another event or passed in directly.
 */
package com.stone.secure.event;

/**
 * 更新底部红点显示指示事件
 */

public class TabBottomPointEvent
{
    //消息
  public boolean isExistMessage;
    //有新的卡券
  public boolean isExistNewCoupon;
    //有可使用的卡券
  public boolean isExistProfitedCoupon;

  /**
   * Copy constructor that takes all three flags from target; a null target throws
   * NullPointerException.
   */
  public TabBottomPointEvent(TabBottomPointEvent target)
  {
    this.isExistMessage = target.isExistMessage;
    this.isExistProfitedCoupon = target.isExistProfitedCoupon;
    this.isExistNewCoupon = target.isExistNewCoupon;
  }

  public TabBottomPointEvent(boolean isExistMessage, boolean isExistNewCoupon, boolean isExistProfitedCoupon)
  {
    this.isExistNewCoupon = isExistNewCoupon;
    this.isExistMessage = isExistMessage;
    this.isExistProfitedCoupon = isExistProfitedCoupon;
  }
}
