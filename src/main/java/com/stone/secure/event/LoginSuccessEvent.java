/*
 * Carries a login kind, LOGIN (0) or EXCHANGE (1); the no-argument constructor leaves type at 0,
 * which equals LOGIN.
 */
package com.stone.secure.event;

public class LoginSuccessEvent
{

  public int type;
  public static final int LOGIN=0;
  public static final int EXCHANGE=1;

  public LoginSuccessEvent(int type)
  {
    this.type=type;
  }

  public LoginSuccessEvent()
  {
  }
}
