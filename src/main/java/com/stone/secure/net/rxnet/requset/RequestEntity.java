/*
 * Describes one request: a relative path, its parameters as either a form map or a JSON map, the
 * body media type, and which host version to use. Both constructors pick the host version from the
 * path, and callers may override it with setApiVersion afterwards.
 */
package com.stone.secure.net.rxnet.requset;

import com.stone.secure.utils.StringUtil;

import java.util.Map;

public class RequestEntity {

    private String url;//路径是一段路径 不允许是整个路径

    private Map<String, String> requestMap;

    private boolean postRequestEndWihtUrl=true;//有些post请求网址没有以/结尾

    public String guidCode="";

    public static int API_V2 = 2;//传递2代表使用V2版本的host
    public static int API_V3 = 3;//传递3代表使用V3版本的host
    public static int API_VIVO = 11;//传递11代表使用vivo专用的请求
    public static int API_LIVE = 12;//传递12 使用直播的接口
    public static int API_OTHER = 10;//传递10代表使用另外一个单独的host
    /**
     * Stays 2 unless the path holds "v3" or setApiVersion is called; the values 10, 11 and 12 are
     * reached only through the setter.
     */
    private int apiVersion = API_V2;//默认走的V2的host

    public static final int MEDIATYPE_FORM = 0;
    public static final int MEDIATYPE_JSON = 1;

    private int mediaType;  //MEDIATYPE_FORM或者MEDIATYPE_JSON
    private Map<String, Object> jsonRequestMap; //当mediaType为json时，设置jsonRequestMap请求
    //当设置mediaType为JSon时  不在需要设置requestMap

    public RequestEntity(String url, Map<String, String> requestMap) {
        // The form constructor leaves mediaType at 0, which equals MEDIATYPE_FORM, and leaves
        // jsonRequestMap null.
        this.url = url;
        this.requestMap = requestMap;
        //        根据url判断是哪个版本的host
        if (!StringUtil.isEmpty(url) ) {
            // The first match wins, so a path containing both "v2" and "v3" gets API_V2. The check
            // is a plain substring test, so "api/v3/quote" gives 3 and a path with neither keeps
            // the default of 2.
            if(url.contains("v2")){
                this.setApiVersion(API_V2);
            }else if(url.contains("v3")){
                this.setApiVersion(API_V3);
            }
        }
    }

    /**
     * In the JSON form requestMap stays null, and mediaType is stored as given without being
     * checked against MEDIATYPE_FORM or MEDIATYPE_JSON.
     */
    public RequestEntity(String url, Map<String, Object> jsonRequestMap, int mediaType) {
        this.url = url;
        this.mediaType = mediaType;
        this.jsonRequestMap = jsonRequestMap;
        if (!StringUtil.isEmpty(url) ) {
            if(url.contains("v2")){
                this.setApiVersion(API_V2);
            }else if(url.contains("v3")){
                this.setApiVersion(API_V3);
            }
        }
    }

    public void setPostRequestEndWihtUrl(boolean postRequestEndWihtUrl) {
        this.postRequestEndWihtUrl = postRequestEndWihtUrl;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getRequestMap() {
        return requestMap;
    }

    public boolean isPostRequestEndWihtUrl() {
        return postRequestEndWihtUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public Map<String, Object> getJsonRequestMap() {
        return jsonRequestMap;
    }
}
