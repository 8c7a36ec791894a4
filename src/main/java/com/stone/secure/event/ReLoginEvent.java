/*
 * Field-less class whose constructor only calls Object's constructor, so instances carry only
 * their type.
 */
package com.stone.secure.event;

/**
 * @describe 重新登陆事件
 */

public class ReLoginEvent
{
  public ReLoginEvent()
  {
    super();
  }
}
