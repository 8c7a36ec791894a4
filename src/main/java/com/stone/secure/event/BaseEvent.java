/*
 * Wraps a single int code, given at construction, in the public field event.
 */
package com.stone.secure.event;

public class BaseEvent
{

  public static final int EVENT_RED_PACKAGE  = 1000;
  public int event;

  public BaseEvent(int event)
  {
    this.event = event;
  }
}
