/*
 * Field-less class whose constructor only calls Object's constructor.
 */
package com.stone.secure.event;

public class VideoListEvent
{
  public VideoListEvent()
  {
    super();
  }
}
