/*
 * Carries a message count plus an isNews flag; the one-argument constructor leaves isNews false.
 */
package com.stone.secure.event;

/**
 * 消息事件 收到消息或读取全部已读，对应改变红点显示指示
 */

public class RCMessageEvent
{
  public boolean isNews;
  public int number;

  public RCMessageEvent(int number)
  {
    this.number = number;
  }

  public RCMessageEvent(boolean isNews,int number)
  {
    this.isNews=isNews;
    this.number = number;
  }

}
