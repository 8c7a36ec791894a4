package com.stone.secure.base.callback;

import com.stone.secure.module.order.orderdata.IViewData;

public interface OnOrderActionInterface {
    /**
     * 隐藏点击马上开仓 显示错误信息提示
     */
    void dimissErrorPromptView();
    /**
     * 点击马上开仓 显示错误信息提示
     *@param message 显示内容
     */
    void showErrorPromptView(String message);
    /**
     * 点击马上开仓 获取显示数据（包括开仓配置及所有数据）
     */
    IViewData getViewData(int openkind);
    // 强制刷新
    void resetViewData(int openkind, IViewData orderDataManager);
}
