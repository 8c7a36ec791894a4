/*
 * Keeps order-screen preferences in an SPUtils store named "order_history": the last lot size
 * entered per symbol, whether orders are entered in points or price, and an identifier under
 * "miitId". One eagerly created instance serves all callers. clearHistory wipes every key,
 * including miitId.
 */
package com.stone.secure.database.manager;

import com.stone.secure.HSApplication;
import com.stone.secure.utils.SPUtils;

public class HistoryState {
    private static HistoryState instance = new HistoryState();

    private SPUtils spUtils = new SPUtils(HSApplication.getInstance(), "order_history");

    public static HistoryState instance() {
        return instance;
    }

    public void putHandNum(String symbol, String handNum) {
        // A null lot size removes the symbol's key rather than storing null.
        if (handNum == null) spUtils.remove(symbol);
        else spUtils.putString(symbol, handNum);
    }

    public String getHandNum(String symbol) {
        return spUtils.getString(symbol);
    }

    /**
     * 下单页面 基点/价格
     * true 基点
     * false 价格
     */
    public void setPointOrder(boolean isPointOrder) {
        spUtils.putBoolean("ispoint", isPointOrder);
    }

    public boolean isPointOrder() {
        return spUtils.getBoolean("ispoint");
    }

    public void clearHistory() {
        if (spUtils != null) {
            // Called from LoginHelper.logoutAndExit, so logging out also forgets the lot sizes and
            // miitId.
            spUtils.clear();
        }
    }

    /**
     * miit_id 唯一标识符
     */
    public void setMiitId(String id) {
        spUtils.putString("miitId", id);
    }

    public String getMiitId() {
        return spUtils.getString("miitId");
    }
}
