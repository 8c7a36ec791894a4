package com.stone.secure.bean.msg;

import com.stone.secure.bean.BaseWrapper;

/**
 *
 * 消息 总包装类， 服务端将消息内容包裹一层之后返给客户端 {data:[]}
 */

public class MessageEntitiyWrapper extends BaseWrapper<MessageEntity>{
}
