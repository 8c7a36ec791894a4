/*
 * Keeps two server configurations as JSON text in the SPUtils store named "app_config", under
 * "urls" and "api_urls", and copies their addresses into the static fields of Api.BaseDefaultApi.
 * putConfig and putAPIConfig save new JSON and re-apply it at once, and the getters parse the
 * stored text afresh on each call instead of caching it. Trade and quote lists fall back to
 * built-in lists when missing, while absent API entries leave the current field values. Several
 * API entries holding multiple hosts start an APIDetection probe, whose callbacks later overwrite
 * the field with a working address or the list's last entry.
 */
package com.stone.secure.database.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.stone.secure.HSApplication;
import com.stone.secure.bean.ConfigAPIBean;
import com.stone.secure.bean.ConfigBean;
import com.stone.secure.module.helper.DepositUrlDb;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.utils.UrlInterceptor;
import com.stone.secure.utils.APIDetection;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {


    protected String TAG = "" + getClass().getSimpleName().toString();
    private SPUtils mSPUtils = new SPUtils(HSApplication.getInstance(), "app_config");
    /**
     * Created when the class loads, and its SPUtils uses HSApplication.getInstance(), so the
     * application object must exist before this class is first touched.
     */
    private static ConfigManager configManager = new ConfigManager();

    public static ConfigManager instance() {
        return configManager;
    }

    /**
     * The JSON is stored before refreshing because refreshConfig reads it back from preferences
     * rather than taking the argument.
     */
    public void putConfig(String value) {
        mSPUtils.putString("urls", value);
        refreshConfig();
    }


    public void putAPIConfig(String value) {
        mSPUtils.putString("api_urls", value);
        refreshAPIConfig();
    }
    
    /**
     * In test mode nothing is overwritten, so Api keeps its existing field values.
     */
    public void refreshAPIConfig() {
        if(Api.isTest){
            return;
        }

        // Every getAPIConfig call re-reads and re-parses the stored JSON. It is null when nothing
        // is stored or the JSON doesn't parse, and then no field changes; a null or empty list for
        // any single entry likewise leaves that field at its prior value.
        if (configManager.getAPIConfig() != null) {
            if (configManager.getAPIConfig().AppApiServer != null && !configManager.getAPIConfig().AppApiServer.isEmpty()) {
                // The first server becomes the default base address, while the full list goes to
                // UrlInterceptor.
                Api.BaseDefaultApi.XSJY_MODULE_API = configManager.getAPIConfig().AppApiServer.get(0);
                UrlInterceptor.get().setUrls(configManager.getAPIConfig().AppApiServer);
            }
            if (configManager.getAPIConfig().CookieServer != null && !configManager.getAPIConfig().CookieServer.isEmpty()) {
                Api.BaseDefaultApi.COOKIE_URL = configManager.getAPIConfig().CookieServer.get(0);
            }
            if (configManager.getAPIConfig().MServer != null && !configManager.getAPIConfig().MServer.isEmpty()) {
                Api.BaseDefaultApi.MOBILE_WAP_API = configManager.getAPIConfig().MServer.get(0);
            }
            if (configManager.getAPIConfig().CustomerServer != null && !configManager.getAPIConfig().CustomerServer.isEmpty()) {
                Api.BaseDefaultApi.ONLINE_CUSTOMER_SERVICE_URL = configManager.getAPIConfig().CustomerServer.get(0);
            }
            if (configManager.getAPIConfig().ZhiboServer != null && !configManager.getAPIConfig().ZhiboServer.isEmpty()) {
                // The first entry is assigned right away so the field holds a value from this
                // config while detection runs; the asynchronous callbacks may replace it later.
                Api.BaseDefaultApi.VIDEO_LIVE = configManager.getAPIConfig().ZhiboServer.get(0);
                /** 切换直播间域名 */
                List<String> list = new ArrayList<>(configManager.getAPIConfig().ZhiboServer);
                APIDetection apiDetection = new APIDetection(list);
                apiDetection.setURLCallBack(new APIDetection.URLCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        Api.BaseDefaultApi.VIDEO_LIVE = url;
                        Log.e("DetectionURL", "VIDEO_LIVE: "+url);
                    }

                    @Override
                    public void onFail() {
                        // Uses the list copied when detection started, so the fallback comes
                        // from the same entries that were checked.
                        Api.BaseDefaultApi.VIDEO_LIVE = list.get(list.size() - 1);
                    }
                });
                // Probing starts from the first entry. On success the field takes whichever URL
                // APIDetection reports, and on failure it takes the last entry, so for [a, b, c] a
                // failed probe leaves c.
                apiDetection.isNormalURL(list.get(0));
            }
            if (configManager.getAPIConfig().CrmServer != null && !configManager.getAPIConfig().CrmServer.isEmpty()) {
                Api.BaseDefaultApi.CRM_API = configManager.getAPIConfig().CrmServer.get(0);

            }
            if (configManager.getAPIConfig().websiteurl != null && !configManager.getAPIConfig().websiteurl.isEmpty()) {
                Api.BaseDefaultApi.USER_AGREEMENT_URL = configManager.getAPIConfig().websiteurl.get(0);

            }
            if (configManager.getAPIConfig().PaymentManagerWapUrl != null && !configManager.getAPIConfig().PaymentManagerWapUrl.isEmpty()) {
                // The whole list is kept and handed to DepositUrlDb, with no probing.
                Api.BaseDefaultApi.PaymentWapUrlList = configManager.getAPIConfig().PaymentManagerWapUrl;
                DepositUrlDb.get().setWapUrls(Api.BaseDefaultApi.PaymentWapUrlList);
            }
            if (configManager.getAPIConfig().XiAnHuDongServerUrl != null && !configManager.getAPIConfig().XiAnHuDongServerUrl.isEmpty()) {
                // Same probe-and-fallback flow as the live-room list above, so this field may
                // change after the method returns.
                Api.BaseDefaultApi.XA_INTERACTIVE = configManager.getAPIConfig().XiAnHuDongServerUrl.get(0);
                /** 切换西安互动域名 */
                List<String> list = new ArrayList<>(configManager.getAPIConfig().XiAnHuDongServerUrl);
                APIDetection apiDetection = new APIDetection(list);
                apiDetection.setURLCallBack(new APIDetection.URLCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        Api.BaseDefaultApi.XA_INTERACTIVE = url;
                        Log.e("DetectionURL", "XA_INTERACTIVE: "+url);
                    }

                    @Override
                    public void onFail() {
                        Api.BaseDefaultApi.XA_INTERACTIVE = list.get(list.size() - 1);
                    }
                });
                apiDetection.isNormalURL(list.get(0));
            }
            if (configManager.getAPIConfig().LiveAPI != null && !configManager.getAPIConfig().LiveAPI.isEmpty()) {
                // Same flow again; LIVE_BASE may be replaced once detection finishes.
                Api.BaseDefaultApi.LIVE_BASE = configManager.getAPIConfig().LiveAPI.get(0);
                /** 切换Live域名 */
                List<String> list = new ArrayList<>(configManager.getAPIConfig().LiveAPI);
                APIDetection apiDetection = new APIDetection(list);
                apiDetection.setURLCallBack(new APIDetection.URLCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        Api.BaseDefaultApi.LIVE_BASE = url;
                        Log.e("DetectionURL", "LIVE_BASE: "+url);
                    }

                    @Override
                    public void onFail() {
                        Api.BaseDefaultApi.LIVE_BASE = list.get(list.size() - 1);
                    }
                });
                apiDetection.isNormalURL(list.get(0));
            }
            if (configManager.getAPIConfig().LiveSocket != null && !configManager.getAPIConfig().LiveSocket.isEmpty()) {
                // Same flow for the socket address.
                Api.BaseDefaultApi.LIVE_WSS = configManager.getAPIConfig().LiveSocket.get(0);
                /** 切换wss域名 */
                List<String> list = new ArrayList<>(configManager.getAPIConfig().LiveSocket);
                APIDetection apiDetection = new APIDetection(list);
                apiDetection.setURLCallBack(new APIDetection.URLCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        Api.BaseDefaultApi.LIVE_WSS = url;
                        Log.e("DetectionURL", "LIVE_WSS: "+url);
                    }

                    @Override
                    public void onFail() {
                        Api.BaseDefaultApi.LIVE_WSS = list.get(list.size() - 1);
                    }
                });
                apiDetection.isNormalURL(list.get(0));
            }
            if (configManager.getAPIConfig().ChatH5Url != null && !configManager.getAPIConfig().ChatH5Url.isEmpty()) {
                // Same flow for the customer-service page address.
                Api.BaseDefaultApi.CUSTOMER_SERVICE_URL = configManager.getAPIConfig().ChatH5Url.get(0);
                /** 切换客服域名 */
                List<String> list = new ArrayList<>(configManager.getAPIConfig().ChatH5Url);
                APIDetection apiDetection = new APIDetection(list);
                apiDetection.setURLCallBack(new APIDetection.URLCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        Api.BaseDefaultApi.CUSTOMER_SERVICE_URL = url;
                        Log.e("DetectionURL", "CUSTOMER_SERVICE_URL: "+url);
                    }

                    @Override
                    public void onFail() {
                        Api.BaseDefaultApi.CUSTOMER_SERVICE_URL = list.get(list.size() - 1);
                    }
                });
                apiDetection.isNormalURL(list.get(0));
            }
            if (configManager.getAPIConfig().ChatWebsocketUrl != null && !configManager.getAPIConfig().ChatWebsocketUrl.isEmpty()) {
                // Only the first entry is used, without probing.
                Api.BaseDefaultApi.CHAT_SOCKET_URL = configManager.getAPIConfig().ChatWebsocketUrl.get(0);
            }
        }
    }


    /**
     * 刷新 url
     */
    public void refreshConfig() {
        // getConfig never returns null, because it builds defaults when nothing usable is stored,
        // so only the nested server objects need null checks here.
        if (!SysUtil.isEmpty(configManager.getConfig().QuoteServer)) {
            Api.BaseDefaultApi.QUOTESERVERS = configManager.getConfig().QuoteServer;
        } else {
            Api.BaseDefaultApi.QUOTESERVERS = createUrls("wss://server-q1.host-a.example:4433/quote");
        }

        // With nothing stored, getConfig's defaults already fill Trade, so this else list applies
        // only when stored JSON parses but lacks a trade list.
        if (configManager.getConfig().TradeServer != null
                && !SysUtil.isEmpty(configManager.getConfig().TradeServer.Trade)) {
            Api.BaseDefaultApi.TRADESERVERS = configManager.getConfig().TradeServer.Trade;
        } else {
            Api.BaseDefaultApi.TRADESERVERS = createUrls("wss://server-t2.host-a.example:4434/trade",
                    "wss://server-t5.host-b.example:4434/trade",
                    "wss://server-t6.host-a.example:4434/trade");
        }

        // getConfig's defaults assign no SecureTradeInfos list, so without stored JSON naming one,
        // this fallback and the demo one below are the lists used.
        if (configManager.getConfig().TradeServer != null
                && !SysUtil.isEmpty(configManager.getConfig().TradeServer.SecureTradeInfos)) {
            Api.BaseDefaultApi.SECURETRADEINFOS = configManager.getConfig().TradeServer.SecureTradeInfos;
        } else {
            Api.BaseDefaultApi.SECURETRADEINFOS = createUrls("https://server-k1.host-c.example:8443",
                    "https://server-k2.host-d.example:8443");
        }

        if (configManager.getConfig().DemoTradeServer != null
                && !SysUtil.isEmpty(configManager.getConfig().DemoTradeServer.Trade)) {
            Api.BaseDefaultApi.TRADEDEMOSERVERS = configManager.getConfig().DemoTradeServer.Trade;
        } else {
            Api.BaseDefaultApi.TRADEDEMOSERVERS = createUrls("wss://server-d1.host-e.example:4434/trade");
        }

        if (configManager.getConfig().DemoTradeServer != null
                && !SysUtil.isEmpty(configManager.getConfig().DemoTradeServer.SecureTradeInfos)) {
            Api.BaseDefaultApi.SECUREDEMOTRADEINFOS = configManager.getConfig().DemoTradeServer.SecureTradeInfos;
        } else {
            Api.BaseDefaultApi.SECUREDEMOTRADEINFOS = createUrls("https://server-d2.host-f.example:1443");
        }

        if (!SysUtil.isEmpty(configManager.getConfig().TradeInfoServers)) {
            Api.BaseDefaultApi.TRADEINFOSERVERS = configManager.getConfig().TradeInfoServers;
        } else {
            Api.BaseDefaultApi.TRADEINFOSERVERS = createUrls("https://server-k1.host-c.example:8443");
        }
    }

    /**
     * A JsonSyntaxException is swallowed and, like a null parse result or an empty stored string,
     * yields the built-in defaults, so a bad stored value is replaced silently rather than
     * reported.
     */
    private ConfigBean getConfig() {
        String json = mSPUtils.getString("urls");
        ConfigBean config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                config = JsonUtil.fromJson(json, ConfigBean.class);
            } catch (JsonSyntaxException e) {
            }
        }
        if (config == null) {
            config = new ConfigBean();
            // 行情
            config.QuoteServer = createUrls("wss://server-q1.host-a.example:4433/quote");
            // 真实
            List<String> trade = createUrls("wss://server-t6.host-a.example:4434/trade",
                    "wss://server-t5.host-b.example:4434/trade",
                    "wss://server-t4.host-b.example:4434/trade");

            config.TradeServer = new ConfigBean.ServerBean();
            config.TradeServer.Trade = trade;
            // 模拟
            List<String> demoTrade = new ArrayList<>();
            demoTrade.add("wss://server-d1.host-e.example:4434/trade");
            config.DemoTradeServer = new ConfigBean.ServerBean();
            config.DemoTradeServer.Trade = demoTrade;
            // 线上
            config.TradeInfoServers = createUrls("https://server-k2.host-d.example:8443"
                    , "https://server-k3.host-g.example:8443");
        }
        return config;
    }

    /**
     * Unlike getConfig there are no defaults: empty or unparsable JSON gives null, which
     * refreshAPIConfig treats as nothing to apply.
     */
    private ConfigAPIBean getAPIConfig() {
        String json = mSPUtils.getString("api_urls");
        ConfigAPIBean config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                config = JsonUtil.fromJson(json, ConfigAPIBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * 创建列表
     */
    private List<String> createUrls(String... urls) {
        // Builds a new mutable ArrayList, so the assigned lists can later be changed; zero
        // arguments give an empty list.
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            result.add(url);
        }
        return result;
    }
}
