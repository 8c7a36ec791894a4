/*
 * Carries a single success flag, set by the constructor.
 */
package com.stone.secure.event;

public class SendResultEvent
{
  public boolean success;

  public SendResultEvent(boolean success)
  {
    this.success=success;
  }
}
