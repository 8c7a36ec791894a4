package com.stone.secure.event;

/**
 * 绑定实名账号成功发送的EventBus事件
 */
public class BindNewRealAccountSuccessEvent
{
}
