/*
 * Builds and sends the app's HTTP requests from static methods. Each method packs its arguments
 * into a string or object map, pairs it with an endpoint from Api in a RequestEntity, and passes
 * it to RxOKHttpClient, either with a BaseCallback or as an RxJava Observable that the caller
 * subscribes to. Login is the most involved path: it either answers at once from a stored or
 * placeholder account and then checks with the server in the background, or waits for the server
 * on a first login. App configuration, trade history and channel attribution reports add URL
 * fallback or failure logging through postServerApiLog. The only shared static state is the
 * isLogining flag, the apiCallBack listener and platId.
 */
package com.stone.secure.net.rxnet;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.stone.secure.HSApplication;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.CustomGroupBean;
import com.stone.secure.bean.DailyCouponReceiveBean;
import com.stone.secure.bean.EmailSubscribeStatusBean;
import com.stone.secure.bean.EnableMarketNoticeShowBean;
import com.stone.secure.bean.ErrorMsgEntity;
import com.stone.secure.bean.ResultBean;
import com.stone.secure.bean.WinterSwitchSetting;
import com.stone.secure.bean.coupon.CouponEntitiesWrapper;
import com.stone.secure.bean.coupon.CouponEntity;
import com.stone.secure.bean.coupon.CouponGiveEntity;
import com.stone.secure.bean.coupon.CouponProfitLossEntity;
import com.stone.secure.bean.coupon.CouponProfitTotalEntity;
import com.stone.secure.bean.coupon.CouponTipEntity;
import com.stone.secure.bean.coupon.CouponUsableTotalEntity;
import com.stone.secure.bean.coupon.CouponWithdrawEntity;
import com.stone.secure.bean.live.LiveDto;
import com.stone.secure.bean.msg.MessageEntitiyWrapper;
import com.stone.secure.bean.msg.MessageTypeWrapper;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.topic.TopicEntitiesWrapper;
import com.stone.secure.bean.topic.TopicEntity;
import com.stone.secure.constant.forex.PLAndMarginComputeTransformUtil;
import com.stone.secure.database.manager.ChooseManager;
import com.stone.secure.database.manager.ConfigManager;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.kchart.util.UrlQueueManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.helper.buryingpoint.mplus.bean.HttpPointBean;
import com.stone.secure.module.login.helper.HttpLoginCallback;
import com.stone.secure.module.me.integral.bean.CollectResult;
import com.stone.secure.module.me.integral.bean.IntegralResult;
import com.stone.secure.module.me.reward.bean.CashRewardBean;
import com.stone.secure.module.trade.bean.HistoryRecordDTO;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.callback.BaseCallback;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.exception.MyNetServiceException;
import com.stone.secure.net.rxnet.requset.MIUIInfoEntity;
import com.stone.secure.net.rxnet.requset.RequestEntity;
import com.stone.secure.net.rxnet.requset.VIVOInfoEntity;
import com.stone.secure.net.rxnet.result.AppSetting;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.CheckAccountTypeResult;
import com.stone.secure.net.rxnet.result.DrawChanceResult;
import com.stone.secure.net.rxnet.result.HomeResult;
import com.stone.secure.net.rxnet.result.KchartRequestBase64Result;
import com.stone.secure.net.rxnet.result.MessageDetailResult;
import com.stone.secure.net.rxnet.result.OpenAccountResult;
import com.stone.secure.tools.helper.UtilHepler;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.CookieUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.LogUtil;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and this code never creates an instance. The nested Message, Topic and
 * Coupon classes follow the same request-building pattern for their own features.
 */
public class RxHttpManager {
    private static final String TAG = "RxHttpManager";
    /**
     * Platform id sent as the platid parameter by the live-room requests below. It is converted to
     * text at each use.
     */
    public static final int platId = 1;

    /**
     * Set to true inside login(...) when a login request is built. Set back to false in both the
     * success and the error handler of firstSynchronizeLogin and loginForAsyn. It is true from the
     * moment a request is built until one of those handlers runs.
     */
    private static boolean isLogining = false;

    /**
     * Entry point for account-and-password login; the caller is not blocked. A stored account
     * record for this userName and mode leads to an async login that reports the stored record at
     * once. A name in MT4 account format with no record leads to an async login with a placeholder
     * account. Any other name, such as a phone number or email, goes to firstSynchronizeLogin,
     * which reports success only after the server answers.
     */
    public static void login(boolean isReal, String userName, String pwd, HttpLoginCallback callback) {
        HsLogUtil.i(TAG, "OAID..." + SysUtil.getDeviceOAID());

        // The lookup is per mode, so the same userName can have a stored record for real but not
        // for demo, and the two modes can then take different paths.
        AccountInfoBean localAccountInfo = GlobalDBManager.getInstance().readMt4Account(isReal, userName);
        if (localAccountInfo != null) {//存在本地登录记录
            //异步登录
            HsLogUtil.i(TAG, "存在MT4账号登录记录，进行异步登录..." + userName);
            loginForAsyn(true, isReal, userName, pwd, callback);
        } else {
            // A name in MT4 account format can be logged in before the server answers even without
            // a stored record, because the placeholder account needs only the name and the mode.
            if (RegexUtils.isMt4Account(userName)) {//mt4账号
                HsLogUtil.i(TAG, "不存在MT4账号登录记录，用mt4账号登录，进行异步登录..." + userName);
                loginForAsyn(false, isReal, userName, pwd, callback);
            } else {//非mt4账号格式
                HsLogUtil.i(TAG, "不存在MT4账号登录记录，非mt4账号，现在先访问crmapi进行验证身份..." + userName);
                HsLogUtil.write("RxHttpManager", "首次登录，HTTP登录请求中..." + String.format("account:%s, isReal:%s", userName, isReal));
                firstSynchronizeLogin(userName, isReal, pwd, callback);
            }
        }
    }

    /**
     * Login used when nothing is known locally. The callback gets onStart(false) and then waits
     * for the server. The socket login starts only after the HTTP login succeeds, and it uses the
     * server's AccountInfoBean rather than a local one.
     */
    private static void firstSynchronizeLogin(String userName, boolean isReal, String pwd, HttpLoginCallback callback) {
        callback.onStart(false);
        // The map step runs on the io scheduler set by subscribeOn below, so parsing and cookie
        // storage stay off the main thread. Any exception thrown inside it, including a
        // MyNetException, reaches onError on the main thread.
        login(isReal, userName, pwd).map(new Function<Response, AccountInfoBean>() {
            @Override
            public AccountInfoBean apply(Response response) throws Exception {
                // An OkHttp response body can be read only once, so the whole text is kept in
                // result and every later read uses that string.
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // Code 0 means success. Code 10 carries an ErrorMsgEntity in Result, which is
                // attached to the MyNetException. Any other code gives a MyNetException with
                // ErrorDesc only. A body without Code makes getInt throw a JSONException, which
                // also ends in onError.
                int httpCode = jsonObject.getInt("Code");
                if (httpCode == 0) {//成功
                    // Set-Cookie headers are stored under COOKIE_URL before the account is
                    // returned, so they are already saved when onNext runs its follow-up requests.
                    List<String> cookies = response.headers("Set-Cookie");
                    CookieUtil.setCookie(HSApplication.getInstance(), Api.BaseDefaultApi.COOKIE_URL, cookies);//设置cookie
                    return JsonUtil.fromJson(jsonObject.getString("Result"), AccountInfoBean.class);
                } else if (httpCode == 10) {
                    throw new MyNetException(jsonObject.getString("ErrorDesc"), httpCode, JsonUtil.fromJson(jsonObject.getString("Result"), ErrorMsgEntity.class));
                } else {
                    throw new MyNetException(jsonObject.getString("ErrorDesc"), httpCode);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AccountInfoBean accountInfoBean) {
                        // The callback gets onSuccess(…, true), marking data that came from the
                        // server. The socket login here uses the server account and the entered
                        // password. Demo (non-real) logins then refresh the draw-chance count, and
                        // each success refreshes the custom group.
                        HsLogUtil.write("RxHttpManager", "首次登录，HTTP登录成功..." + accountInfoBean.toString());
                        registerJpush(accountInfoBean.getAccount());
                        callback.onSuccess(accountInfoBean, true);
                        LoginHelper.httpLoginSuccess(accountInfoBean, userName);
                        LoginHelper.loginSocket(accountInfoBean, pwd);
                        isLogining = false;
                        if (!isReal) {
                            getDemoDrawChance();
                        }
                        requestCustomProduct();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure goes to the callback and the flag is cleared. No socket
                        // login is attempted on this path.
                        HsLogUtil.write("RxHttpManager", "首次登录，HTTP登录失败..." + e.getMessage());
                        callback.onFailure((Exception) e);
                        isLogining = false;

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches the user's custom group after login and stores it in ChooseManager. A null result is
     * ignored and a failure only prints the stack trace, so nothing is written to ChooseManager in
     * either case.
     */
    private static void requestCustomProduct() {
        getCustomGroup(new CommonObjCallback<CustomGroupBean>(CustomGroupBean.class) {
            @Override
            public void onSuccess(CustomGroupBean bean) {
                if (bean != null) {
                    ChooseManager.instance().setCustomGroupContent(bean);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Login that answers the caller before any request is sent. onStart(true) and
     * onSuccess(account, false) run at once on the caller's thread, with either the stored record
     * or a placeholder. The HTTP login then runs in the background. On success it calls onSuccess
     * again with the server's account and true, so callers must handle two onSuccess calls for one
     * login.
     */
    private static void loginForAsyn(boolean existMt4Record, boolean isReal, String userName, String pwd, HttpLoginCallback callback) {
        AccountInfoBean accountInfo;
        // Without a stored record, only the account name, accountType 1 and the real flag are
        // known. Every other field keeps the AccountInfoBean default until the server answers.
        if (!existMt4Record) {
            accountInfo = new AccountInfoBean();
            accountInfo.setAccount(userName);
            accountInfo.setAccountType(1);
            accountInfo.setRealAccount(isReal);
        } else {
            // Reads the same record that login() already found; it is read again here rather than
            // passed in.
            accountInfo = GlobalDBManager.getInstance().readMt4Account(isReal, userName);
            // With a stored record, LoginHelper.httpLoginSuccess gets the local data now, before
            // the server has confirmed anything.
            LoginHelper.httpLoginSuccess(accountInfo, userName);
        }
        callback.onStart(true);

        callback.onSuccess(accountInfo, false);
        HsLogUtil.write("RxHttpManager", "异步登录，HTTP登录请求中..." + String.format("account:%s, isReal:%s", userName, isReal));
        // Response handling matches firstSynchronizeLogin: code 0 stores cookies and parses
        // Result, and codes 10 and others throw MyNetException with or without the ErrorMsgEntity.
        login(isReal, userName, pwd).map(new Function<Response, AccountInfoBean>() {
            @Override
            public AccountInfoBean apply(Response response) throws Exception {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                int httpCode = jsonObject.getInt("Code");
                LogUtil.i("http", Thread.currentThread().getName());
                if (httpCode == 0) {//成功

                    List<String> cookies = response.headers("Set-Cookie");
                    CookieUtil.setCookie(HSApplication.getInstance(), Api.BaseDefaultApi.COOKIE_URL, cookies);//设置cookie
                    return JsonUtil.fromJson(jsonObject.getString("Result"), AccountInfoBean.class);
                } else if (httpCode == 10) {
                    LogUtil.e("http", "code=  $10");
                    throw new MyNetException(jsonObject.getString("ErrorDesc"), httpCode, JsonUtil.fromJson(jsonObject.getString("Result"), ErrorMsgEntity.class));
                } else {
                    LogUtil.e("http", "code !=$10");
                    throw new MyNetException(jsonObject.getString("ErrorDesc"), httpCode);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AccountInfoBean accountInfoBean) {
                        // The server account replaces the early one through a second onSuccess(…,
                        // true) and a second httpLoginSuccess. The socket login is not repeated
                        // here, because it already started at the end of loginForAsyn with the
                        // early account.
                        HsLogUtil.write("RxHttpManager", "异步登录，HTTP登录成功..." + accountInfoBean.toString());
                        callback.onSuccess(accountInfoBean, true);
                        registerJpush(accountInfoBean.getAccount());


                        isLogining = false;
                        LoginHelper.httpLoginSuccess(accountInfoBean, userName);
                        if (!isReal) {
                            getDemoDrawChance();
                        }
                        requestCustomProduct();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callers that acted on the early onSuccess learn of the failure only
                        // here. The socket login started at the end of loginForAsyn is not touched
                        // by this handler.
                        HsLogUtil.write("RxHttpManager", "异步登录，HTTP登录失败..." + e.getMessage());
                        callback.onFailure((Exception) e);
                        isLogining = false;
                        HsLogUtil.i(TAG, "loginForAsyn--->onError，e:" + e);
                    }


                    @Override
                    public void onComplete() {
                    }
                });
        // Runs right after the request is subscribed, without waiting for its result. It uses the
        // stored record or the placeholder together with the entered password.
        LoginHelper.loginSocket(accountInfo, pwd);
    }

    /**
     * Sends nothing when no user is logged in. In that case the callback is never called, so
     * callers must not wait on it.
     */
    public static void getUnReadMessage(BaseCallback callback) {
        if (LoginState.instance().isUserLogin()) {
            RxOKHttpClient.post(new RequestEntity(Api.getGetUnreadMessage(), null), callback);
        }
    }


    /**
     * Builds the login request as an Observable of the raw okhttp Response, so the callers can
     * read the Set-Cookie headers as well as the JSON body. Name and password are both encrypted
     * with AESCrypt, loginType is "1" for real and "2" for demo, and isLogining is set as soon as
     * this method runs.
     */
    private static Observable<Response> login(boolean isReal, String userName, String pwd) {
        isLogining = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", AESCrypt.encrypt(userName));
        map.put("password", AESCrypt.encrypt(pwd));
        map.put("loginType", isReal ? "1" : "2");
        map.put("accountType", "1");
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getLOGIN(), map), Response.class);
    }

    /**
     * Observable form that sends the login name unencrypted and parses the reply as
     * CheckAccountTypeResult.
     */
    public static Observable<CheckAccountTypeResult> getAccountType(String userName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", userName);
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getCheckAccountType(), map), CheckAccountTypeResult.class);
    }

    /**
     * Callback overload used for the forgot-password check. It calls a different endpoint from the
     * Observable overload above and sends login type, mobile-or-email and name.
     */
    public static void getAccountType(String loginType, String mobileOrEmail, String reset_name, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginType", loginType);
        map.put("mobileoremail", mobileOrEmail);
        map.put("name", reset_name);
        RxOKHttpClient.post(new RequestEntity(Api.getCheckAccountForget(), map), callback);
    }

    /**
     * Only the password is encrypted; the bound account name is sent as given.
     */
    public static void bindAccount(String userName, String password, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bindAccount", userName);
        map.put("pwd", AESCrypt.encrypt(password));
        RxOKHttpClient.post(new RequestEntity(Api.getBindAnotherAccount(), map), callback);
    }

    /**
     * Same fields and endpoint as the callback overload above, but returned as an Observable that
     * parses AccountInfoBean.
     */
    public static Observable<AccountInfoBean> bindAccount(String userName, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bindAccount", userName);
        map.put("pwd", AESCrypt.encrypt(password));
        return RxOKHttpClient.postCommonObjObser(new RequestEntity(Api.getBindAnotherAccount(), map), AccountInfoBean.class);
    }

    /**
     * The date bounds are sent as empty strings rather than left out, so both keys are always
     * present.
     */
    public static Observable<HomeResult> getHomeBannerData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("equipment", "HongShi");
        map.put("datefrom", "");
        map.put("dateto", "");
        return RxOKHttpClient.postCommonObjObser(new RequestEntity(Api.getGetBanner(), map), HomeResult.class);
    }

    /**
     * PlatformType is fixed at 7. The result type is Object, which leaves interpretation to the
     * subscriber.
     */
    public static Observable<Object> getBottomSuspension(String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("PlatformType", "7");
        map.put("BannerType", bannerType);
        RequestEntity entity = new RequestEntity(Api.getBottomSuspension(), map);
        entity.setPostRequestEndWihtUrl(false);
        return RxOKHttpClient.postCommonObjObser(entity, Object.class);
    }

    /**
     * position is sent as Type, and the other three filters are fixed at "1".
     */
    public static void getBannerList(String position, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Languageidentification", "1");
        map.put("Type", position);
        map.put("Region", "1");
        map.put("BrandId", "1");
        RequestEntity entity = new RequestEntity(Api.getActivityWelfareImg(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * num is sent as size, converted to text.
     */
    public static void getRealTimeTradeData4HomePage(int num, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(num));
        RequestEntity entity = new RequestEntity(Api.getGetRealtimeTradeData(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Both null and empty filters become "", so the country and importance keys are always
     * present. A non-empty value is passed through unchanged.
     */
    public static void getCalendar(String date, String country, String importance, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", date);
        if (TextUtils.isEmpty(country)) {
            map.put("country", "");
        } else {
            map.put("country", country);
        }
        if (TextUtils.isEmpty(importance)) {
            map.put("importance", "");
        } else {
            map.put("importance", importance);
        }
        RxOKHttpClient.post(new RequestEntity(Api.getGetCalendarList(), map), callback);
    }

    /**
     * Generic paging call. The endpoint comes from the caller rather than from Api, so the same
     * two parameters serve any list that pages by pageIndex and pageSize.
     */
    public static void getHostNew(String pageIndex, String pageSize, String url, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        RxOKHttpClient.post(new RequestEntity(url, map), callback);
    }

    public static void getFlashNews(String pageIndex, String pageSize, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        RequestEntity entity = new RequestEntity(Api.getGetFlashNewsList(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * The argument order is pageSize before pageIndex. DeviceType is fixed at "2".
     */
    public static void getMyMessage(String pageSize, String pageIndex, String messageType, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        map.put("type", messageType);
        map.put("DeviceType", "2");
        RequestEntity entity = new RequestEntity(Api.getGetMyMessage(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getHotNewsDetail(String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RequestEntity entity = new RequestEntity(Api.getHotNewsDetail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getMessageDetailData(String id, String srctype, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("srctype", srctype);
        RequestEntity entity = new RequestEntity(Api.getMessageDetailData(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Posts the push registration ID with a tag and passes no callback, so the outcome is not
     * observed.
     */
    public static void registerJpushTag(String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("registerId", JPushInterface.getRegistrationID(HSApplication.getInstance()));
        map.put("deviceType", "2");
        map.put("tags", tag);
        RxOKHttpClient.post(new RequestEntity(Api.getJgSendGuest(), map), null);
    }

    /**
     * isMsgCenter chooses between the message-center settings URL and the push-settings URL. A
     * null or empty udId is sent as "", so RegisterID is always present.
     */
    public static void getNoticeSettingStatus(boolean isMsgCenter, String udId, BaseCallback callback) {
        if (udId == null || TextUtils.isEmpty(udId)) {
            udId = "";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("RegisterID", udId);
        RequestEntity entity = new RequestEntity(isMsgCenter ? Api.Message.URL_GET_NOTIFICATION_SET : Api.getGetJgNoticeSettings(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Uses the same endpoint choice as getNoticeSettingStatus. The id is sent under CategoryID for
     * the message center and under SubCategoryID otherwise, and isOpen is passed through as text.
     */
    public static void setNoticeSettingStatus(boolean isMsgCenter, String udId, String id, String isOpen, BaseCallback callback) {
        if (udId == null || TextUtils.isEmpty(udId)) {
            udId = "";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("RegisterID", udId);
        map.put(isMsgCenter ? "CategoryID" : "SubCategoryID", id);
        map.put("IsSubscribe", isOpen);
        RequestEntity entity = new RequestEntity(isMsgCenter ? Api.Message.URL_SET_NOTIFICATION : Api.getSetJgNoticeSetting(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void registerDemoFromBindAccount(String userName, String pwd, String phoneNum, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userRole", "13");
        RxOKHttpClient.post(new RequestEntity(Api.getRegisterDemoFormBinglink(), map), callback);
    }

    /**
     * IsLogin is the text form of a boolean, "true" or "false". ChannelCode is read from the app's
     * manifest meta-data.
     */
    public static void checkVersion(BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BrandCode", "");//品牌代码
        map.put("VersionCode", "3.8.0");//当前版本号
        map.put("DeviceType", "android");
        map.put("ChannelCode", SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL"));//渠道号
        map.put("IsLogin", LoginState.instance().isUserLogin() + "");
        RequestEntity entity = new RequestEntity(Api.getCheckVersion(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, baseCallback);
    }

    /**
     * Loads app settings and hands them to AppSettingUtil. A failure is only logged and put is not
     * called.
     */
    public static void getAllSetting() {
        HashMap<String, String> map = new HashMap<>();
        RxOKHttpClient.post(new RequestEntity(Api.getGetallsettingUrl(), map), new CommonObjCallback<AppSetting>(AppSetting.class) {
            @Override
            public void onSuccess(AppSetting result) {
                // MyqbNative is forced to 0 on the received object before storing, so whatever the
                // server sends for it never reaches AppSettingUtil.
                result.setMyqbNative(0);
                AppSettingUtil.getInstance().put(result);
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.i(TAG, "getAllSetting--->e :" + e);
            }
        });
    }

    /**
     * Account falls back to "0" when there is no UserManager instance. Type is "2" when the
     * current account equals the demo account and "1" otherwise; for example, account 500123 with
     * demo account 500123 gives "2".
     */
    public static void getHotActivity(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("equipment", "android");
        UserManager userManager = UserManager.instance();
        String account = userManager == null ? "0" : userManager.getAccount();
        boolean isDemo = userManager != null && TextUtils.equals(account, userManager.getDemoAccount());
        map.put("Account", account);
        map.put("Type", isDemo ? "2" : "1");
        RequestEntity entity = new RequestEntity(Api.getHotActivity(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);

    }

    /**
     * Makes no request. It answers the callback at once, on the caller's thread, with a
     * BooleanResult whose result is false.
     */
    public static void getPayChannel(CustomObjCallback callback) {
        BooleanResult booleanResult = new BooleanResult();
        booleanResult.setResult(false);
        callback.onSuccess(booleanResult);
    }

    public static void ExperienceDeposit(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RxOKHttpClient.post(new RequestEntity(Api.getSimulationDepositUrl(), null), callback);
    }

    public static void getExchangeRate(BaseCallback callback) {
        RxOKHttpClient.post(new RequestEntity(Api.getExchange_rate_Url(), null), callback);
    }

    /**
     * The callback form takes the key from the caller; the Observable form below uses the device
     * IMEI as the key.
     */
    public static void verifyCode(String imei, String code, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", imei);
        map.put("code", code);
        RxOKHttpClient.post(new RequestEntity(Api.getVerifyCode(), map), callback);
    }

    /**
     * Returns an Observable parsed as BooleanResult, with the key read from SysUtil.getDeviceImei
     * at call time.
     */
    public static Observable<BooleanResult> verifyCode(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", SysUtil.getDeviceImei());
        map.put("code", code);
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getVerifyCode(), map), BooleanResult.class);
    }

    /**
     * The session id, sig and token are forwarded unchanged, and the reply is parsed as
     * BooleanResult.
     */
    public static Observable<BooleanResult> verifySlideCode(String sessionId, String sig, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("SessionId", sessionId);
        map.put("Sig", sig);
        map.put("Token", token);
        RequestEntity entity = new RequestEntity(Api.getSlideVerifyCode(), map);
        entity.setPostRequestEndWihtUrl(false);
        return RxOKHttpClient.postCustomObjObser(entity, BooleanResult.class);
    }

    /**
     * numberKey is the device IMEI. relationType is "2" when isRegister is true and "3" otherwise;
     * no other values are possible.
     */
    public static Observable<BooleanResult> sendCode(String phone, String code, boolean isRegister) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sendtype", "1");
        map.put("receiver", phone);
        map.put("numbercode", code);
        map.put("numberKey", SysUtil.getDeviceImei());
        if (isRegister) {
            map.put("relationType", "2");
        } else {
            map.put("relationType", "3");
        }
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getSendVerifyCode(), map), BooleanResult.class);

    }

    public static Observable<BooleanResult> sendSlideCode(String phone, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Mobile", phone);
        map.put("Token", token);
        RequestEntity entity = new RequestEntity(Api.getSendSlideVerifyCode(), map);
        entity.setPostRequestEndWihtUrl(false);
        return RxOKHttpClient.postCustomObjObser(entity, BooleanResult.class);
    }

    /**
     * The phone argument is sent under loginType. The Observable method verifyPhoneCardId below
     * sends the same four fields to the same endpoint.
     */
    public static void verifyPhoneCardid(String code, String phone, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("checkValue", code);
        map.put("contactType", "1");
        map.put("accountType", "1");
        map.put("loginType", phone);
        RxOKHttpClient.post(new RequestEntity(Api.getCheckInputCode(), map), callback);
    }

    public static Observable<BooleanResult> verifyPhoneCardId(String code, String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("checkValue", code);
        map.put("contactType", "1");
        map.put("accountType", "1");
        map.put("loginType", phone);
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getCheckInputCode(), map), BooleanResult.class);
    }

    public static Observable<BooleanResult> checkMessageCode(String phone, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("receiver", phone);
        map.put("code", code);
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getCheckMsgCode(), map), BooleanResult.class);
    }

    /**
     * Demo registration. The password is encrypted, area, role, account type and bind status are
     * fixed, and verifyType carries the accountType argument as text. The device IP and the
     * emailSubscribe flag ("1" or "0") are added as well.
     */
    public static Observable<AccountInfoBean> registerDemoAccount(String username, String passWord, String phoneNumber, String yzmPicCode, String yzmAPPCode, int accountType, String sessionId, String sig, String token, OpenAccountResult data, String email, boolean subscribe) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", username);
        map.put("password", AESCrypt.encrypt(passWord));
        map.put("mobile", phoneNumber);
        map.put("mobileArea", "1");
        map.put("imgcode", yzmPicCode);
        map.put("smscode", yzmAPPCode);
        map.put("userRole", "13");
        map.put("accountType", "1");
        map.put("bindStatus", "1");
        map.put("email", email);
        map.put("verifyType", accountType + "");

        map.put("Ip", SysUtil.getIPAddress());

        map.put("sessionId", sessionId);
        map.put("sig", sig);
        map.put("token", token);

        map.put("emailSubscribe", subscribe ? "1" : "0");

        // When data is given, the sent values are also copied into it for the caller. Email is the
        // exception: it is set to "" there, while the request carries the real email.
        if (data != null) {
            data.setName(username);
            data.setPassword(AESCrypt.encrypt(passWord));
            data.setMobile(phoneNumber);
            data.setMobileArea("1");
            data.setImgcode(yzmPicCode);
            data.setSmscode(yzmAPPCode);
            data.setUserRole("13");
            data.setAccountType("1");
            data.setBindStatus("1");
            data.setEmail("");
        }
        RequestEntity entity = new RequestEntity(Api.getRegisterDemoV3(), map);
        entity.setPostRequestEndWihtUrl(false);
        return RxOKHttpClient.postCommonObjObser(entity, AccountInfoBean.class);
    }

    /**
     * Real-account registration with quick-register set to "1". Credentials type is "1" and the
     * card id goes under credentials. As with the demo form, the values are mirrored into data
     * when it is not null, with email set to "" there.
     */
    public static Observable<AccountInfoBean> registerRealAccount(String fromType, String username, String pwd, String phone, String yzmPicCode, String yzmCode, String cardId, int accountType, String sessionId, String sig, String token, OpenAccountResult data, String email, boolean subscribe) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdPartysRegister", fromType);
        map.put("isQuickRegister", "1");
        map.put("name", username);
        // A null pwd is sent as "" instead of being encrypted.
        map.put("password", pwd == null ? "" : AESCrypt.encrypt(pwd));
        map.put("mobile", phone);
        map.put("mobileArea", "1");
        map.put("imgcode", yzmPicCode);
        map.put("smscode", yzmCode);
        map.put("credentialstype", "1");
        map.put("credentials", cardId);
        map.put("userRole", "13");

        map.put("accountType", "1");
        map.put("bindStatus", "1");
        map.put("email", email);
        map.put("verifyType", accountType + "");

        map.put("sessionId", sessionId);
        map.put("sig", sig);

        map.put("Ip", SysUtil.getIPAddress());
        map.put("token", token);

        map.put("emailSubscribe", subscribe ? "1" : "0");

        if (data != null) {
            data.setName(username);
            data.setPassword(AESCrypt.encrypt(pwd));
            data.setMobile(phone);
            data.setMobileArea("1");
            data.setImgcode(yzmPicCode);
            data.setSmscode(yzmCode);
            data.setCredentialstype("1");
            data.setCredentials(cardId);
            data.setUserRole("13");
            data.setAccountType("1");
            data.setBindStatus("1");
            data.setEmail("");
        }
        RequestEntity entity = new RequestEntity(Api.getRegisterReal(), map);
        entity.setPostRequestEndWihtUrl(false);
        return RxOKHttpClient.postCommonObjObser(entity, AccountInfoBean.class);
    }

    /**
     * Password reset through login verification. The new password and its confirmation are each
     * encrypted separately, and the device IP is added.
     */
    public static void resetPasswordWithLoginV3(String cardNumAccountNum, int verityType, String phone, String yzmPicCode, String sessionId, String sig, String token, String yzmCode, String name, String newPwd, String confirmPwd, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LoginType", cardNumAccountNum);
        map.put("VerifyType", verityType + "");
        map.put("ImgCode", yzmPicCode);
        map.put("SessionId", sessionId);
        map.put("Sig", sig);
        map.put("Token", token);
        map.put("SMSCode", yzmCode);
        map.put("Mobile", phone);
        map.put("Name", name);

        map.put("Ip", SysUtil.getIPAddress());
        map.put("Password", AESCrypt.encrypt(newPwd));
        map.put("PasswordOK", AESCrypt.encrypt(confirmPwd));
        RequestEntity entity = new RequestEntity(Api.getReplacePasswordSetPwdV3(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, baseCallback);
    }

    /**
     * Both the old and the new password are encrypted before sending.
     */
    public static void resetPassword(String oldPwd, String newPwd, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("oldPwd", AESCrypt.encrypt(oldPwd));
        map.put("newPwd", AESCrypt.encrypt(newPwd));
        RxOKHttpClient.post(new RequestEntity(Api.getChangeMyPsd(), map), baseCallback);
    }

    /**
     * Sends no password; the account type string is passed through under accountType.
     */
    public static void sendEmailResetPwdLink(String cardNumAccountNum, String type, String name, String mailAddress, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("loginType", cardNumAccountNum);
        map.put("email", mailAddress);
        map.put("accountType", type);
        RxOKHttpClient.post(new RequestEntity(Api.getReplacePasswordSetEmail(), map), baseCallback);
    }

    /**
     * Links the push registration ID to the account after each successful login. The reply is not
     * used and failures are ignored, so login never waits on or depends on this call.
     */
    public static void registerJpush(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("registerId", JPushInterface.getRegistrationID(HSApplication.getInstance()));
        map.put("deviceType", "2");
        map.put("account", id);
        RxOKHttpClient.post(new RequestEntity(Api.getJgSend(), map), new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult result) {
                result.isResult();
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public static void getFeedbackHistory(BaseCallback callback) {
        RxOKHttpClient.post(new RequestEntity(Api.getFeedbackHistory(), null), callback);
    }

    /**
     * moreQQ is sent under mobile, and the image names travel as a single string under imgs.
     */
    public static Observable<BooleanResult> feedback(String opinionType, String moreInfo, String moreQQ, String problemHappenedTime, String imagesName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("typeID", opinionType);
        map.put("remarks", moreInfo);
        map.put("mobile", moreQQ);
        map.put("generatedTime", problemHappenedTime);
        map.put("imgs", imagesName);
        return RxOKHttpClient.postCustomObjObser(new RequestEntity(Api.getFeedBack(), map), BooleanResult.class);
    }

    public static void getFeedbackType(BaseCallback callback) {
        // Sent as GET with no parameters, unlike most calls here, which post.
        RxOKHttpClient.get(new RequestEntity(Api.getFeedBackType(), null), callback);
    }

    public static void getFeedbackInfo(String feedBackId, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", feedBackId);
        RxOKHttpClient.post(new RequestEntity(Api.getFeedBackInfo(), map), callback);
    }

    public static void getUserInfo(BaseCallback callback) {
        RxOKHttpClient.get(new RequestEntity(Api.getUserInfo(), null), callback);
    }

    /**
     * Returns without a request when no account info is loaded. Both nickname and head image are
     * always sent.
     */
    public static void updateUserInfo(String newNickName, String headImgUrl, BaseCallback callback) {
        if (UserManager.instance().getAccountInfo() == null)
            return;
        HashMap<String, String> map = new HashMap<>();
        // Uid comes from the stored account info checked just above.
        map.put("Uid", UserManager.instance().getAccountInfo().Uid);
        map.put("Nickname", newNickName);
        map.put("HeadSculpture", headImgUrl);
        // An empty newNickName selects the head-image URL; any other value selects the nickname
        // URL.
        RequestEntity entity = new RequestEntity(TextUtils.isEmpty(newNickName) ? Api.updateUserHead() : Api.updateUserNick(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * The account comes from the current session rather than from an argument, and the credential
     * type is fixed.
     */
    public static void userBaseCertification(String name, String cardNumber, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", UserManager.instance().getAccount());//账号
        map.put("Name", name);
        map.put("CredentialsNum", cardNumber);//证件号码
        map.put("CredentialsType", "1");//证件类型
        RequestEntity entity = new RequestEntity(Api.userBaseCertification(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Sends one image as base64 text plus two image paths. The account comes from UserManager.
     */
    public static void userHighCertification(String imgStr, String imgPath, String imgPath2, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", UserManager.instance().getAccount());
        map.put("ImgBase64Code", imgStr);
        map.put("SFZImg", imgPath);
        map.put("SFZBImg", imgPath2);
        RequestEntity entity = new RequestEntity(Api.userHighCertification(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Verifies the LoginToken with fixed BrandType and LoginType values.
     */
    public static void jgCheckToken(String code, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LoginToken", code);
        map.put("BrandType", "7");
        map.put("LoginType", "1");
        Log.e("RxOkhttp", "jgCheckToken: "+JsonUtil.toJson(map));
        RequestEntity entity = new RequestEntity(Api.jgCheckToken(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Uses the real account from UserManager, not the current account. step is passed through
     * unchanged as Step.
     */
    public static void changePhone(String newPhone, String yzm, String step, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", UserManager.instance().getRealAccount());
        map.put("Mobile", newPhone);
        map.put("Code", yzm);
        map.put("Step", step);
        RequestEntity entity = new RequestEntity(Api.changePhone(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void changePhoneCheck(String phone, String yzm, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", UserManager.instance().getRealAccount());
        map.put("Mobile", phone);
        map.put("Code", yzm);
        RequestEntity entity = new RequestEntity(Api.changePhoneCheck(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * 获取今日关注列表
     *
     * @param index , 记录起始索引
     * @param count , 获取记录数量
     */
    public static void getTodayFocusList(String index, String count, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Index", index);
        map.put("Count", count);
        RequestEntity entity = new RequestEntity(Api.getTodayFocusListUrl(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);

    }

    /**
     * Posts an empty map; the map is built so that the request still carries a parameter object.
     */
    public static void getTodayaJpData(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getDayaJpData(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * @param page :页数
     * @param rows 行数
     */
    public static void getDailySolutionList(int page, int rows, BaseCallback baseCallback) {
        // page and rows are sent as text. symbolType is fixed at "0", and channel comes from the
        // manifest meta-data.
        HashMap<String, String> params = new HashMap<>();
        params.put("symbolType", "0");
        params.put("pageIndex", page + "");
        params.put("pageSize", rows + "");
        params.put("channel", SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL"));

        RequestEntity entity = new RequestEntity(Api.getUnLock(), params);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, baseCallback);
    }

    /**
     * The id is sent under the capitalised key Id.
     */
    public static void getUnLockDetail(String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", id);
        RequestEntity entity = new RequestEntity(Api.getUnLockDetail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Single static listener, notified after the app config has been stored. Calling
     * setApiCallBack replaces any earlier listener, and nothing in this class clears it.
     */
    public static ApiCallBack apiCallBack;

    public static void setApiCallBack(ApiCallBack callBacl) {
        apiCallBack = callBacl;
    }

    /**
     * Carries no data; listeners read the stored config from ConfigManager themselves.
     */
    public interface ApiCallBack {
        void onSuccess();
    }

    /**
     * Starts both configuration loads. The API URL list and the app config are requested one after
     * the other without waiting for each other, so their replies can arrive in either order.
     */
    public static void getAppConfig() {
        //先请求服务器地址
        getAPIUrlList(Api.Config.APP_API_URL);
        sendAppConfigApi(new UrlQueueManager(Api.Config.APP_CONFIG_URL));
    }

    /**
     * Requests the API URL list and stores the raw text on success. On failure the request is made
     * once more with the standby URL. The equality check stops the chain there, so each call makes
     * at most two attempts.
     */
    private static void getAPIUrlList(String appApiUrl) {
        // refreshAPIConfig runs before every attempt, including the standby retry.
        ConfigManager.instance().refreshAPIConfig();
        RxOKHttpClient.getAPIUrlList(new RequestEntity(appApiUrl, null), new StringCallback() {
            @Override
            public void onSuccess(String result) {
                ConfigManager.instance().putAPIConfig(result);
            }

            @Override
            public void onFailure(Exception e) {
                // Retries only when this attempt was not already the standby URL.
                if (!appApiUrl.equals(Api.Config.APP_API_URL_STANDBY))
                    getAPIUrlList(Api.Config.APP_API_URL_STANDBY);
            }
        });
    }

    public static int retryGetConfigTime;

    /**
     * Loads the app config from the queue of config URLs. On success the text goes to
     * ConfigManager and apiCallBack is told. If every URL fails, apiCallBack is never called.
     */
    private static void sendAppConfigApi(UrlQueueManager urlQueueManager) {
        // next() is called before the request, so each attempt uses up one URL from the queue.
        String configUrl = urlQueueManager.next();
        RequestEntity entity = new RequestEntity(configUrl, null);
        RxOKHttpClient.get(entity, new StringCallback() {
            @Override
            public void onSuccess(String s) {
                HsLogUtil.write("getAppConfig", "getAppConfig = " + s);
                ConfigManager.instance().putConfig(s);
                if (apiCallBack != null)
                    apiCallBack.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                try {
                    // The recursive call reuses the same queue, so every retry goes to a new URL
                    // until hasNext is false.
                    if (urlQueueManager.hasNext()) {
                        sendAppConfigApi(urlQueueManager);
                    }
                } catch (Exception e1) {
                    e.printStackTrace();
                }
                // Every failed URL is reported, the last one included. The report runs after any
                // retry has been started.
                HttpPointBean createHttpPonit = BuryingPointUtil.createHttpPonit(configUrl, e.getMessage());
                setHttpPointResult(createHttpPonit, false, "APP域名配置");
            }
        });
    }

    /**
     * cmd is "0" for a buy and "1" otherwise. type and deadline are sent as text under condition
     * and expiry.
     */
    public static void setPriceWaring(String mt4, String symbol, boolean isBuy, int type, String sendPrice, int deadline, String warningMessage, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mt4);
        map.put("symbol", symbol);
        map.put("cmd", isBuy ? "0" : "1");
        map.put("condition", type + "");
        map.put("price", sendPrice);
        map.put("expiry", deadline + "");
        map.put("remark", warningMessage);
        RxOKHttpClient.post(new RequestEntity(Api.getSetPriceWaring(), map), callback);
    }

    public static void getPriceWaringList(BaseCallback callback) {
        RxOKHttpClient.post(new RequestEntity(Api.getGetPriceWaring(), null), callback);
    }

    /**
     * Deletes one price warning by id.
     */
    public static void delPriceWarning(String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RxOKHttpClient.post(new RequestEntity(Api.getDelPriceWaring(), map), callback);
    }

    /**
     * dataStatus is passed through as text under the same id key.
     */
    public static void changePriceVarningStatus(String id, String dataStatus, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("dataStatus", dataStatus);
        RxOKHttpClient.post(new RequestEntity(Api.getSetPriceWaringStatus(), map), callback);
    }

    public static void isBindRm(BaseCallback callback) {
        RxOKHttpClient.post(new RequestEntity(Api.getIsBindRm(), null), callback);
    }

    /**
     * Callback form for a caller that handles the result itself. The no-argument form below stores
     * the result instead.
     */
    public static void getDemoDrawChance(BaseCallback callback) {
        RequestEntity requestEntity = new RequestEntity(Api.getDemoDrawChanceUrl(), null);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    /**
     * Fetches the demo draw chance and stores TradeNum on HSApplication. A null reply or a failure
     * leaves the stored value as it was.
     */
    public static void getDemoDrawChance() {
        RequestEntity requestEntity = new RequestEntity(Api.getDemoDrawChanceUrl(), null);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, new CommonObjCallback<DrawChanceResult>(DrawChanceResult.class) {
            @Override
            public void onSuccess(DrawChanceResult drawChanceResult) {
                if (drawChanceResult == null)
                    return;

                int TradeNum = drawChanceResult.getTradeNum();
                // Negative counts are clamped to 0: a reply of -3 stores 0, and a reply of 5
                // stores 5.
                TradeNum = TradeNum < 0 ? 0 : TradeNum;

                HSApplication.TradeNum = TradeNum;
            }

            @Override
            public void onFailure(Exception e) {

            }

        });
    }

    /**
     * Reports an app open with no parameters and no callback.
     */
    public static void sendOpenApp() {
        RxOKHttpClient.post(new RequestEntity(Api.getSendOpenApp(), null), null);
    }

    /**
     * Turns a JSON object string into a flat string map and posts it with no callback. Each
     * top-level value is stored through toString, so {"a":1,"b":{"x":2}} becomes a="1" and
     * b="{"x":2}".
     */
    public static void sendAddPendOrder(String json) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject;
        try {
            // JSONObject parses the whole string before any key is read. A parse error therefore
            // leaves the map empty, and the request is still sent.
            jsonObject = new JSONObject(json);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonObject.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestEntity entity = new RequestEntity(Api.getAddPendOrder(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, null);
    }

    /**
     * Sends the order id under key i, with no callback.
     */
    public static void sendDelPendOrder(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("i", orderId);
        RequestEntity entity = new RequestEntity(Api.getDelPendOrder(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, null);
    }

    /**
     * Fetches the account-changed dialog content with no parameters.
     */
    public static void getAccountChangedDialog(BaseCallback callback) {
        RequestEntity entity = new RequestEntity(Api.getAccountChangedDialog(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Acknowledgement with no parameters and no callback.
     */
    public static void setAccountChagnedSure() {
        RequestEntity entity = new RequestEntity(Api.setAccountChangedSure(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, null);
    }

    /**
     * The value is sent under the wechat key.
     */
    public static void sendUserWechatAccount(String wechat, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wechat", wechat);
        RequestEntity entity = new RequestEntity(Api.uploadUserWechat(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    // 获取当前版本控制信息
    public static void getApprovalMode() {
        // The package name sent is a fixed text, not read from the running app.
        HashMap<String, String> map = new HashMap<>();
        map.put("Package", "com.ffrich202388.app");
        RequestEntity entity = new RequestEntity(Api.getApprovalMode(), map);
        entity.setPostRequestEndWihtUrl(false);
        // On success the approval mode in CompileManger takes isData(). A failure is ignored, so
        // the mode is not changed.
        RxOKHttpClient.post(entity, new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult booleanResult) {
                CompileManger.getInstance().setApprovalMode(booleanResult.isData());
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * symbol is sent under name, and hours as given.
     */
    public static void getLongAndShortRatio(String symbol, String hours, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", symbol);
        map.put("hours", hours);
        RequestEntity entity = new RequestEntity(Api.getLongAndShortRadio(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Sends only the hours window.
     */
    public static void getOpenPositionRadio(String hours, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hours", hours);
        RequestEntity entity = new RequestEntity(Api.getOpenPositionRadio(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * No parameters; returns the tab titles through the callback.
     */
    public static void getNewsTabTitle(BaseCallback callback) {
        RequestEntity entity = new RequestEntity(Api.getTabList(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Uploads one request-log record and drops a null record without a request. Values go into an
     * Object map unchanged.
     */
    public static void postServerApiLog(HttpPointBean httpPoint, BaseCallback callBack) {
        if (httpPoint == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("SourceID", httpPoint.getSourceID());
        map.put("AppName", httpPoint.getAppName());
        map.put("FunctionName", httpPoint.getFunctionName());
        map.put("FunctionDescription", httpPoint.getFunctionDescription());
        map.put("ServerIP", httpPoint.getServerIP());
        map.put("Live", httpPoint.getLive());
        map.put("Code", httpPoint.getCode());
        map.put("Parames", httpPoint.getParames());
        map.put("RequestIP", httpPoint.getRequestIP());
        map.put("RequestStartTime", httpPoint.getRequestStartTime());
        map.put("RequestEndTime", httpPoint.getRequestEndTime());
        map.put("TotalTimes", httpPoint.getTotalTimes());
        map.put("Result", httpPoint.getResult());
        map.put("Remark", httpPoint.getRemark());
        // P10Event is the one value turned into text before sending.
        map.put("P10Event", httpPoint.getP10Event().toString());
        RxOKHttpClient.post(new RequestEntity(Api.getServerApiLog(), map, 1), callBack);
    }

    /**
     * The account argument is sent as categoryId. Paging is fixed to the first 100 entries, with
     * skipCount 0 and maxResultCount 100.
     */
    public static void getFAQList(String account, BaseCallback settingsCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessPlatform", 4);
        map.put("terminal", 1);
        map.put("skipCount", 0);
        map.put("categoryId", account);
        map.put("maxResultCount", 100);
        RequestEntity entity = new RequestEntity(Api.getFAQList(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * Single FAQ entry by id, sent in a string map.
     */
    public static void getFAQDetail(String faqId, BaseCallback settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", faqId);
        RequestEntity entity = new RequestEntity(Api.getFAQDetail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * Keyword search with the same fixed first-100 window as getFAQList.
     */
    public static void getFAQKeyWords(String keyWords, BaseCallback settingsCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessPlatform", 4);
        map.put("keyWords", keyWords);
        map.put("skipCount", 0);
        map.put("maxResultCount", 100);
        RequestEntity entity = new RequestEntity(Api.getFAQKeyWords(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * now is the count to skip and number the page size. For example, now 20 with number 10 asks
     * for entries 21 to 30 of the typeId list.
     */
    public static void getVideoList(int id, int number, int now, BaseCallback settingsCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("businessPlatform", 4);

        map.put("typeId", id);
        // enablePaging is the boolean true, not text, since this map holds objects.
        map.put("enablePaging", true);
        map.put("skipCount", now);
        map.put("maxResultCount", number);

        RequestEntity entity = new RequestEntity(Api.getVideoList(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }


    /**
     * The id argument is sent as maxResultCount and resultCount as skipCount. Account is left out
     * when empty, and the request is sent as GET.
     */
    public static void getRealTimeAskList(String userId, String account, int id, int resultCount, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BusinessPlatform", "4");
        map.put("EquipmentNumber", userId);
        if (!TextUtils.isEmpty(account)) {
            map.put("Account", account);
        }
        map.put("maxResultCount", "" + id);
        map.put("enablePaging", "true");
        map.put("skipCount", "" + resultCount);
        RequestEntity entity = new RequestEntity(Api.getRealTimeAsk(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.get(entity, callback);

    }


    /**
     * pageNo is sent unchanged as skipCount. AboutMe is always present, as "true" or "false".
     */
    public static void getAskAndAnswerList(String account, int maxResultCount, boolean aboutMe, int pageNo, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BusinessPlatform", "4");
        map.put("Account", account + "");
        map.put("maxResultCount", maxResultCount + "");
        map.put("enablePaging", "true");
        map.put("skipCount", pageNo + "");
        map.put("DisplaySensitiveContent", "true");
        if (aboutMe) {
            map.put("AboutMe", "true");
        } else {
            map.put("AboutMe", "false");
        }
        RequestEntity entity = new RequestEntity(Api.getAskAndAnserList(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.get(entity, callback);
    }

    /**
     * GET with only the fixed BusinessPlatform value.
     */
    public static void getStandpointBarragesView(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BusinessPlatform", "4");
        RequestEntity entity = new RequestEntity(Api.getStandpointBarragesView(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.get(entity, callback);

    }

    /**
     * account is an int here and goes into the map as a number.
     */
    public static void postViewPointAsk(int standpointId, String questionContent, int account, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("standpointId", standpointId);
        map.put("content", questionContent);//立场内容
        map.put("account", account);//MT4账号
        RxOKHttpClient.post(new RequestEntity(Api.getViewPointAsk(), map, 1), callback);
    }

    /**
     * imgUrls is added only for a non-empty array, and the array itself is put in the map. The
     * account is converted to text here, unlike postViewPointAsk, which sends a number.
     */
    public static void postCreateAsk(String[] imgs, String questionContent, int account, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessPlatform", "4");//来源平台 BusinessPlatform
        if (imgs != null && imgs.length > 0) {
            map.put("imgUrls", imgs);
        }
        map.put("content", questionContent);//问题内容
        map.put("account", account + "");//MT4账号
        RxOKHttpClient.post(new RequestEntity(Api.getCreateAsk(), map, 1), callback);
    }

    /**
     * returnWin is sent as account, and Id as questionId.
     */
    public static void postAppendAsk(int Id, int returnWin, String questionContent, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionId", Id);//当前问题ID
        map.put("content", questionContent);//补充内容
        map.put("account", returnWin);//MT4账号
        RxOKHttpClient.post(new RequestEntity(Api.getAppendAsk(), map, 1), callback);
    }

    /**
     * The device number goes with the standpoint id and the account.
     */
    public static void postGiveTheThumbsUp(int standpointId, int account, String equipmentNumber, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("standpointId", standpointId);//行情立场ID
        map.put("account", account);//MT4账号
        map.put("equipmentNumber", equipmentNumber);//设备号
        RxOKHttpClient.post(new RequestEntity(Api.getGiveTheThumbsUp(), map, 1), callback);

    }

    /**
     * Sends result.getB() as b to the URL the caller passes in. Each request gets a fresh random
     * guidCode from UUID.randomUUID.
     */
    public static void requestKchartData(String url, KchartRequestBase64Result result, BaseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("b", result.getB());
        RequestEntity entity = new RequestEntity(url, map, 1);
        entity.setPostRequestEndWihtUrl(false);
        entity.guidCode = UUID.randomUUID() + "";
        RxOKHttpClient.post(entity, callback);

    }

    /**
     * No parameters; the reply goes to the callback.
     */
    public static void getZZJZInfo(BaseCallback callback) {
        RequestEntity entity = new RequestEntity(Api.getZZJZ(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);

    }

    /**
     * varietyName is passed through unchanged.
     */
    public static void getWindWine(String varietyName, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("varietyName", varietyName);
        RequestEntity entity = new RequestEntity(Api.getWindWineUrl(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Page index and size are converted to text.
     */
    public static void getGoldInvestmentReport(int pageIndex, int pageSize, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("PageIndex", String.valueOf(pageIndex));
        map.put("PageSize", String.valueOf(pageSize));
        RequestEntity entity = new RequestEntity(Api.getGoldInvestmentReport(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getDepositTokenAPI(BaseCallback callback) {
        RxOKHttpClient.get(new RequestEntity(Api.getDepositTokenAPI(), null), callback);
    }

    /**
     * Dates are passed through as given, and page numbers are sent as text.
     */
    public static void getDepositRecord(int pageIndex, int pageSize, String minDate, String maxDate, BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("minDate", minDate);
        map.put("maxDate", maxDate);
        RequestEntity entity = new RequestEntity(Api.getDepositRecord(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Same fields as getDepositRecord, sent to the withdrawal-record endpoint.
     */
    public static void getWithdrawalRecord(int pageIndex, int pageSize, String minDate, String maxDate, BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("minDate", minDate);
        map.put("maxDate", maxDate);
        RequestEntity entity = new RequestEntity(Api.getWithdrawalRecord(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Sends only the withdrawal id.
     */
    public static void getWithdrawalRevocation(String id, BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RequestEntity entity = new RequestEntity(Api.getWithdrawalRevocation(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Four time bounds are passed through unchanged.
     */
    public static void selectHandNum(String openBeginTime, String openEndTime, String beginTime, String endTime, BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("openBeginTime", openBeginTime);
        map.put("openEndTime", openEndTime);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        RequestEntity entity = new RequestEntity(Api.selectHandNum(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }


    //判断信息是否存在
    public static void hasResgistered(int type, int type2, String Code, BaseCallback callback) {
        // Both type codes are converted to text.
        HashMap<String, String> map = new HashMap<>();
        map.put("LoginType", type + "");//账号类型
        map.put("ContactType", type2 + "");//联系人类型
        map.put("CheckValue", Code);//要查询的值
        RequestEntity entity = new RequestEntity(Api.verificationRegistered(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);

    }

    //手机 邮箱登录
    public static void phoneCodeLogin(String loginName, String password, int loginType, BaseCallback callback) {
        // The code goes under code, and loginType is converted to text. accountType is fixed.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobileOrEmail", loginName);//登录名
        map.put("code", password);//验证码
        map.put("loginType", loginType + "");//登录类型
        map.put("accountType", "1");//账号类型
        RequestEntity entity = new RequestEntity(Api.phoneCodeLogin(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);

    }

    //实盘下单
    public static String ticketOrder(int mt4, int cmd, String symbol, double tp, double sl, double payValue, float pieCount, BaseCallback callback) {
        // Places an order on a real account. Returns null once the request has been sent, or a
        // short error text when it has not: the session is not real, the account is empty, or
        // there is no quote for the symbol. Those checks return early, so in those cases no
        // request is sent and the callback is never called.
        if (!LoginState.instance().isReal()) {
            return "非真实账户";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("t", "75");
        map.put("c", cmd + "");//买：0， 卖：1
        map.put("s", symbol);//商品类型
        // Lots become an integer volume: pieCount goes through its string form, is multiplied by
        // 100 and truncated, so 0.5 gives 50. The string step means the float's decimal text is
        // what gets multiplied, not its widened binary value.
        map.put("v", "" + UtilHepler.DoubleUtil.mul(Double.parseDouble(String.valueOf(pieCount)), 100.0).intValue());
        map.put("u", mt4 + "");//account
        if (TextUtils.isEmpty(UserManager.instance().getAccount())) {
            return "账号为空";
        }
        String account = UserManager.instance().getAccount();
        map.put("b", account);//账号
        // The price sent is the current quote from SymbolManager: Ask for a buy (cmd 0) and Bid
        // for a sell. That same price is the base for the take-profit and stop-loss conversions.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(symbol);
        if (quote != null) {
            double depositLever;
            if (cmd == 0) {
                //买
                map.put("p", quote.Ask + "");//当前的价格
                depositLever = quote.Ask;

            } else {
                //卖
                map.put("p", quote.Bid + "");//当前的价格
                depositLever = quote.Bid;
            }
            // Both computed prices use the symbol's DecimalFormat, so they carry that symbol's
            // decimal places. A price of 0 is formatted the same way.
            DecimalFormat formate = TradeUtil.getDecimalFormat(symbol);
            // The take-profit amount is payValue × (tp + 1) / 100. For example, payValue 200 with
            // tp 50 gives 200 × 0.51 = 102, which computeClosePriceByAmount turns into a price for
            // this side, symbol, price and lot count. A tp of 0 or less sends 0. Dividing by 100
            // always gives a finite decimal, so BigDecimal.divide cannot throw here.
            double massage = BigDecimal.valueOf(payValue).multiply(BigDecimal.valueOf(tp + 1.0).divide(BigDecimal.valueOf(100L))).doubleValue();
            double closepriceByAmount = tp <= 0 ? 0 : PLAndMarginComputeTransformUtil.computeClosePriceByAmount(cmd == 0 ? true : false, symbol, massage, depositLever, pieCount);

            map.put("k", formate.format(closepriceByAmount));//止盈价
            // The stop-loss amount is payValue × (sl + 1) / 100, passed in as a negative amount;
            // sl 30 with payValue 200 gives -62. For sl of 0 or less the price sent is 0, so the
            // 100 chosen when sl is 0 never reaches the request.
            double payValue2 = BigDecimal.valueOf(payValue).multiply(BigDecimal.valueOf(sl == 0 ? 100.0 : (sl + 1.0)).divide(BigDecimal.valueOf(100L))).doubleValue();
            double closepriceByAmount1 = sl <= 0 ? 0 : PLAndMarginComputeTransformUtil.computeClosePriceByAmount(cmd == 0 ? true : false, symbol, -payValue2, depositLever, pieCount);

            map.put("l", formate.format(closepriceByAmount1));//止损价
            RequestEntity entity = new RequestEntity(Api.ticketOrder(), map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, callback);
            return null;
        }
        return "报价为空";
    }

    //提交关闭订单 mt4order
    public static void closeTicketOrder(String order, int cmd, String symbol, int pieCount, BaseCallback callback) {
        // Unlike ticketOrder, this sends the request even without a quote, leaving p out in that
        // case. pieCount is sent as given, with no scaling.
        HashMap<String, String> map = new HashMap<>();
        map.put("i", order);
        map.put("t", "76");
        map.put("c", cmd + "");//卖：1 买：0
        map.put("s", symbol);//symbol
        map.put("v", pieCount + "");
        map.put("d", "20");
        // The price side is the reverse of opening: a position with cmd 0 is closed at Bid, any
        // other at Ask.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(symbol);
        if (quote != null) {
            if (cmd == 0) {
                map.put("p", quote.Bid + "");//当前的价格
            } else {
                map.put("p", quote.Ask + "");//当前的价格
            }
        }
        RequestEntity entity = new RequestEntity(Api.closeTicketOrder(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    //从后台关闭订单 利润回调 id
    public static void ticketCloseSucessCallBack(int id, double profit, BaseCallback callback) {
        // profit is turned into text by string concatenation of the double, so 12.5 becomes
        // "12.5".
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", String.valueOf(id));
        map.put("Profit", profit + "");
        RequestEntity entity = new RequestEntity(Api.closeTicketOrderCallBack(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * No parameters; lists the symbols available for this order type.
     */
    public static void getAvailableTicketSymbols(BaseCallback settingsCallback) {
        RequestEntity entity = new RequestEntity(Api.getAvailableTicketSymbols(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    public static void queryFrozenAccountType(String userName, BaseCallback settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        // Only the account is sent, encrypted with AESCrypt like the login name.
        map.put("account", AESCrypt.encrypt(userName));
        RequestEntity entity = new RequestEntity(Api.queryFrozenAccountType(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * Both the account and the password are encrypted, here and in getMoveAccountInfo.
     */
    public static void activationFrozenAccount(String userName, String password, BaseCallback settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", AESCrypt.encrypt(userName));
        map.put("password", AESCrypt.encrypt(password));
        RequestEntity entity = new RequestEntity(Api.activationFrozenAccount(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    public static void getMoveAccountInfo(String userName, String password, BaseCallback settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", AESCrypt.encrypt(userName));
        map.put("password", AESCrypt.encrypt(password));
        RequestEntity entity = new RequestEntity(Api.getMoveAccountInfo(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * Posts an empty map for the notice status.
     */
    public static void getMTOpenNotice(BaseCallback settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getMTOpenNotice(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * The agreement flag is the number 1 or 0 in an Object map, and type goes under mt4GroupType.
     */
    public static void setMTOpenNotice(int type, boolean noticeOpen, BaseCallback settingsCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mt4GroupType", type);
        map.put("isUserAgree", noticeOpen ? 1 : 0);
        RequestEntity entity = new RequestEntity(Api.setMTOpenNotice(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }


    /**
     * The result is parsed into IntegralResult by the typed callback passed in.
     */
    public static void getLevelIntegral(String account, XACommonObjCallback<IntegralResult> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        RequestEntity entity = new RequestEntity(Api.getLevelIntegral(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getIntegralTask(String account, XACommonObjCallback<IntegralResult> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        RequestEntity entity = new RequestEntity(Api.getIntegralTask(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Sends only the account.
     */
    public static void accountUpgrade(String account, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        RequestEntity entity = new RequestEntity(Api.accountUpgrade(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Three exchange and integral queries below send empty maps and rely on the session.
     */
    public static void exchangeGiftInfo(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.exchangeGiftInfo(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void exchangePrizeWheel(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.exchangePrizeWheel(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getExpendIntegral(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getExpendIntegral(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Sends only the account for the gift-money exchange.
     */
    public static void exchangeGiftMoney(String account, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        RequestEntity entity = new RequestEntity(Api.exchangeGiftMoney(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * PageSize is fixed at "100", and TaskName is sent as PointName. The consume variant below
     * sends the same fields to its own endpoint.
     */
    public static void getIntegralDetailObtain(String account, int currentPageNo, String startTime, String endTime, String EventType, String TaskName, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Account", account);
        map.put("PageSize", "100");
        map.put("PageNo", String.valueOf(currentPageNo));
        map.put("StartTime", startTime);
        map.put("EndTime", endTime);
        map.put("EventType", EventType);
        map.put("PointName", TaskName);

        RequestEntity entity = new RequestEntity(Api.getIntegralDetailObtain(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getIntegralDetailConsume(String account, int currentPageNo, String startTime, String endTime, String EventType, String TaskName, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Account", account);
        map.put("PageSize", "100");
        map.put("PageNo", String.valueOf(currentPageNo));
        map.put("StartTime", startTime);
        map.put("EndTime", endTime);
        map.put("EventType", EventType);
        map.put("PointName", TaskName);

        RequestEntity entity = new RequestEntity(Api.getIntegralDetailConsume(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }


    /**
     * Type is fixed at "web".
     */
    public static void getGoldPoint(String account, XACommonObjCallback<CashRewardBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        map.put("Type", "web");
        RequestEntity entity = new RequestEntity(Api.getGoldPoint(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }


    public static void getGoldPointExpire(String account, XACommonObjCallback<CashRewardBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        RequestEntity entity = new RequestEntity(Api.getGoldPointExpire(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * money is passed through as text.
     */
    public static void goldPointExchange(String account, String money, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        map.put("Money", money);
        RequestEntity entity = new RequestEntity(Api.getGoldPointExchange(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getGrantRule(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getGrantRule(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * ONE_PAGE is sent as PageSize, and the current page as PageNo.
     */
    public static void getGoldPointDetail(String account, int currentPageNo, int ONE_PAGE, XACommonObjCallback<CashRewardBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        map.put("PageNo", String.valueOf(currentPageNo));
        map.put("PageSize", String.valueOf(ONE_PAGE));
        RequestEntity entity = new RequestEntity(Api.getGoldPointDetail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    public static void getExchangeRecord(String account, int currentPageNo, int ONE_PAGE, XACommonObjCallback<CashRewardBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", account);
        map.put("PageNo", String.valueOf(currentPageNo));
        map.put("PageSize", String.valueOf(ONE_PAGE));
        RequestEntity entity = new RequestEntity(Api.getExchangeRecord(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * The verify and save email calls send the same two fields to different endpoints.
     */
    public static void verificationEmail(String mt4Account, String toMail, CommonObjCallback<CollectResult> settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", mt4Account);
        map.put("ToMail", toMail);
        RequestEntity entity = new RequestEntity(Api.verificationEmail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    public static void saveEmail(String mt4Account, String toMail, CommonObjCallback<CollectResult> settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", mt4Account);
        map.put("ToMail", toMail);
        RequestEntity entity = new RequestEntity(Api.saveEmail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * GET with no parameters, parsed into a Boolean.
     */
    public static void getPersonalInfoComplete(CommonObjCallback<Boolean> settingsCallback) {
        RequestEntity entity = new RequestEntity(Api.getPersonalInfoComplete(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.get(entity, settingsCallback);
    }

    public static void getEmailSubscribeStatus(CommonObjCallback<EmailSubscribeStatusBean> settingsCallback) {
        RequestEntity entity = new RequestEntity(Api.getEmailSubscribeStatusBean(), null);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.get(entity, settingsCallback);
    }

    /**
     * status is sent as "1" or "0".
     */
    public static void setEmailSubscribeStatus(boolean status, CommonObjCallback<ResultBean> settingsCallback) {
        HashMap<String, String> map =  new HashMap<>();
        map.put("EmailSubscribe" , status ? "1" : "0");
        RequestEntity entity = new RequestEntity(Api.setEmailSubscribeStatusBean(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    /**
     * The account is sent under SimulateAccount.
     */
    public static void getMarketNoticeEnable(String simulateAccount, CommonObjCallback<EnableMarketNoticeShowBean> settingsCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("SimulateAccount", simulateAccount);
        RequestEntity entity = new RequestEntity(Api.getMarketNoticeEnable(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, settingsCallback);
    }

    public static Observable<AccountInfoBean> bindRealAccount(String name, String credentials) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);//姓名
        map.put("credentialstype", "1");//证件类型
        map.put("credentials", credentials);//证件号码

        // Role and account type use the same fixed values as the registration calls.
        map.put("userRole", "13");
        map.put("accountType", "1");

        RequestEntity entity = new RequestEntity(Api.setBindRealAccount(), map);
        entity.setPostRequestEndWihtUrl(false);
        return RxOKHttpClient.postCommonObjObser(entity, AccountInfoBean.class);
    }

    /**
     * Loads the winter switch settings into SymbolUtil. A failure is only logged and nothing is
     * stored.
     */
    public static void getWinterSwitchList() {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity requestEntity = new RequestEntity(Api.getWinterSwitchList(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, new CommonObjCallback<WinterSwitchSetting>(WinterSwitchSetting.class) {
                    @Override
                    public void onFailure(Exception e) {
                        HsLogUtil.i(TAG, "getWinterSwitchList--->e :" + e);
                    }

                    @Override
                    public void onSuccess(WinterSwitchSetting result) {
                        SymbolUtil.getInstance().put(result);
                    }
                }
        );
    }

    public static void getWithdrawalAccountMSG(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity requestEntity = new RequestEntity(Api.getWithdrawalAccountMSG(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    /**
     * The account comes from UserManager, and amount is passed as text under UsdAmount.
     */
    public static void getWithdrawalCommission(String amount, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", UserManager.instance().getAccount());
        map.put("UsdAmount", amount);
        RequestEntity requestEntity = new RequestEntity(Api.getWithdrawalCommission(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);

    }

    /**
     * Empty map; the reply tells whether today is a holiday.
     */
    public static void isHolidays(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity requestEntity = new RequestEntity(Api.isHolidays(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }


    /**
     * Money and PaymentType are passed through unchanged.
     */
    public static void getWithdrawalNoticeMSG(String money, String paymentType, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Money", money);
        map.put("PaymentType", paymentType);
        RequestEntity requestEntity = new RequestEntity(Api.getWithdrawalNoticeMSG(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    public static void getAmountReceived(String usdAmount, String marginAmount, String Password, String VerificationCode, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("UsdAmount", usdAmount);
        map.put("MarginAmount", marginAmount);
        map.put("Password", Password);
        map.put("VerificationCode", VerificationCode);
        RequestEntity requestEntity = new RequestEntity(Api.getAmountReceived(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    /**
     * Every withdrawal field is passed through as given text, with no conversion in this method.
     */
    public static void getApplyWithdrawal(String Password
            , String Money
            , String PaymentType
            , String PaymentQrCodeUrl
            , String UsdtQuantity
            , String ReceiveMoneyAddress
            , String ChainName
            , String UsdUsdtRate
            , String ActivityAdvanceGiftUsdAmount
            , String VerificationCode, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Password", Password);
        map.put("Money", Money);
        map.put("PaymentType", PaymentType);
        map.put("PaymentQrCodeUrl", PaymentQrCodeUrl);
        map.put("UsdtQuantity", UsdtQuantity);
        map.put("ReceiveMoneyAddress", ReceiveMoneyAddress);
        map.put("ChainName", ChainName);
        map.put("UsdUsdtRate", UsdUsdtRate);
        map.put("ActivityAdvanceGiftUsdAmount", ActivityAdvanceGiftUsdAmount);
        map.put("VerificationCode", VerificationCode);
        // The device IP is added, as in the registration and password-reset calls.
        map.put("Ip", SysUtil.getIPAddress());
        RequestEntity requestEntity = new RequestEntity(Api.getApplyWithdrawal(), map);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    /**
     * The only call in this class that sets API_V3 on its RequestEntity; the map is empty.
     */
    public static void getBizToken(BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        RequestEntity requestEntity = new RequestEntity(Api.getBizToken(), map, 1);
        requestEntity.setApiVersion(RequestEntity.API_V3);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    /**
     * The account comes from UserManager. editCurrencyAddress below sends Id in its place and no
     * account.
     */
    public static void addCurrencyAddress(String remarkName
            , String currencyAddress
            , String currencyRemarkName
            , boolean isDefaultAddress
            , String megliveData
            , String bizToken, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Account", UserManager.instance().getAccount());
        map.put("Name", remarkName);
        map.put("MegliveData", megliveData);
        map.put("Address", currencyAddress);
        map.put("Remark", currencyRemarkName);
        // IsDefault is put as a boolean, not text, because the map holds objects.
        map.put("IsDefault", isDefaultAddress);
        map.put("Biz_token", bizToken);
        RequestEntity requestEntity = new RequestEntity(Api.addCurrencyAddress(), map, 1);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    public static void editCurrencyAddress(String id
            , String remarkName
            , String currencyAddress
            , String currencyRemarkName
            , boolean isDefaultAddress
            , String megliveData
            , String bizToken, BaseCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", id);
        map.put("Name", remarkName);
        map.put("MegliveData", megliveData);
        map.put("Address", currencyAddress);
        map.put("Remark", currencyRemarkName);
        map.put("IsDefault", isDefaultAddress);
        map.put("Biz_token", bizToken);
        RequestEntity requestEntity = new RequestEntity(Api.editCurrencyAddress(), map, 1);
        requestEntity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(requestEntity, callback);
    }

    /**
     * Set-default, delete and detail requests below each send only the address id. Detail uses
     * GET, the other two use POST.
     */
    public static void setCurrencyAddress(String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RxOKHttpClient.post(new RequestEntity(Api.setCurrencyAddress(), map), callback);
    }

    public static void delCurrencyAddress(String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RxOKHttpClient.post(new RequestEntity(Api.delCurrencyAddress(), map), callback);
    }

    public static void getCurrencyAddressDetail(String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RxOKHttpClient.get(new RequestEntity(Api.getCurrencyAddressDetail(), map), callback);
    }

    /**
     * Both address-list reads send the account from UserManager and use GET.
     */
    public static void getCurrencyAddressList(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", UserManager.instance().getAccount());
        RxOKHttpClient.get(new RequestEntity(Api.getCurrencyAddressList(), map), callback);
    }

    public static void getDefaultCurrencyAddress(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", UserManager.instance().getAccount());
        RxOKHttpClient.get(new RequestEntity(Api.getDefaultCurrencyAddress(), map), callback);
    }

    /**
     * The userName argument is sent as Account.
     */
    public static void getisPhoneNumberisEmptyOrNot(String userName, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", userName);
        RequestEntity entity = new RequestEntity(Api.getPhoneNumberisEmptyOrNot(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * imgSession is sent as CheckImgCode, alongside the image code and the SMS code.
     */
    public static void getProvePhoneNumber(String mt4Account, String phone, String imgCode, String imgSession, String msgCode, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", mt4Account);
        map.put("Mobile", phone);
        map.put("ImgCode", imgCode);
        map.put("CheckImgCode", imgSession);
        map.put("SMSCode", msgCode);
        RequestEntity entity = new RequestEntity(Api.getProvePhoneNumberAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * @param tradeType -1 表示全部
     */
    public static void getHistoryRecord(String startOSTime, String endOETime, List<String> list, String startTime, String endTime, String tradeType, boolean isNotIncludingTicket, String nowPage, String countOfPage, BaseCallback baseCallback) {

        // tradeType "-1" is turned into null before sending. Each call starts a fresh
        // UrlQueueManager over the trade base URLs.
        UrlQueueManager urlQueueManager = new UrlQueueManager(Api.getSecureTradeUrl());
        requestHistoryData(startOSTime, endOETime, list, startTime, endTime, tradeType.equals("-1") ? null : tradeType, isNotIncludingTicket, nowPage, countOfPage, baseCallback, urlQueueManager);
    }

    /**
     * Sends the trade-history query to the next base URL in urlQueueManager and moves to the
     * following one when the call throws. Each retry is a recursive call that rebuilds the same
     * JSON from the same arguments.
     */
    private static void requestHistoryData(String startOSTime, String endOETime, List<String> list, String startTime, String endTime, String tradeType, boolean isNotIncludingTicket, String nowPage, String countOfPage, BaseCallback baseCallback, UrlQueueManager urlQueueManager) {

        HistoryRecordDTO recordDto = new HistoryRecordDTO();
        recordDto.os = startOSTime;
        recordDto.oe = endOETime;
        recordDto.ss = list;
        recordDto.s = startTime;
        recordDto.e = endTime;
        recordDto.c = tradeType;
        recordDto.t = isNotIncludingTicket;
        recordDto.pi = nowPage;
        recordDto.ps = countOfPage;
        // Serialising on the caller's thread keeps the io-thread work to the HTTP call itself.
        String json = JsonUtil.toJson(recordDto);
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                // Runs on the io thread. The callback's API version is set before the response is
                // handed to it.
                baseCallback.setApiVersion(RequestEntity.API_OTHER);
                // The path is fixed and appended to whichever base URL the queue yields next.
                String urlApi = "/TradeInfo/TradeListRequest";
                String baseUrl = urlQueueManager.next();
                Response response = OkHttpHelper.getInstance().postJson(baseUrl + urlApi, json);
                emitter.onNext(response);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                // Any exception from handleResponse is printed and not passed on. The response is
                // closed afterwards either way, which releases its connection.
                try {
                    if (baseCallback != null) {
                        baseCallback.handleResponse(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                response.close();

            }

            @Override
            public void onError(Throwable e) {
                // Errors here come from the work in subscribe. While URLs remain, the whole
                // request is repeated with the same queue, so each retry goes to the next base
                // URL. Once the queue is empty, the callback gets one MyNetServiceException with a
                // fixed message.
                try {
                    if (urlQueueManager.hasNext()) {
                        requestHistoryData(startOSTime, endOETime, list, startTime, endTime, tradeType, isNotIncludingTicket, nowPage, countOfPage, baseCallback, urlQueueManager);
                    } else {
                        if (baseCallback != null) {
                            String message = e.getMessage();
                            // This check only decides whether the raw message is logged; the
                            // callback always gets the same fixed text.
                            if (message != null && (message.contains("timed out") || message.contains("timeout") || message.contains("Exception"))) {
                                HsLogUtil.i("http", "网络开小差了，请稍后重试 : " + message);
                            }
                            baseCallback.onFailure(new MyNetServiceException("网络开小差了，请稍后重试"));

                        }
                    }
                } catch (Exception e2) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills the result fields of a log point through BuryingPointUtil and uploads it with no
     * callback. The config and attribution requests use it to record their outcome.
     */
    public static void setHttpPointResult(HttpPointBean bean, boolean result, String code) {

        postServerApiLog(BuryingPointUtil.setResultAttr(bean, result, code), null);
    }

    /**
     * Empty map; contract settings come back through the callback.
     */
    public static void getContractRelatedSettings(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getContractRelatedSettingsAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Empty map; returns the list through the callback.
     */
    public static void getWindVaneListAPI(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getWindVaneListAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * ChannelId is filled from the manifest meta-data only for real accounts and is "" otherwise.
     */
    public static void getWhiteList(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        String channelId = "";
        if (LoginState.instance().isReal()) {
            channelId = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        }
        map.put("ChannelId", channelId);
        RequestEntity entity = new RequestEntity(Api.getWhiteListAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Empty map; requestCustomProduct uses this after login.
     */
    public static void getCustomGroup(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getCustomGroupAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * editFlag and the symbol list are passed through unchanged as IFlag and Symbols.
     */
    public static void addOrDelCustomBean(String editFlag , String callingCode , BaseCallback callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("IFlag", editFlag);
        map.put("Symbols", callingCode);
        RequestEntity entity = new RequestEntity(Api.getaddOrDelCustomBeanAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Empty map for the state request.
     */
    public static void getRCStateRequest(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        RequestEntity entity = new RequestEntity(Api.getRCStateRequestAPI(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * Sends an attribution event only when the channel meta-data is one of the three listed
     * values; other builds send nothing. The JSON is posted directly with OkHttpHelper on the io
     * thread, and both outcomes are uploaded as log points.
     */
    public static void sendUserBehavior(String activeType) {
        String channel = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        if ("9901".equals(channel) || "9920".equals(channel) || "9923".equals(channel)) {
            String timeStamp = System.currentTimeMillis() + "";
            // imei holds the OAID when one exists and the IMEI otherwise, so it can contain an
            // OAID.
            String imei = TextUtils.isEmpty(SysUtil.getDeviceOAID()) ? SysUtil.getDeviceImei() : SysUtil.getDeviceOAID();
            VIVOInfoEntity vivoInfoEntity = new VIVOInfoEntity();
            vivoInfoEntity.brandType = 1;
            vivoInfoEntity.account = UserManager.instance() != null ? UserManager.instance().getAccount() : "";
            vivoInfoEntity.oaId = SysUtil.getDeviceOAID();
            // The entity's imei field is filled only when there is no OAID, so at most one of imei
            // and oaId is non-empty.
            vivoInfoEntity.imei = TextUtils.isEmpty(SysUtil.getDeviceOAID()) ? SysUtil.getDeviceImei() : "";
            VIVOInfoEntity.DataInfoBean dataInfoBean = new VIVOInfoEntity.DataInfoBean();
            dataInfoBean.pkgName = HSApplication.getInstance().getPackageName();
            dataInfoBean.srcId = "YOUR_VIVO_SRC_ID";
            dataInfoBean.srcType = "APP";
            dataInfoBean.timestamp = timeStamp;
            List<VIVOInfoEntity.DataInfoBean.DataListBean> dataList = new ArrayList<>();
            VIVOInfoEntity.DataInfoBean.DataListBean dataListBean = new VIVOInfoEntity.DataInfoBean.DataListBean();
            // userIdType follows the id chosen above: "OAID" when an OAID exists, "IMEI" when only
            // the IMEI exists, and "OTHER" with a random UUID as userId when neither does. For
            // example, an empty OAID and IMEI "123" give IMEI and "123".
            dataListBean.userIdType = TextUtils.isEmpty(imei) ? "OTHER" : TextUtils.isEmpty(SysUtil.getDeviceOAID()) ? "IMEI" : "OAID";
            dataListBean.userId = TextUtils.isEmpty(imei) ? UUID.randomUUID().toString() : imei;
            dataListBean.cvType = activeType;
            dataListBean.cvTime = timeStamp;
            dataList.add(dataListBean);
            dataInfoBean.dataList = dataList;
            vivoInfoEntity.dataInfo = dataInfoBean;
            // The entity is built on the caller's thread. It is sent on the io scheduler, and the
            // outcome is logged on the main thread.
            Observable.create(new ObservableOnSubscribe<Response>() {
                @Override
                public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                    Response response = OkHttpHelper.getInstance().postJson(Api.getVIVOUserBehaviorAPI(), JsonUtil.toJson(vivoInfoEntity));
                    response.close();
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response response) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getVIVOUserBehaviorAPI(), JsonUtil.toJson(vivoInfoEntity));
                    setHttpPointResult(httpPointBean, true, "VIVO上报成功");
                }

                @Override
                public void onError(Throwable e) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getVIVOUserBehaviorAPI(), JsonUtil.toJson(vivoInfoEntity));
                    setHttpPointResult(httpPointBean, false, "VIVO上报失败：" + e.toString());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    //OPPO上报
    public static void sendOPPODataAPI(String typeData) {
        // Runs only for the one listed channel value. Exactly one of Imei or OaId is sent: OaId
        // when an OAID exists, otherwise Imei. EquipmentModel reads like "Android13" from
        // Build.VERSION.RELEASE, or HarmonyOs plus SysUtil.getHarmonyVersion().
        String channel = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        if ("9902".equals(channel)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("DataType", typeData);
            if (TextUtils.isEmpty(SysUtil.getDeviceOAID())) {
                map.put("Imei", SysUtil.getDeviceImei());
            } else {
                map.put("OaId", SysUtil.getDeviceOAID());
            }
            map.put("type", "0");
            map.put("Package", HSApplication.getInstance().getPackageName());
            map.put("AppName", "hszf");
            // AttributionTime is the start of today from DateUtil, not the time of the event.
            map.put("AttributionTime", DateUtil.getTodayStartDateTime());
            map.put("EquipmentModel",
                    SysUtil.isHarmonyOs() ? "HarmonyOs" + SysUtil.getHarmonyVersion()
                            : "Android" + Build.VERSION.RELEASE);

            RequestEntity entity = new RequestEntity(Api.sendOPPODataAPI(), map);
            entity.setPostRequestEndWihtUrl(false);
            // Both outcomes are uploaded as log points that carry the request map as JSON.
            RxOKHttpClient.post(entity, new CommonObjCallback<Object>(Object.class) {
                @Override
                public void onFailure(Exception e) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.sendOPPODataAPI(), JsonUtil.toJson(map));
                    setHttpPointResult(httpPointBean, false, "OPPO上报失败：" + e.getMessage());
                }

                @Override
                public void onSuccess(Object data) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.sendOPPODataAPI(), JsonUtil.toJson(map));
                    setHttpPointResult(httpPointBean, true, "OPPO上报成功：" + JsonUtil.toJson(data));
                }

            });
        }

    }


    /**
     * Runs only for the three listed channel values. The report goes out on the io thread. A log
     * point is uploaded when the subscription starts and again on success or failure, so a
     * successful report leaves two records.
     */
    public static void sendMiUserBehavior(String Conv_type) {
        String channel = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        if ("9903".equals(channel) || "9907".equals(channel) || "9917".equals(channel)) {
            try {
                String ip = SysUtil.getIPAddress();
                if (StringUtil.isEmpty(ip)) {
                    ip = "0.0.0.0";
                }
                long currentTimeMillis = System.currentTimeMillis();
                MIUIInfoEntity uiinfoEntity = new MIUIInfoEntity();
                uiinfoEntity.brandType = 1;
                uiinfoEntity.account = UserManager.instance() != null ? UserManager.instance().getAccount() : "";
                uiinfoEntity.imei = TextUtils.isEmpty(SysUtil.getDeviceOAID()) ? SysUtil.getDeviceImei() : "";
                uiinfoEntity.oaId = SysUtil.getDeviceOAID();

                uiinfoEntity.convTime = currentTimeMillis + "";//转化时间戳，毫秒
                uiinfoEntity.clientIp = ip;
                uiinfoEntity.convType = Conv_type;

                Observable.create(new ObservableOnSubscribe<Response>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                        Response response = OkHttpHelper.getInstance().postJson(Api.getMiUserBehaviorAPI(), JsonUtil.toJson(uiinfoEntity));
                        response.close();
                        emitter.onNext(response);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // onSubscribe runs before the request is sent, so this record
                                // marks only the start of the report.
                                HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getMiUserBehaviorAPI(), JsonUtil.toJson(uiinfoEntity));
                                setHttpPointResult(httpPointBean, true, "MIUI开始上报：" + JsonUtil.toJson(uiinfoEntity));
                            }

                            @Override
                            public void onNext(Response response) {
                                HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getMiUserBehaviorAPI(), JsonUtil.toJson(uiinfoEntity));
                                setHttpPointResult(httpPointBean, true, "MIUI上报成功：" + response.toString());

                            }

                            @Override
                            public void onError(Throwable e) {
                                HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getMiUserBehaviorAPI(), JsonUtil.toJson(uiinfoEntity));
                                setHttpPointResult(httpPointBean, false, "MIUI上报失败：" + e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                // Catches only exceptions thrown while the report is being built and subscribed.
                // Failures of the request itself arrive in onError above.
                e.printStackTrace();
                HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getMiUserBehaviorAPI(), "");
                setHttpPointResult(httpPointBean, true, "MIUI上报异常：" + e.toString());
            }
        }
    }

    /**
     * Runs only for the five listed channel values. Imei is sent only when there is no OAID, and
     * UA is the http.agent system property. The account is the real account from UserManager, and
     * both outcomes are uploaded as log points.
     */
    public static void sendWhatData(String whatType) {
        String channel = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        if ("9910".equals(channel) || "9912".equals(channel) || "9934".equals(channel) || "9935".equals(channel) || "9936".equals(channel)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Imei", TextUtils.isEmpty(SysUtil.getDeviceOAID()) ? SysUtil.getDeviceImei() : "");
            map.put("OAId", SysUtil.getDeviceOAID());
            map.put("IP", SysUtil.getIPAddress());
            map.put("UA", System.getProperty("http.agent"));
            map.put("Type", whatType);
            map.put("BrandType", "1");
            map.put("PackageName", "com.ffrich202388.app");
            map.put("Account", UserManager.instance().getRealAccount());
            RequestEntity entity = new RequestEntity(Api.sendWhatData(), map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                @Override
                public void onSuccess(BooleanResult result) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.getMiUserBehaviorAPI(), JsonUtil.toJson(result));
                    setHttpPointResult(httpPointBean, true, "神马上报成功：" + JsonUtil.toJson(result));
                }

                @Override
                public void onFailure(Exception e) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.sendWhatData(), "");
                    setHttpPointResult(httpPointBean, false, "神马上报失败：" + e.getMessage());
                }

            });
        }
    }

    /**
     * Runs only for the one listed channel value. Model is "android-" plus Build.MODEL, and
     * Version is the same fixed text that checkVersion sends.
     */
    public static void send360DataAPI(String type) {
        String channel = SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        if ("9911".equals(channel)) {
            // A raw Map is used with the three-argument RequestEntity form, like the other
            // Object-valued maps here.
            Map map = new HashMap<>();
            map.put("account", UserManager.instance().getAccount());
            map.put("imei", TextUtils.isEmpty(SysUtil.getDeviceOAID()) ? SysUtil.getDeviceImei() : "");
            map.put("oaid", SysUtil.getDeviceOAID());
            map.put("Model", "android-" + android.os.Build.MODEL);
            map.put("Version", "3.8.0");
            map.put("event", type);
            map.put("ip", SysUtil.getIPAddress());
            map.put("brandType", "1");
            RequestEntity entity = new RequestEntity(Api.send360DataAPI(), map, 1);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, new CommonObjCallback<Object>(Object.class) {
                @Override
                public void onFailure(Exception e) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.send360DataAPI(), JsonUtil.toJson(map));
                    setHttpPointResult(httpPointBean, false, "360上报失败：" + e.getMessage());
                }

                @Override
                public void onSuccess(Object data) {
                    HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(Api.send360DataAPI(), JsonUtil.toJson(map));
                    setHttpPointResult(httpPointBean, true, "360上报成功：" + JsonUtil.toJson(data));
                }
            });
        }
    }

    /**
     * The province, city and bank-name lists are GET requests. The city list is filtered by the
     * province id, sent as pid.
     */
    public static void getProvinceListUrl(BaseCallback requestBank) {
        HashMap<String, String> map = new HashMap<>();
        RxOKHttpClient.get(new RequestEntity(Api.getGetProvinceListUrl(), map), requestBank);
    }

    public static void getCityListByProvinceListUrl(String id, BaseCallback requestBank) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", id);
        RxOKHttpClient.get(new RequestEntity(Api.getGetCityListByProvinceListUrl(), map), requestBank);
    }

    public static void getBankNameList(BaseCallback mRquestBankName) {
        HashMap<String, String> map = new HashMap<>();
        RxOKHttpClient.get(new RequestEntity(Api.getBankNameList(), map), mRquestBankName);
    }

    /**
     * Account falls back to "" when there is no UserManager instance, here and in saveBankInfo.
     */
    public static void isBankInfoModifiable(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Account", UserManager.instance() != null ? UserManager.instance().getAccount() : "");
        RequestEntity entity = new RequestEntity(Api.isBankInfoModifiable(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * BankAreaID is fixed at "1"; the other fields come from the arguments and the current
     * account.
     */
    public static void saveBankInfo(String bankId, String province, String city, String address, String cardNum, String accountName, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BankAreaID", "1");
        map.put("BankID", bankId);
        map.put("BankProviceID", province);
        map.put("BankCityID", city);
        map.put("BankAddress", address);
        map.put("CardNum", cardNum);
        map.put("BankCardName", accountName);
        map.put("Account", UserManager.instance() != null ? UserManager.instance().getAccount() : "");
        RequestEntity entity = new RequestEntity(Api.saveBankInfo(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, callback);
    }

    /**
     * The id argument is sent as BkImg.
     */
    public static void editUserBankImg(String id, BaseCallback requestBank) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BkImg", id);
        RequestEntity entity = new RequestEntity(Api.editUserBankImg(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, requestBank);
    }

    public static void getTodayRate(int type, BaseCallback exchangeRateCallback) {
        HashMap<String, String> map = new HashMap<>();
        // type is sent as ExchangeRateType text.
        map.put("ExchangeRateType", type + "");
        RequestEntity entity = new RequestEntity(Api.getTodayRate(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, exchangeRateCallback);
    }

    /**
     * Same as getTodayRate plus a fixed window of "7" days.
     */
    public static void getWeekRate(int type, BaseCallback exchangeRateCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ExchangeRateType", type + "");
        map.put("Days", "7");
        RequestEntity entity = new RequestEntity(Api.getWeekRate(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, exchangeRateCallback);
    }

    /**
     * The guide list and guide detail requests pass type and id through unchanged.
     */
    public static void getBeginnerGuideList(String type, BaseCallback executableCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        RequestEntity entity = new RequestEntity(Api.getBeginnerGuideList(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, executableCallback);
    }

    public static void getBeginnerGuideDetail(String id, BaseCallback executableCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RequestEntity entity = new RequestEntity(Api.getBeginnerGuideDetail(), map);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, executableCallback);
    }

    /**
     * teacherId is converted to text and sent as GET.
     */
    public static void getTeacherDetailInfo(int teacherId, BaseCallback executableCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(teacherId));
        RxOKHttpClient.get(new RequestEntity(Api.getTeacherInfo(), map), executableCallback);
    }

    /**
     * Reads the dictionary named sys_tea_type; getLiveDict reads talk_set from the same endpoint
     * with mark "1".
     */
    public static void getTeacherType(BaseCallback executableCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "sys_tea_type");
        RxOKHttpClient.get(new RequestEntity(Api.dicts(), map), executableCallback);
    }

    /**
     * Chat history with scope fixed at "2". page is an int converted to text, while size arrives
     * as text already.
     */
    public static void getChatHistory(String broomId, int page, String size, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("broomid", broomId);
        map.put("page", String.valueOf(page));
        map.put("size", size);
        map.put("scope", "2");
        RxOKHttpClient.get(new RequestEntity(Api.getChatHistory(), map), baseCallback);
    }

    /**
     * Sends the user id, the class platId and the room id, as GET.
     */
    public static void getDistributeCustomer(String cuserId, String broomId, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", cuserId);
        map.put("platid", String.valueOf(RxHttpManager.platId));
        map.put("broomid", broomId);
        RxOKHttpClient.get(new RequestEntity(Api.getDistributeCustomer(), map), baseCallback);
    }

    /**
     * Sends the user id and the room id for the private-chat user list.
     */
    public static void getPrivateChatUsers(String userId, String broomId, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        map.put("broomid", broomId);
        RxOKHttpClient.get(new RequestEntity(Api.privatechatusers(), map), baseCallback);
    }

    /**
     * minute is sent as forbidtimelong, and reasonNum and reasonText as the reason type and the
     * reason text.
     */
    public static void forbiddenWords(String userId, String minute, String reasonNum, String reasonText, BaseCallback baseCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("forbidtimelong", minute);
        map.put("forbidreasontype", reasonNum);
        map.put("forbidreason", reasonText);
        RxOKHttpClient.post(new RequestEntity(Api.forbiddenWords(), map, 1), baseCallback);
    }

    /**
     * type is fixed at "0".
     */
    public static void getDefaultVideo(String broomId, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", broomId);
        map.put("type", "0");
        RxOKHttpClient.get(new RequestEntity(Api.getDefaultVideo(), map), baseCallback);
    }

    /**
     * Pages of 6 private messages between the two given users in one room, with type fixed at
     * "11".
     */
    public static void getPrivateChatRecord(String broomId, String userId, String selfUserId, int page, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("broomid", broomId);
        map.put("type", "11");
        map.put("page", String.valueOf(page));
        map.put("size", "6");
        // 消息对方用户id
        map.put("id1", userId);
        // 自己的用户id
        map.put("id2", selfUserId);
        RxOKHttpClient.get(new RequestEntity(Api.getPrivateChatRecord(), map), baseCallback);
    }

    /**
     * Sends only the room id.
     */
    public static void getNotes(String broomId, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("broomid", broomId);
        RxOKHttpClient.get(new RequestEntity(Api.getNotes(), map), callback);
    }

    /**
     * Asks for page i of the live rooms, 10 per page, with all set to "0".
     */
    public static void getLiveRooms(String i, BaseCallback baseCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platid", String.valueOf(RxHttpManager.platId));
        map.put("page", i);
        map.put("all", "0");
        map.put("size", "10");
        RxOKHttpClient.get(new RequestEntity(Api.getLiveRooms(), map), baseCallback);
    }

    /**
     * broomClaId is sent as userId, and broomId under the dotted key broom.id.
     */
    public static void getTimetable(String broomId, String broomClaId, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", broomClaId);
        map.put("broom.id", broomId);
        map.put("bclass.type", "1");
        RxOKHttpClient.get(new RequestEntity(Api.getTimetable(), map), callback);
    }

    /**
     * Sign-up posts only the id, in an Object map.
     */
    public static void signUp(String id, BaseCallback baseCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxOKHttpClient.post(new RequestEntity(Api.signUp(), map, 1), baseCallback);
    }

    /**
     * The user id and the room id go in an Object map.
     */
    public static void iswelcome(String userId, String broomId, BaseCallback baseCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        map.put("broomid", broomId);
        RequestEntity entity = new RequestEntity(Api.iswelcome(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, baseCallback);
    }


    /**
     * The default-room and live-status checks send only platid.
     */
    public static void getDefaultBroom(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platid", String.valueOf(platId));
        RxOKHttpClient.get(new RequestEntity(Api.getDefaultBroom(), map), callback);
    }

    public static void isLiveBroadcast(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platid", String.valueOf(platId));
        RxOKHttpClient.get(new RequestEntity(Api.isLiveBroadcast(), map), callback);
    }

    public static void getLiveDict(BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "talk_set");
        map.put("mark", "1");
        RxOKHttpClient.get(new RequestEntity(Api.dicts(), map), callback);
    }

    /**
     * Logs into the live room as a guest or as the current account, choosing the user id, display
     * name and conner value. Guests take their name from the last four characters of the IMEI;
     * IMEI 864012345678901 gives 游客8901. Logged-in users use their account as the id and fall back
     * to the IMEI when it is empty.
     */
    public static void loginLiveRoom(BaseCallback callback) {
        String broomUserId;
        String headImgUrl;
        String name;
        String conner;

        if (LoginState.instance().isGuest()) {
            headImgUrl = "";
            broomUserId = SysUtil.getDeviceImei();
            // An IMEI of four characters or fewer is not used, since the name needs its last four
            // characters.
            if (!TextUtils.isEmpty(broomUserId) && broomUserId.length() > 4)
                name = "游客" + broomUserId.substring(broomUserId.length() - 4);
            else {
                SPUtils spUtils = new SPUtils("UUID");
                // The random UUID is stored the first time and read back afterwards, so a guest
                // without a usable IMEI keeps the same id and name on later calls.
                if (TextUtils.isEmpty(spUtils.getString("randomUID"))) {
                    spUtils.putString("randomUID", UUID.randomUUID().toString());
                }
                broomUserId = spUtils.getString("randomUID");
                name = "游客" + spUtils.getString("randomUID").substring(spUtils.getString("randomUID").length() - 4);
            }
            // Guests send the text "null" as conner; logged-in users send "true" or "false" for
            // real or demo.
            conner = "null";
        } else {
            conner = LoginState.instance().isReal() + "";
            broomUserId = UserManager.instance().getAccount();
            // The display name is the nickname when present. Otherwise it is the account itself if
            // that has five characters or fewer, or the first two and last two characters around
            // **** if longer; account 81234567 gives 81****67.
            name = UserManager.instance().getAccountInfo() == null || TextUtils.isEmpty(UserManager.instance().getAccountInfo().Nickname)
                    ? "" : UserManager.instance().getAccountInfo().Nickname;
            if (TextUtils.isEmpty(name)) {
                if (TextUtils.isEmpty(UserManager.instance().getAccount()) || UserManager.instance().getAccount().length() <= 5) {
                    name = UserManager.instance().getAccount();
                } else {
                    name = UserManager.instance().getAccount().substring(0, 2) + "****" + UserManager.instance().getAccount().substring(UserManager.instance().getAccount().length() - 2);
                }
            }
            headImgUrl = "";
            if (TextUtils.isEmpty(broomUserId))
                broomUserId = SysUtil.getDeviceImei();
        }
        // One LiveDto with id 1 is placed both in plats and under param. It is added to the list
        // before its fields are set, which still shows in the list because the list holds the same
        // object.
        List<LiveDto> plats = new ArrayList();
        LiveDto dto = new LiveDto();
        dto.id = 1;
        plats.add(dto);

        // deviceNum is the IMEI for guests and logged-in users alike. os follows the same Android
        // or HarmonyOs form as the attribution reports.
        dto.deviceNum = SysUtil.getDeviceImei();
        dto.mType = Build.MODEL;
        dto.os = SysUtil.isHarmonyOs() ? "HarmonyOs" + SysUtil.getHarmonyVersion()
                : "Android" + Build.VERSION.RELEASE;

        HashMap<String, Object> map = new HashMap<>();
        map.put("username", broomUserId);
        // The avatar is the stored HeadSculpture when present, otherwise the empty headImgUrl
        // chosen above.
        map.put("avatar", UserManager.instance().getAccountInfo() != null && !TextUtils.isEmpty(UserManager.instance().getAccountInfo().HeadSculpture)
                ? UserManager.instance().getAccountInfo().HeadSculpture : headImgUrl);
        map.put("nick", name);
        map.put("device", "android");
        map.put("signtype", "10");
        map.put("plats", plats);
        map.put("param", dto);
        map.put("conner", conner);
        RxOKHttpClient.post(new RequestEntity(Api.loginLiveRoom(), map, 1), callback);
    }

    /**
     * The room password is sent unencrypted under pwd.
     */
    public static void checkRoomPassword(String broomId, String password, BaseCallback baseCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomid", broomId);
        map.put("pwd", password);
        RequestEntity entity = new RequestEntity(Api.checkRoomPassword(), map, 1);
        entity.setPostRequestEndWihtUrl(false);
        RxOKHttpClient.post(entity, baseCallback);
    }

    /**
     * Message-center requests. Each posts its map to a fixed Api.Message URL and leaves parsing to
     * the typed callback.
     */
    public static class Message {

        /**
         * Message types use a CustomObjCallback, while the other message calls here use
         * CommonObjCallback.
         */
        public static void getMessageTypes(CustomObjCallback<MessageTypeWrapper> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            RequestEntity entity = new RequestEntity(Api.Message.URL_MSG_TYPE, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }


        /**
         * type, page index and page size are all converted to text.
         */
        public static void getMessages(int type, int pageIndex, int pageSize, CommonObjCallback<MessageEntitiyWrapper> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(type));
            map.put("pageIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            RequestEntity entity = new RequestEntity(Api.Message.URL_MSG_ITEMS, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        /**
         * infoId and typeId are sent as id and srctype, the same keys getMessageDetailData uses.
         */
        public static void getMessageDetail(int infoId, int typeId, CommonObjCallback<MessageDetailResult> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(infoId));
            map.put("srctype", String.valueOf(typeId));
            RequestEntity entity = new RequestEntity(Api.Message.URL_MSG_ITEMS_DETAIL, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        /**
         * Empty map; the Boolean reply says whether new messages exist.
         */
        public static void getIfExsitNew(CommonObjCallback<Boolean> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            RequestEntity entity = new RequestEntity(Api.Message.URL_MSG_EXIST_NEW, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }
    }

    /**
     * Topic requests, each posted to a fixed Api.Topic URL with a typed callback.
     */
    public static class Topic {

        public static void getTopicList(CustomObjCallback<TopicEntitiesWrapper> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            RequestEntity entity = new RequestEntity(Api.Topic.URL_TOPIC_HOME_LIST, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        /**
         * The topic id is sent under the key ID.
         */
        public static void getTopicDetail(int infoId, CommonObjCallback<TopicEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ID", String.valueOf(infoId));
            RequestEntity entity = new RequestEntity(Api.Topic.URL_TOPIC_DETAIL, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        /**
         * The chosen option index goes under PollResults, and PollresultsText is always a single
         * space.
         */
        public static void voteTopic(int topicId, int voteIndex, CommonObjCallback<Boolean> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("HotTopicID", String.valueOf(topicId));
            map.put("PollResults", String.valueOf(voteIndex));
            map.put("PollresultsText", " ");
            RequestEntity entity = new RequestEntity(Api.Topic.URL_TOPIC_VOTE, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        public static void getTopicHistory(int pageIndex, int pageSize, CommonObjCallback<TopicEntitiesWrapper> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("PageIndex", String.valueOf(pageIndex));
            map.put("PageSize", String.valueOf(pageSize));
            RequestEntity entity = new RequestEntity(Api.Topic.URL_TOPIC_HISTORY, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }
    }

    /**
     * Coupon requests. Several take the account from UserManager instead of an argument, and some
     * use GET.
     */
    public static class Coupon {

        /**
         * Pages of usable coupons for the current account; the profited list below sends the same
         * fields.
         */
        public static void getCouponUseful(int pageIndex, int pageSize, CommonObjCallback<CouponEntitiesWrapper> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("PageIndex", String.valueOf(pageIndex));
            map.put("PageSize", String.valueOf(pageSize));
            map.put("Account", UserManager.instance().getAccount());

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_GET_ALL_USE, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }


        public static void getCouponProitedList(int pageIndex, int pageSize, CommonObjCallback<CouponEntitiesWrapper> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("PageIndex", String.valueOf(pageIndex));
            map.put("PageSize", String.valueOf(pageSize));
            map.put("Account", UserManager.instance().getAccount());
            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_PROFIT_LIST, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }


        /**
         * GET with the coupon id under id.
         */
        public static void getCouponDetail(String orderId, CommonObjCallback<CouponEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", orderId);

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_GET_DETAIL, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.get(entity, objCallback);
        }

        /**
         * Sends the coupon id as text along with the order id under MT4OrderID.
         */
        public static void callbackOpenSuccess(int couponId, String mt4OrderId, BaseCallback objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Id", String.valueOf(couponId));
            map.put("MT4OrderID", mt4OrderId);

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_CALLBACK_COUPON_OPEN_SUCCESS, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }


        public static void getCouponWithdrawal(CommonObjCallback<CouponProfitLossEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Account", UserManager.instance().getAccount());
            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_WITHDRAWAL, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        /**
         * The user coupon id is passed through unchanged.
         */
        public static void applyCouponWithdraw(String userCouponId, CommonObjCallback<CouponWithdrawEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("UserCouponId", userCouponId);
            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_WITHDRAW, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        public static void applyCouponTip(CommonObjCallback<CouponTipEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_EXSIST_NEW, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }



        /**
         * GET with the account and uid as given.
         */
        public static void getCouponGive(String account, String uid, CommonObjCallback<CouponGiveEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", account);
            map.put("uid", uid);

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_GIVE, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.get(entity, objCallback);
        }

        /**
         * isProfitRed chooses both the key and the endpoint: true sends id as orderId to
         * URL_COUPON_PROFIT_RED, false sends it as couponSendId to URL_COUPON_RED. Sent as GET.
         */
        public static void applyCouponRed(boolean isProfitRed, String id, CommonObjCallback<Boolean> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            if (isProfitRed)
                map.put("orderId", id);
            else
                map.put("couponSendId", id);

            RequestEntity entity;
            if (isProfitRed)
                entity = new RequestEntity(Api.Coupon.URL_COUPON_PROFIT_RED, map);
            else
                entity = new RequestEntity(Api.Coupon.URL_COUPON_RED, map);

            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.get(entity, objCallback);
        }

        /**
         * GET with no parameters.
         */
        public static void getCouponGiveInfo(CommonObjCallback<CouponGiveEntity> objCallback) {
            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_GIVE_INFO, null);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.get(entity, objCallback);
        }

        /**
         * The account is passed in rather than read from UserManager.
         */
        public static void getCouponProfitTotalNumber(String account, CommonObjCallback<CouponProfitTotalEntity> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", account);

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_PROFIT_TOTAL_NUMBER, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }

        /**
         * The only method in Coupon that returns an Observable; the caller subscribes and gets
         * CouponUsableTotalEntity.
         */
        public static Observable<CouponUsableTotalEntity> getCouponUsableNumber(String account) {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", account);

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_USABLE_NUMBER, map);
            entity.setPostRequestEndWihtUrl(false);
            return RxOKHttpClient.postCommonObjObser(entity, CouponUsableTotalEntity.class);
        }

        /**
         * The daily receive and daily send requests both identify the user by SimulateAccount.
         */
        public static void getCouponDailyReceive(String account, CommonObjCallback<DailyCouponReceiveBean> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("SimulateAccount", account);

            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_DAILY_RECEIVE, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }
        public static void getCouponDailySend(String account, CommonObjCallback<Boolean> objCallback) {
            HashMap<String, String> map = new HashMap<>();
            map.put("SimulateAccount", account);
            RequestEntity entity = new RequestEntity(Api.Coupon.URL_COUPON_DAILY_SEND, map);
            entity.setPostRequestEndWihtUrl(false);
            RxOKHttpClient.post(entity, objCallback);
        }
    }


}
