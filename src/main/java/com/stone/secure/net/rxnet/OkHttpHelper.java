/*
 * Builds and sends the app's HTTP requests through one shared OkHttpClient made by a lazy
 * singleton, with a per-host in-memory cookie store, a logging interceptor and a URL interceptor,
 * 20-second timeouts and a custom hostname verifier. All five request methods check connectivity
 * first, then execute synchronously on the calling thread and return the raw Response, whose body
 * the caller must consume or close. All but postJson and getAPIUrlList attach a common set of
 * device and session headers. post also copies tokens from registration and login responses into
 * UserTokenManager, and the stored token is what later requests send as access-key.
 */
package com.stone.secure.net.rxnet;

import android.text.TextUtils;

import com.stone.secure.HSApplication;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.net.rxnet.utils.CustomLogInterceptor;
import com.stone.secure.net.rxnet.utils.UrlInterceptor;
import com.stone.secure.utils.HMACSHA256;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.NetUtil;
import com.stone.secure.utils.SysUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    /**
     * Media type for postJson bodies; post builds an equal one inline.
     */
    public static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient client;
    /**
     * Single instance, created on the first getInstance call and kept for the life of the process.
     */
    private static  OkHttpHelper httpClient = null;

    /**
     * Sent as the Channel header; the constructor replaces this default with the channel entry
     * from the app's manifest meta-data, and that value must be non-null for requests that send
     * it.
     */
    private String cannel = "9999";

    /**
     * The constructor reads HSApplication.getInstance(), so the first use of this helper has to
     * come after that call returns a live application.
     */
    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
            // Cookies live only in memory, keyed by the exact request host, so they are lost when
            // the process ends and a cookie set by one host is never sent to another, even one in
            // the same domain.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                String host = url.host();
                // A response's cookies are merged into the list for that host. A cookie with the
                // same name, domain and path replaces the stored one; an expired one removes it.
                synchronized (cookieStore) {
                    List<Cookie> stored = cookieStore.get(host);
                    // Changes go into a fresh list that then replaces the stored one, so a stored
                    // list is never edited in place.
                    List<Cookie> merged = stored != null ? new ArrayList<>(stored) : new ArrayList<Cookie>();
                    for (Cookie cookie : cookies) {
                        // Walking backwards keeps the indices of unvisited entries valid while
                        // matches are removed.
                        for (int i = merged.size() - 1; i >= 0; i--) {
                            Cookie old = merged.get(i);
                            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                                    && old.path().equals(cookie.path())) {
                                merged.remove(i);
                            }
                        }
                        // OkHttp gives session cookies a far-future expiresAt, so they pass this
                        // check and are kept.
                        if (cookie.expiresAt() > System.currentTimeMillis()) {
                            merged.add(cookie);
                        }
                    }
                    cookieStore.put(host, merged);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // OkHttp may call the jar from several threads at once, so reads take the same
                // lock as writes and hand back a copy.
                synchronized (cookieStore) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies != null ? new ArrayList<>(cookies) : new ArrayList<Cookie>();
                }
            }
        })
        .addInterceptor(new CustomLogInterceptor())
        .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(UrlInterceptor.get())  //添加拦截器
                .hostnameVerifier(createInsecureHostnameVerifier())
                .build();

        cannel = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
    }

    /**
     * Host names listed here are rejected outright; the list is empty, so only the platform check
     * decides.
     */
    private static String[] VERIFY_HOST_NAME_ARRAY = {};
    /**
     * Rejects a null or empty host name and any listed name before any certificate is looked at.
     */
    public static HostnameVerifier createInsecureHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }
                if (Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(hostname)) {
                    return false;
                }
                // defer to the platform's standard hostname check
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot build two clients.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (null == httpClient)
            httpClient = new OkHttpHelper();

        return httpClient;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Sends a GET with the entity's map as the query string and the common headers; with no
     * connection it throws IOException and sends nothing.
     */
    public Response get(RequestEntity entity) throws Exception {
        boolean hasNetwork = NetUtil.isConnected(HSApplication.getInstance());
        if (!hasNetwork) {
            throw new IOException("网络不给力，请检查系统网络");
        }

        String url = checkUrl(entity.getUrl());
        Map<String, String> map = entity.getRequestMap();

        // Pairs are appended as given, with no percent-encoding and in the map's iteration order,
        // so the entity URL must not already hold a query. Example: /x with a map iterating a=1
        // then b=null gives /x?a=1&b=.
        if (null != map && !map.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(url);
            int index = 0;
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (index == 0) {
                    stringBuilder.append("?");
                } else {
                    stringBuilder.append("&");
                }
                String value = entry.getValue();
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                // TextUtils.isEmpty is true for both null and an empty string, so either gives
                // key= with nothing after it.
                if (TextUtils.isEmpty(value)) {
                    stringBuilder.append("");
                } else {
                    stringBuilder.append(value);
                }
                index++;
            }
            url = stringBuilder.toString();
        }

            // OkHttp's addHeader throws NullPointerException for a null value, so every source
            // here, including the stored token and the authorization, has to return a non-null
            // string.
            Request request = new Request.Builder()
                    .addHeader("Platform", "ANDROID")
                    .addHeader("IMEI", SysUtil.getDeviceImei())
                    .addHeader("Channel", cannel)
                    .addHeader("clientIpAddress", SysUtil.getIPAddress())
                    .addHeader("Version", "3.8.0")
                    .addHeader("access-key", UserTokenManager.getInstance().getCurToken())
                    .addHeader("Device", android.os.Build.MODEL)
                    .addHeader("SystemVersion", SysUtil.isHarmonyOs() ? SysUtil.getHarmonyVersion() : android.os.Build.VERSION.RELEASE)
                    .addHeader("Package", HSApplication.getInstance().getPackageName())
                    .addHeader("Authorization",  UserTokenManager.getInstance().getAuthorization())
                    .url(url)
                    .build();

        HsLogUtil.i("okhttp", entity.getUrl() + " ----- get ----- param -----" + map);
        return client.newCall(request).execute();
    }

    /**
     * Sends a POST whose body depends on the entity's media type, adds the socket token and login
     * headers when a socket session exists, then reads tokens from registration and login
     * responses.
     */
    public Response post(RequestEntity entity) throws Exception {
        boolean hasNetwork = NetUtil.isConnected(HSApplication.getInstance());
        if (!hasNetwork) {
            throw new IOException("网络不给力，请检查系统网络");
        }

        Map<String, String> params = entity.getRequestMap();
        String url = checkUrl(entity.getUrl());
        RequestBody requestBody = null;
        // Media type 0 sends a form, or a query string when the entity asks for one; 1 sends
        // getJsonRequestMap as JSON. Any other value leaves requestBody null, and OkHttp's post
        // then throws IllegalArgumentException because POST needs a body.
        switch (entity.getMediaType()) {
            case 0:

                FormBody.Builder formBuilder = new FormBody.Builder();
                // In this mode the parameters go only into the URL, built as in get, and the form
                // body below is sent with no fields.
                if (entity.isPostRequestEndWihtUrl()) {
                    if (null != params && !params.isEmpty()) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        int index = 0;
                        Set<Map.Entry<String, String>> entries = params.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            if (index == 0) {
                                stringBuilder.append("?");
                            } else {
                                stringBuilder.append("&");
                            }
                            String value = entry.getValue();
                            stringBuilder.append(entry.getKey());
                            stringBuilder.append("=");
                            if (TextUtils.isEmpty(value)) {
                                stringBuilder.append("");
                            } else {
                                stringBuilder.append(value);
                            }
                            index++;
                        }
                        url = stringBuilder.toString();
                    }
                } else {

                    if (null != params && !params.isEmpty()) {

                        Set<Map.Entry<String, String>> entries = params.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            // Null and empty values are both sent as an empty field rather than
                            // dropped.
                            if (TextUtils.isEmpty(entry.getValue())) {
                                formBuilder.add(entry.getKey(),"");
                            } else {
                                formBuilder.add(entry.getKey(),entry.getValue());
                            }

                        }
                    }


                }

                requestBody = formBuilder.build();

                break;
            case 1:
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.mapToJson(entity.getJsonRequestMap()));
                break;
            default:
                break;
        }

        Request request;

        // The token and login headers are added only when socket info exists with a non-empty
        // token and an account is set; otherwise the same request is sent without them.
        if (UserManager.instance().getSocketInfo() != null && UserManager.instance().getSocketInfo().Data.Token != null && !UserManager.instance().getSocketInfo().Data.Token.equals("") && !TextUtils.isEmpty(UserManager.instance().getAccount())) {

                request = new Request.Builder()
                        .addHeader("Platform", "ANDROID")
                        .addHeader("IMEI", SysUtil.getDeviceImei())
                        .addHeader("Version", "3.8.0")
                        .addHeader("Channel", cannel)
                        .addHeader("clientIpAddress", SysUtil.getIPAddress())
                        .addHeader("access-key", UserTokenManager.getInstance().getCurToken())
                        .addHeader("Device", android.os.Build.MODEL)
                        .addHeader("SystemVersion", SysUtil.isHarmonyOs() ? SysUtil.getHarmonyVersion() : android.os.Build.VERSION.RELEASE)
                        .addHeader("GuidCode", entity.guidCode)
                        .addHeader("Package", HSApplication.getInstance().getPackageName())
                        .addHeader("token", UserManager.instance().getSocketInfo().Data.Token)
                        .addHeader("login", UserManager.instance().getAccount())
                        .addHeader("Authorization", UserTokenManager.getInstance().getAuthorization())
                        .url(checkUrl(url))
                        .post(requestBody)
                        .build();

        } else {

                request = new Request.Builder()
                        .addHeader("Platform", "ANDROID")
                        .addHeader("IMEI", SysUtil.getDeviceImei())
                        .addHeader("Version", "3.8.0")
                        .addHeader("Channel", cannel)
                        .addHeader("clientIpAddress", SysUtil.getIPAddress())
                        .addHeader("access-key", UserTokenManager.getInstance().getCurToken())
                        .addHeader("Device", android.os.Build.MODEL)
                        .addHeader("SystemVersion", SysUtil.isHarmonyOs() ? SysUtil.getHarmonyVersion() : android.os.Build.VERSION.RELEASE)
                        .addHeader("GuidCode", entity.guidCode)
                        .addHeader("Package", HSApplication.getInstance().getPackageName())
                        .addHeader("Authorization",  UserTokenManager.getInstance().getAuthorization())
                        .url(checkUrl(url))
                        .post(requestBody)
                        .build();

        }

        HsLogUtil.i("okhttp", entity.getUrl() + " ----- post ----- param -----" + params);

        // The header reads below need the finished response, so they run after execute and before
        // the caller receives it.
        Response result = client.newCall(request).execute();
        // For the two registration URLs the Code response header is stored, or an empty string
        // when that header is absent.
        if (url.contains(Api.getRegisterDemoV3()) || url.contains(Api.getRegisterReal())) {
            UserTokenManager.getInstance().setCode(result.header("Code", ""));
        }

        // Matches the full login URL or just its part from the last slash, for example /login when
        // the URL ends in /login. A login response without the access-key headers sets both stored
        // tokens to empty strings.
        if (url.contains(Api.getLOGIN()) || url.contains(Api.getLOGIN().substring(Api.getLOGIN().lastIndexOf("/")))) {
            UserTokenManager.getInstance().setCurToken(result.header("access-key", ""));
            UserTokenManager.getInstance().setCurWebToken(result.header("access-key-web", ""));
            HsLogUtil.write("okhttp", "登录成功获取header.token");
        }


        return result;
    }

      /**
       * Posts a raw JSON string; unlike post, it sends none of the device headers, logs nothing
       * and reads no response headers.
       */
      public Response postJson(String url, String json) throws Exception {
        boolean hasNetwork = NetUtil.isConnected(HSApplication.getInstance());
        if (!hasNetwork) {
            throw new IOException("网络不给力，请检查系统网络");
        }

        RequestBody body = RequestBody.create(JSON, json);

        Request request;

        // Trade-list calls carry the socket token and account; this branch reads
        // getSocketInfo().Data.Token without a check, so socket info must already be set or a
        // NullPointerException is thrown.
        if (url.contains("TradeInfo/TradeListRequest")) {
            request = new Request.Builder()
                    .addHeader("token", UserManager.instance().getSocketInfo().Data.Token)
                    .addHeader("login", UserManager.instance().getAccount())
                    .url(checkUrl(url))
                    .post(body)
                    .build();
        } else if (url.contains("marketing-api.vivo.com.cn")) {
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(url)
                    .post(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(url)
                    .post(body)
                    .build();
        }
            Response result = client.newCall(request).execute();

        return result;
    }

    /**
     * Builds the same query string and the same set of headers as get, only in a different order.
     */
    public Response getUrl(RequestEntity entity) throws Exception {
        boolean hasNetwork = NetUtil.isConnected(HSApplication.getInstance());
        if (!hasNetwork) {
            throw new IOException("网络不给力，请检查系统网络");
        }

        String url = checkUrl(entity.getUrl());
        Map<String, String> map = entity.getRequestMap();

        if (null != map && !map.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(url);
            int index = 0;
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (index == 0) {
                    stringBuilder.append("?");
                } else {
                    stringBuilder.append("&");
                }
                String value = entry.getValue();
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                if (TextUtils.isEmpty(value)) {
                    stringBuilder.append("");
                } else {
                    stringBuilder.append(value);
                }
                index++;
            }
            url = stringBuilder.toString();
        }
            Request request = new Request.Builder()
                    .addHeader("Platform", "ANDROID")
                    .addHeader("Channel", cannel)
                    .addHeader("IMEI", SysUtil.getDeviceImei())
                    .addHeader("clientIpAddress", SysUtil.getIPAddress())
                    .addHeader("Version", "3.8.0")
                    .addHeader("Device", android.os.Build.MODEL)
                    .addHeader("SystemVersion", SysUtil.isHarmonyOs() ? SysUtil.getHarmonyVersion() : android.os.Build.VERSION.RELEASE)
                    .addHeader("Package", HSApplication.getInstance().getPackageName())
                    .addHeader("access-key", UserTokenManager.getInstance().getCurToken())
                    .addHeader("Authorization",  UserTokenManager.getInstance().getAuthorization())
                    .url(url)
                    .build();

        HsLogUtil.i("okhttp", entity.getUrl() + " ----- get ----- param -----" + map);
        return client.newCall(request).execute();
    }


    /**
     * Sends a GET carrying only a bearer Authorization value from HMACSHA256.sha256_HMAC(),
     * computed on each call; the entity's request map is not used.
     */
    public Response getAPIUrlList(RequestEntity entity) throws Exception {
        boolean hasNetwork = NetUtil.isConnected(HSApplication.getInstance());
        if (!hasNetwork) {
            throw new IOException("网络不给力，请检查系统网络");
        }

        String url = checkUrl(entity.getUrl());

        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer " + HMACSHA256.sha256_HMAC())
                .url(url)
                .build();

            return client.newCall(request).execute();
    }

    /**
     * Returns the URL unchanged, so each request goes to exactly the address the entity or caller
     * supplies.
     */
    private String checkUrl(String url) {
        return url;
    }

}
