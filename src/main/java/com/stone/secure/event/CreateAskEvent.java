package com.stone.secure.event;

/**
 * Posted after a question was created; position is the Q&A tab to show.
 */
public class CreateAskEvent
{
  private int position;

  public CreateAskEvent(int position)
  {
    this.position = position;
  }

  public int getPosition()
  {
    return position;
  }
}
