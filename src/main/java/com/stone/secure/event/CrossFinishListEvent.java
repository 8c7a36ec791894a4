package com.stone.secure.event;

/**
 * @describe 每次结束list对应的Activity时发送此通知
 */
public class CrossFinishListEvent
{
}
