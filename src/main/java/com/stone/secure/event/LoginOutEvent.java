/*
 * Field-less class whose empty constructor sets nothing, so instances carry only their type.
 */
package com.stone.secure.event;

public class LoginOutEvent
{
  public LoginOutEvent()
  {

  }
}
