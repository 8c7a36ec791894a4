/*
 * Lists the addresses for each remote service, such as app API, customer service, CRM, cookie,
 * live and chat endpoints and payment pages, each as a list so a service can have several entries.
 */
package com.stone.secure.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigAPIBean implements Serializable {

    public List<String> AppApiServer;
    public List<String> CustomerServer;
    public List<String> MServer;
    public List<String> websiteurl;
    public List<String> LiveAPI;
    public List<String> CrmServer;
    public List<String> CookieServer;
    public List<String> LiveSocket;
    public List<String> ZhiboServer;
    public List<String> ChatWebsocketUrl;
    public List<String> ChatH5Url;
    public List<String> XiAnHuDongServerUrl;
    public List<String> PaymentManagerWapUrl;
}
