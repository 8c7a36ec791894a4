/*
 * Carries received socket data as an int type with an optional String msg and an optional Object
 * object. The four constructors each set type plus one combination of the other two fields, and
 * any field not set stays null.
 */
package com.stone.secure.event;

public class SocketReceiveEvent
{
  public static int TYPE_RECONN=-2;

  public SocketReceiveEvent(int type)
  {
    this.type=type;
  }

  public SocketReceiveEvent(int type, String msg)
  {
    this.type=type;
    this.msg=msg;
  }

  public SocketReceiveEvent(int type,  Object object)
  {
    this.type=type;
    this.object=object;
  }

  public SocketReceiveEvent(int type, String msg,  Object object)
  {
    this.type=type;
    this.msg=msg;
    this.object=object;
  }

  public int type;
  public String msg;
  public Object object;

  @Override
  public String toString()
  {
    // msg is wrapped in single quotes, so a null msg prints as 'null'.
    return "SocketReceiveEvent{" +
        "type=" + type +
        ", msg='" + msg + '\'' +
        ", object=" + object +
        '}';
  }
}
