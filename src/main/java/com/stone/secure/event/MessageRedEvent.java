/*
 * Carries one String id, which the constructor stores unchanged.
 */
package com.stone.secure.event;

public class MessageRedEvent
{
  public String id;

  public MessageRedEvent(String id)
  {
    this.id=id;
  }
}
