/*
 * Holds an int event field that the no-argument constructor leaves at 0.
 */
package com.stone.secure.event;

public class ChooseEvent
{
  public static final int EVENT_RED_PACKAGE  = 1000;
  public int event;

  public ChooseEvent()
  {
  }
}
