/*
 * General-purpose event with a required int code, plus optional what, msg and data fields that
 * callers fill in after construction.
 */
package com.stone.secure.event;

/**
 * @describe 通用eventBus
 */
public class BusEvent
{

	/**
	 * Codes 1000 to 1004 cover order type and symbol choices; 2001 asks for a socket restart.
	 */
	public static int ORDER_TYPE = 1000; //选择订单类型
	public static int CHOSE_SYMBOL = 1001;//选择商品
	public static int CHOSE_SYMBOL_MARKPRICE = 1002; //选择商品 标记价格
	public static int CHOSE_SYMBOL_PENDING = 1003;
	public static int SELECT_SYMBOL=1004;
	public static int RESTART_SOCKET=2001;//重启Socket

	public int code;

	public int what;

	public String msg;

	public Object data;

	public BusEvent(int code)
	{
		this.code = code;
	}
}
