package com.stone.secure.bean.msg;

import com.stone.secure.bean.BaseWrapper;

/**
 *
 * 消息列表总接口bean
 */

public class MessageTypeWrapper extends BaseWrapper<MessageTypeEntity>{

}
