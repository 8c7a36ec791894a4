package com.stone.secure.event;

/**
 * Posted when a login socket could not connect; type is the SocketSendEvent TYPE_* of that socket.
 */
public class LoginSocketFailureEvent
{
  private int type;

  public LoginSocketFailureEvent(int type)
  {
    this.type = type;
  }

  public int getType()
  {
    return type;
  }
}
