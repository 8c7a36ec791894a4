/*
 * Maps a request URL to a tracking function name and looks up its description. getFunctionName
 * tries fixed coupon paths, then known base prefixes, a chart suffix and a query split, in that
 * order, and the first match wins. If nothing matches, the whole URL is used.
 */
package com.stone.secure.module.helper.buryingpoint;

import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.net.Api;

public class HttpPointUtil {

    public static String getFunctionName(String url) {
        if (url.contains("/v3/AM1002")) {
            return PointUrlManger.PointEvent.COUPON_ODER.functionName;
        }
        if (url.contains("/v3/AM1003")) {
            return PointUrlManger.PointEvent.COUPON_CLOSE_ODER.functionName;
        }

        if (url.startsWith(Api.BaseDefaultApi.XA_INTERACTIVE)) {
            return url.replace(Api.BaseDefaultApi.XA_INTERACTIVE, "");
        }

        if (url.endsWith(KchartNetWorkHelper.URL_SUFFIX)) {
            return KchartNetWorkHelper.URL_SUFFIX;
        }

        if (url.contains("?")) {
            String[] substring = url.split("[?]");
            if (substring != null && substring.length > 0 && substring[0].contains(Api.BaseDefaultApi.XSJY_MODULE_API)) {
                substring[0] = substring[0].replace(Api.BaseDefaultApi.XSJY_MODULE_API, "");
                return substring[0];
            }
        }

        if (url.contains(Api.BaseDefaultApi.XSJY_MODULE_API)) {
            return url.replace(Api.BaseDefaultApi.XSJY_MODULE_API, "");
        }
        return url;
    }


    public static String getFunctionDesction(String function) {
        String desc = PointUrlManger.getIntance().getFunctionDesction(function);

        // A missing description falls back to a fixed placeholder text, so callers never receive
        // null.
        return desc == null ? "该函数暂无描述" : desc;
    }
}
