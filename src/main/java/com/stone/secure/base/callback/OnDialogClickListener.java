/*
 * Three callbacks, each given a type string; hideOrShowClick also receives the selected state.
 */
package com.stone.secure.base.callback;

/**
 * 公共底部弹出对话框： 监听 点击 主图/副图/隐藏指标/直线type
 */
public interface OnDialogClickListener {
    public abstract void itemClickMain(String type);

    public abstract void itemClickAssistant(String type);

    public abstract void hideOrShowClick(String type, boolean isSelected);
}
