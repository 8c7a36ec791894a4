/*
 * Carries one verification code string, set by the constructor.
 */
package com.stone.secure.event;

public class VerifyCodeEvent
{
  public String code;

  public VerifyCodeEvent(String code)
  {
    this.code = code;
  }
}
