/*
 * Field-less class whose constructor only calls Object's constructor, so instances carry only
 * their type.
 */
package com.stone.secure.event;

public class ChangeColorSchemeEvent
{
  public ChangeColorSchemeEvent()
  {
    super();
  }
}
