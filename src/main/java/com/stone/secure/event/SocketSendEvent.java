/*
 * Describes an outgoing socket message: msg is the payload, which names the target server (QUOTE
 * or TRADE), and ServerType holds an account kind from the TYPE_ constants.
 */
package com.stone.secure.event;

public class SocketSendEvent
{
  public static int QUOTE=1;
  public static int TRADE=2;

  public static int TYPE_NONE=0;//不存在的socket

  public static int TYPE_DEMO=1;//测试账户

  public static int TYPE_REAL=2;//真实账户

  public static int TYPE_GUEST=3;//游客

  public static int TYPE_CLOSE=4;//关闭
  public static int TYPE_CHAT=5;//聊天室


  public int which;//发送的数据在哪个服务器
  public String msg;
  /**
   * No constructor sets this field, so it stays 0, the value of TYPE_NONE, unless it is assigned
   * afterwards.
   */
  public int ServerType;//当前是测试账号还是真实账号

  /**
   * Leaves which at 0, a value that matches neither QUOTE nor TRADE.
   */
  public SocketSendEvent(String msg)
  {
    this.msg=msg;
  }

  public SocketSendEvent(int which, String msg)
  {
    this.which=which;
    this.msg=msg;
  }

  @Override
  public String toString()
  {
    return "SocketSendEvent{" +
        "which=" + which +
        ", msg='" + msg + '\'' +
        ", ServerType=" + ServerType +
        '}';
  }
}
