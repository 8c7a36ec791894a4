package com.stone.secure.net.rxnet.result;

/**
 * Element of MessageListResult. The app reads none of its fields.
 */
public class MessageResult {

}
