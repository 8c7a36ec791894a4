/*
 * Carries an unread-message count, an isNews flag, and whether the message came from a push; each
 * constructor sets only some of these.
 */
package com.stone.secure.event;

public class UnReadMessageEvent
{
  private int number;
  public boolean isNews;
  private boolean isReceiver = false; //是否是推送的消息

  public UnReadMessageEvent(int number)
  {
    this.number = number;
  }

  public UnReadMessageEvent(int number, boolean isReceiver)
  {
    this.number = number;
    this.isReceiver = isReceiver;
  }

  /**
   * Leaves number at 0 and isReceiver false.
   */
  public UnReadMessageEvent(boolean isNews)
  {
    this.isNews=isNews;
  }

  public int getNumber()
  {
    return number;
  }

  public void setNumber(int number)
  {
    this.number = number;
  }

  public boolean isReceiver()
  {
    return isReceiver;
  }
}
