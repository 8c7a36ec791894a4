/*
 * Static helpers that build form-parameter maps for social-login account checks and bindings and
 * post them through RxOKHttpClient. Each method puts its arguments into a fresh HashMap under
 * fixed keys and wraps the map in a RequestEntity with an endpoint from Api. It then calls
 * setPostRequestEndWihtUrl(false) and hands the entity and the caller's BaseCallback to
 * RxOKHttpClient.post. No state is kept between calls, and results arrive only through the
 * callback.
 */
package com.stone.secure.module.login.accountbind;

import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxOKHttpClient;
import com.stone.secure.net.rxnet.callback.BaseCallback;
import com.stone.secure.net.rxnet.requset.RequestEntity;

import java.util.HashMap;
import java.util.Map;

public final class AccountBindRxHttpManager {

    /**
     * The private constructor blocks instantiation, since every method here is static.
     */
    private AccountBindRxHttpManager() {
    }


    /**
     * The int type is turned into its decimal text, so a type of 2 is sent as "2".
     */
    public static void checkBindStateBySociaInfo(int type, String openid, String uuid, BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("openid", openid);
        params.put("uuid", uuid);
        RequestEntity entity = new RequestEntity(Api.getCheckThirtLoginInfo(), params);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void checkWithAccountByMobile(String type, String mobile, BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // With a String argument, String.valueOf returns it unchanged, or the text "null" when
        // type is null.
        params.put("type", String.valueOf(type));
        params.put("mobile", mobile);
        RequestEntity entity = new RequestEntity(Api.getCheckWithAccountByMobile(), params);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }


    /**
     * Sends the mobile and smscode pair, where the real-account variant sends credential fields
     * instead.
     */
    public static void checkBindDemoAccount(String type, String openid, String uuid, String name, String account, String password, String mobile, String smscode, String accountType, String bindStatus, BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("openid", openid);
        params.put("uuid", uuid);

        params.put("account", account);
        params.put("name", name);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        // userRole is fixed at "13" whatever the caller passes, and checkBindRealAccount does the
        // same.
        params.put("userRole", "13");
        params.put("accountType", accountType);
        params.put("bindStatus", bindStatus);


        RequestEntity entity = new RequestEntity(Api.getThirtLoginInfoBindDemo(), params);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * The password, credential and account fields go as given, so empty strings from a caller are
     * sent as empty values.
     */
    public static void checkBindRealAccount(String type, String openid, String uuid, String account, String name, String password, String credentialsType, String credentials, String accountType, String bindStatus, BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("openid", openid);
        params.put("uuid", uuid);

        params.put("account", account);
        params.put("name", name);
        params.put("password", password);
        params.put("credentialstype", credentialsType);//证件类型
        params.put("credentials", credentials);

        params.put("userRole", "13");
        params.put("accountType", accountType);
        params.put("bindStatus", bindStatus);

        RequestEntity entity = new RequestEntity(Api.getThirtLoginInfoBindReal(), params);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

}
