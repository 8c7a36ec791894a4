/*
 * Holds the server configuration: most services as one address string, quote and trade-info hosts
 * as lists, and the live, demo and custom trading endpoints as nested ServerBean groups. A
 * ServerBean bundles quote, trade and secure trade-info address lists with a Separated flag and
 * three web addresses. Both toString methods print only part of their fields.
 */
package com.stone.secure.bean;

import java.util.List;

/**
 * Config Bean
 */
public class ConfigBean {

    public String AccountServer;
    public String MobileServer;
    public String CrmServer;
    public String AppApiServer;
    public String MobileAccountServer;
    public String MServer;
    public String CookieServer;
    public List<String> QuoteServer;
    public List<String> TradeInfoServers;
    /**
     * TradeServer, DemoTradeServer and Custom share the ServerBean shape, so code that picks one
     * of them reads it the same way.
     */
    public ServerBean TradeServer;
    public ServerBean DemoTradeServer;
    public String CustomerServer;
    public String XiAnHuDongServerUrl;
    public String ZhiboServer;
    public String ZhiboHomeServer;
    public String MplusServer;
    public String UplusServer;
    public ServerBean Custom;

    /**
     * Leaves out TradeInfoServers, CustomerServer, XiAnHuDongServerUrl, ZhiboServer,
     * ZhiboHomeServer, MplusServer, UplusServer and Custom.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "AccountServer='" + AccountServer + '\'' +
                ", MobileServer='" + MobileServer + '\'' +
                ", CrmServer='" + CrmServer + '\'' +
                ", AppApiServer='" + AppApiServer + '\'' +
                ", MobileAccountServer='" + MobileAccountServer + '\'' +
                ", MServer='" + MServer + '\'' +
                ", CookieServer='" + CookieServer + '\'' +
                ", QuoteServer=" + QuoteServer +
                ", TradeServer=" + TradeServer +
                ", DemoTradeServer=" + DemoTradeServer +
                '}';
    }

    public static class ServerBean {
        public boolean Separated;
        public List<String> Quote;
        public List<String> Trade;
        public List<String> SecureTradeInfos;

        public String H5trade;
        public String PaymentManagerWapUrl;
        public String websiteurl;

        /**
         * Leaves out H5trade, PaymentManagerWapUrl and websiteurl.
         */
        @Override
        public String toString() {
            return "ServerBean{" +
                    "Separated=" + Separated +
                    ", Quote=" + Quote +
                    ", Trade=" + Trade +
                    ", SecureTradeInfos=" + SecureTradeInfos +
                    '}';
        }
    }
}
