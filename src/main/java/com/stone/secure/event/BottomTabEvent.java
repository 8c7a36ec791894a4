/*
 * Carries a bottom tab position, pos, normally one of the tag constants 0 through 6.
 */
package com.stone.secure.event;

public class BottomTabEvent
{
  public static final int HOME_TAG      = 0;
  public static final int MARKET_TAG    = 1;
  public static final int TRADE_TAG     = 2;
  public static final int INTERACTIVE_TAG = 3;
  public static final int MY_TAG = 4; //我的
  public static final int GUESTGUIDE_TAG = 5; //新手引导
  public static final int VIP_HOME_TAG = 6; //VIP首页
  /**
   * Not range-checked: any int passed to the constructor is stored as is.
   */
  public int              pos;

  public BottomTabEvent(int pos)
  {
    this.pos=pos;
  }
}
