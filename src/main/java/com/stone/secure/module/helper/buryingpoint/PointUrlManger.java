package com.stone.secure.module.helper.buryingpoint;

import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.net.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * Descriptions of the functions that points are logged for, by function name. Http functions are
 * keyed by the name HttpPointUtil.getFunctionName gives their Api url, with the hosts in place
 * when the table is first built.
 */
public class PointUrlManger {

    private static PointUrlManger instance;

    private final Map<String, String> descriptions = new HashMap<>();

    public static synchronized PointUrlManger getIntance() {
        if (instance == null) {
            instance = new PointUrlManger();
        }
        return instance;
    }

    private PointUrlManger() {
        // socket 及卡券交易
        put(PointEvent.PEND_ODER_EDIT);
        put(PointEvent.PEND_ODER_DELETE);
        put(PointEvent.COUPON_ODER);
        put(PointEvent.COUPON_CLOSE_ODER);

        // http
        putUrl(Api.Config.APP_API_URL, "APP域名配置");
        putUrl(Api.Config.APP_API_URL_STANDBY, "APP域名配置(备用)");
        for (String url : Api.Config.APP_CONFIG_URL) {
            putUrl(url, "APP socket配置");
        }
        putUrl(Api.getVIVOUserBehaviorAPI(), "VIVO行为数据上报");
        putUrl(Api.sendOPPODataAPI(), "OPPO行为数据上报");
        putUrl(Api.getMiUserBehaviorAPI(), "MIUI行为数据上报");
        descriptions.put(KchartNetWorkHelper.URL_SUFFIX, "K线数据");
        descriptions.put("KTradeHistory", "交易历史查询");
    }

    private void put(PointEvent event) {
        descriptions.put(event.functionName, event.functionDes);
    }

    private void putUrl(String url, String description) {
        descriptions.put(HttpPointUtil.getFunctionName(url), description);
    }

    /**
     * Null when the function has no description.
     */
    public String getFunctionDesction(String functionName) {
        return descriptions.get(functionName);
    }

    /**
     * A logged function: the name sent as functionName and its description.
     */
    public static class PointEvent {
        public static final PointEvent PEND_ODER_EDIT = new PointEvent("wb_pend_order_edit", "修改挂单");
        public static final PointEvent PEND_ODER_DELETE = new PointEvent("wb_pend_order_delete", "删除挂单");
        public static final PointEvent COUPON_ODER = new PointEvent("AM1002", "卡券下单");
        public static final PointEvent COUPON_CLOSE_ODER = new PointEvent("AM1003", "卡券平仓");

        public final String functionName;
        public final String functionDes;

        private PointEvent(String functionName, String functionDes) {
            this.functionName = functionName;
            this.functionDes = functionDes;
        }
    }
}
