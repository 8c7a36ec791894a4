package com.stone.secure.base.callback;

/**
 * 点击选择真账户、模拟账户、绑定账户 事件监听
 */
public interface OnChangeAccountInterface {
    /**
     * 点击选择真账户、模拟账户、绑定账户 时需要跳转的逻辑
     */
    public abstract void changeAccount();
}
