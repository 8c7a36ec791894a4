/*
 * Carries a connection status int that can only be read after construction; OPEN (1) is the only
 * status named here.
 */
package com.stone.secure.event;

/**
 * @describe 发送socket连接状态
 */

public class SocketConnectStatusEvent
{
  public final static int OPEN=1;

  private int status;

  public SocketConnectStatusEvent(int status)
  {
    this.status=status;
  }

  public int getStatus()
  {
    return status;
  }
}
