/*
 * Collects the server addresses the app uses as static fields and string builders on one class.
 * Config fixes a start-up host from a system property once, at class load, and BaseDefaultApi
 * holds the host fields that other code may reassign, each starting from Config.HOST or its socket
 * twin. The String getters join one of those host fields to a fixed path when they are called. The
 * nested Message, Topic and Coupon classes instead join the host into final fields when they load.
 * getSecureTradeUrl and getRealChatUrl are the only methods that consult login or user state.
 */
package com.stone.secure.net;

import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every server address the app calls. The getters build full URLs on the hosts in BaseDefaultApi
 * each time they are called, so a host that ConfigManager replaces applies to the next request.
 * The "v2" or "v3" in a path also picks how the reply is parsed (see RequestEntity): "v2" replies
 * are {Code, ErrorDesc, Result}, "v3" replies are {ok, code, msg, data}. Paths on the XA and live
 * hosts carry neither, because their callbacks do not look at the version.
 */
public class Api {

    /**
     * When true, ConfigManager keeps the built-in hosts below and ignores the address list sent by
     * the server.
     */
    public static boolean isTest = false;

    /**
     * Hidden strings are kept as they are written; the argument is returned unchanged.
     */
    public static String Base64BaseToDefaultApi(String str) {
        // Returns the very reference it was given, so a null argument comes back as null and
        // callers that need text must check for that themselves.
        return str;
    }

    /**
     * Start-up addresses. Everything is built on HOST, which the system property
     * "stone.api.host" can replace, for example -Dstone.api.host=http://127.0.0.1:9000.
     */
    public static class Config {
        /**
         * System.getProperty is read once, when Config is first initialised, so setting the
         * property after that point changes neither HOST nor any field built from it. The value is
         * used exactly as given, so it should include a scheme and have no trailing slash, because
         * every path appended below already starts with one.
         */
        public static final String HOST = System.getProperty("stone.api.host", "http://127.0.0.1:8866");
        /**
         * HOST with the WebSocket scheme: http gives ws and https gives wss.
         */
        public static final String SOCKET_HOST = HOST.replaceFirst("^http", "ws");

        // 服务器地址列表（ConfigAPIBean）及备用地址
        public static String APP_API_URL = HOST + "/api/Config/ApiServers";
        /**
         * Unlike HOST, these two addresses and the config list below are not final, so other code
         * may assign them. Their starting values are computed once, when the class loads.
         */
        public static String APP_API_URL_STANDBY = HOST + "/api/Config/ApiServersStandby";
        // socket 配置（ConfigBean），依次请求
        public static List<String> APP_CONFIG_URL = createUrls(HOST + "/api/Config/AppConfig");
    }

    /**
     * Hosts in use. ConfigManager overwrites them from the server's address list and socket
     * config; until then they all point at Config.HOST.
     */
    public static class BaseDefaultApi {
        /**
         * Main API host, joined by every getter from the account section through the bank getters,
         * and by the Message, Topic and Coupon classes. Other code may reassign it. The getters
         * see the new value on their next call; the nested classes do not once they have loaded.
         */
        public static String XSJY_MODULE_API = Config.HOST;
        /**
         * Host for the points, rewards and question-and-answer getters. It starts as HOST plus
         * "/xa" and is not derived from XSJY_MODULE_API at run time, so reassigning one leaves the
         * other unchanged.
         */
        public static String XA_INTERACTIVE = Config.HOST + "/xa";
        /**
         * Prefix of every live-room and chat getter further down. It begins with the same text as
         * VIDEO_LIVE, but the two are separate fields.
         */
        public static String LIVE_BASE = Config.HOST + "/live";
        /**
         * Built on SOCKET_HOST, so it takes its scheme from HOST's: an https HOST gives a wss
         * address here.
         */
        public static String LIVE_WSS = Config.SOCKET_HOST + "/live";
        public static String VIDEO_LIVE = Config.HOST + "/live";
        public static String CRM_API = Config.HOST + "/crm";
        public static String COOKIE_URL = Config.HOST;
        public static String MOBILE_WAP_API = Config.HOST + "/web";
        /**
         * Base of getPrivacyUrl and clientAgreement. It starts with the same text as
         * MOBILE_WAP_API, yet each field can be changed on its own.
         */
        public static String USER_AGREEMENT_URL = Config.HOST + "/web";
        public static String ONLINE_CUSTOMER_SERVICE_URL = Config.HOST + "/web/service.html";
        public static String CUSTOMER_SERVICE_URL = Config.HOST + "/web/chat.html";
        /**
         * Chat socket address, whose ws or wss scheme comes from SOCKET_HOST.
         */
        public static String CHAT_SOCKET_URL = Config.SOCKET_HOST + "/chat";
        public static String PaymentWapUrl = Config.HOST + "/web/pay.html";
        /**
         * Copies PaymentWapUrl's value when the class initialises, so assigning PaymentWapUrl
         * later does not change this list. This line must stay below PaymentWapUrl, because static
         * fields are set in the order they are written.
         */
        public static List<String> PaymentWapUrlList = createUrls(PaymentWapUrl);

        // 行情、真实、模拟 socket
        public static List<String> QUOTESERVERS = createUrls(Config.SOCKET_HOST + "/quote");
        /**
         * Each socket list starts with exactly one address: SOCKET_HOST plus its own path, which
         * is /quote above, /trade here and /demotrade below.
         */
        public static List<String> TRADESERVERS = createUrls(Config.SOCKET_HOST + "/trade");
        public static List<String> TRADEDEMOSERVERS = createUrls(Config.SOCKET_HOST + "/demotrade");
        // 交易记录查询
        public static List<String> SECURETRADEINFOS = createUrls(Config.HOST);
        /**
         * SECURETRADEINFOS, this list and TRADEINFOSERVERS hold the same text but are three
         * separate list objects, so adding to or replacing one does not touch the others.
         * getSecureTradeUrl chooses between the first two.
         */
        public static List<String> SECUREDEMOTRADEINFOS = createUrls(Config.HOST);
        public static List<String> TRADEINFOSERVERS = createUrls(Config.HOST);
    }

    /**
     * Returns a growable list, because ConfigManager and the socket code may replace or read it.
     */
    private static List<String> createUrls(String... urls) {
        // A new ArrayList is made on each call. With no arguments the result is an empty list,
        // never null.
        List<String> result = new ArrayList<>();
        // Arguments are added in the order given, which is the order anyone walking the list will
        // try them. A null argument is added as a null entry.
        for (String url : urls) {
            result.add(url);
        }
        // Each call returns its own list, so no two fields share one.
        return result;
    }


    /*------------------------- 账户 -------------------------*/

    public static String getLOGIN() {
        // Reads XSJY_MODULE_API at call time. A caller that keeps the returned string keeps the
        // old host, even after the field is reassigned.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/Login";
    }

    /**
     * CheckAccountType and the CheckAccountForget path below sit side by side in the Account
     * folder. Both use v2 paths.
     */
    public static String getCheckAccountType() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/CheckAccountType";
    }

    public static String getCheckAccountForget() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/CheckAccountForget";
    }

    public static String getBindAnotherAccount() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/BindAnotherAccount";
    }

    /**
     * Unlike the real-account registration below it, demo registration uses a v3 path. Its reply
     * is therefore read as ok, code, msg, data rather than Code, ErrorDesc, Result.
     */
    public static String getRegisterDemoV3() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Account/RegisterDemo";
    }

    public static String getRegisterReal() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/RegisterReal";
    }

    /**
     * Registration from a bind link uses a v2 path, even though plain demo registration uses v3.
     */
    public static String getRegisterDemoFormBinglink() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/RegisterDemoFromBindLink";
    }

    /**
     * The phone-based reset uses v3 while the email reset below uses v2, so the two reset flows
     * get replies in different shapes.
     */
    public static String getReplacePasswordSetPwdV3() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Account/ResetPassword";
    }

    /**
     * Password change for a logged-in account is a v2 path of its own, separate from both reset
     * paths.
     */
    public static String getChangeMyPsd() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/ChangePassword";
    }

    public static String getReplacePasswordSetEmail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/ResetPasswordByEmail";
    }

    /**
     * SMS-code login is a separate v2 path from the password login returned by getLOGIN.
     */
    public static String phoneCodeLogin() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/PhoneCodeLogin";
    }

    /**
     * The three phone checks from here on use v3 paths. Apart from demo registration and phone
     * reset, they are the only v3 paths in the account section.
     */
    public static String verificationRegistered() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Account/IsRegistered";
    }

    public static String getPhoneNumberisEmptyOrNot() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Account/IsPhoneNumberEmpty";
    }

    public static String getProvePhoneNumberAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Account/ProvePhoneNumber";
    }

    /**
     * Querying the frozen-account type and activating a frozen account are two separate v2 paths.
     */
    public static String queryFrozenAccountType() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/FrozenAccountType";
    }

    public static String activationFrozenAccount() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/ActivateFrozenAccount";
    }

    public static String getMoveAccountInfo() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/MoveAccountInfo";
    }

    public static String setBindRealAccount() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/BindRealAccount";
    }

    public static String jgCheckToken() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/JgCheckToken";
    }

    /**
     * The three third-party login paths use v2 in the Account folder. Binding to demo and binding
     * to real differ only in their final segment.
     */
    public static String getCheckThirtLoginInfo() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/CheckThirdLoginInfo";
    }

    public static String getCheckWithAccountByMobile() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/CheckAccountByMobile";
    }

    public static String getThirtLoginInfoBindDemo() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/ThirdLoginBindDemo";
    }

    public static String getThirtLoginInfoBindReal() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Account/ThirdLoginBindReal";
    }

    /*------------------------- 验证码 -------------------------*/

    public static String getGetPictureCode() {
        // Fetching and checking the picture code use v2, while the slide-code pair below uses v3.
        // Moving a screen from picture codes to slide codes therefore also changes how its replies
        // are parsed.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Code/PictureCode";
    }

    public static String getVerifyCode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Code/VerifyPictureCode";
    }

    public static String getSendVerifyCode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Code/SendSmsCode";
    }

    public static String getSlideVerifyCode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Code/VerifySlideCode";
    }

    public static String getSendSlideVerifyCode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Code/SendSlideSmsCode";
    }

    /**
     * CheckInput and CheckSmsCode are separate v2 paths from the send paths above.
     */
    public static String getCheckInputCode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Code/CheckInput";
    }

    public static String getCheckMsgCode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Code/CheckSmsCode";
    }

    /*------------------------- 用户资料 -------------------------*/

    public static String getUserInfo() {
        // The user-profile reads and updates in this section use v2, except the WeChat upload.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/UserInfo";
    }

    public static String updateUserHead() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/UpdateHead";
    }

    public static String updateUserNick() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/UpdateNickname";
    }

    public static String userBaseCertification() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/BaseCertification";
    }

    public static String userHighCertification() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/HighCertification";
    }

    public static String changePhone() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/ChangePhone";
    }

    public static String changePhoneCheck() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/ChangePhoneCheck";
    }

    /**
     * The only v3 path in the user section, so its reply takes the ok, code, msg, data shape.
     */
    public static String uploadUserWechat() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/User/UploadWechat";
    }

    public static String getPersonalInfoComplete() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/PersonalInfoComplete";
    }

    public static String verificationEmail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/VerifyEmail";
    }

    public static String saveEmail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/SaveEmail";
    }

    /**
     * Reading and setting the subscription go to two distinct paths, not to one path with a mode
     * switch.
     */
    public static String getEmailSubscribeStatusBean() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/EmailSubscribe";
    }

    public static String setEmailSubscribeStatusBean() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/SetEmailSubscribe";
    }

    public static String getMarketNoticeEnable() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/MarketNoticeEnable";
    }

    public static String getMTOpenNotice() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/MTOpenNotice";
    }

    public static String setMTOpenNotice() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/SetMTOpenNotice";
    }

    public static String getAccountChangedDialog() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/AccountChangedNotice";
    }

    public static String setAccountChangedSure() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/AccountChangedConfirm";
    }

    public static String getRCStateRequestAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/RCState";
    }

    public static String getIsBindRm() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/User/IsBindRm";
    }

    /*------------------------- 首页、资讯 -------------------------*/

    public static String getGetBanner() {
        // Banner and bottom suspension use v2. The realtime trades, hot activity and both ratio
        // paths that follow use v3.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Home/Banner";
    }

    public static String getBottomSuspension() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Home/BottomSuspension";
    }

    public static String getGetRealtimeTradeData() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Home/RealtimeTrades";
    }

    public static String getHotActivity() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Home/HotActivity";
    }

    public static String getLongAndShortRadio() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Home/LongShortRatio";
    }

    public static String getOpenPositionRadio() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Home/OpenPositionRatio";
    }

    public static String getDemoDrawChanceUrl() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Home/DemoDrawChance";
    }

    public static String getZZJZ() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Home/ZZJZ";
    }

    /**
     * The news list and comment list use v2. The flash-news list two entries down uses v3.
     */
    public static String getGetNewsList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/NewsList";
    }

    public static String getGetCommentList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/CommentList";
    }

    public static String getGetFlashNewsList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/News/FlashNewsList";
    }

    public static String getHotNewsDetail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/HotNewsDetail";
    }

    public static String getGetCalendarList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/CalendarList";
    }

    public static String getTabList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/TabList";
    }

    /**
     * Today's focus list uses v3, while the daily data and daily solution paths after it use v2.
     */
    public static String getTodayFocusListUrl() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/News/TodayFocusList";
    }

    public static String getDayaJpData() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/DailyData";
    }

    /**
     * The daily solution list and its detail share the News folder and differ only in their last
     * segment.
     */
    public static String getUnLock() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/DailySolutionList";
    }

    public static String getUnLockDetail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/DailySolutionDetail";
    }

    public static String getWindWineUrl() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/WindWine";
    }

    public static String getGoldInvestmentReport() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/GoldInvestmentReport";
    }

    /**
     * The beginner guide list uses v3 but its detail uses v2, so the list and detail screens read
     * replies in different shapes.
     */
    public static String getBeginnerGuideList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/News/BeginnerGuideList";
    }

    public static String getBeginnerGuideDetail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/News/BeginnerGuideDetail";
    }

    /*------------------------- 消息、推送 -------------------------*/

    public static String getGetUnreadMessage() {
        // Message paths use v2 up to the two Jg notice-setting paths, which use v3.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/UnreadCount";
    }

    public static String getGetMyMessage() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/MyMessage";
    }

    public static String getMessageDetailData() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/MessageDetail";
    }

    /**
     * Push registration has a separate guest path. Both use v2.
     */
    public static String getJgSend() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/JgRegister";
    }

    public static String getJgSendGuest() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/JgRegisterGuest";
    }

    public static String getGetJgNoticeSettings() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Message/JgNoticeSettings";
    }

    public static String getSetJgNoticeSetting() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Message/SetJgNoticeSetting";
    }

    /*------------------------- 应用配置、上报 -------------------------*/

    public static String getCheckVersion() {
        // The version check and all-settings paths use v2. The approval-mode path is the only v3
        // one in this section.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/App/CheckVersion";
    }

    public static String getGetallsettingUrl() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/App/AllSetting";
    }

    public static String getApprovalMode() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/App/ApprovalMode";
    }

    public static String getWinterSwitchList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/App/WinterSwitchList";
    }

    public static String getSendOpenApp() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/App/OpenApp";
    }

    public static String getExchange_rate_Url() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/App/ExchangeRate";
    }

    public static String getServerApiLog() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/App/ServerApiLog";
    }

    /**
     * The five report paths share the Report folder and the v2 form, differing only in their last
     * segment.
     */
    public static String getVIVOUserBehaviorAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Report/Vivo";
    }

    public static String getMiUserBehaviorAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Report/Mi";
    }

    public static String sendOPPODataAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Report/Oppo";
    }

    public static String sendWhatData() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Report/Shenma";
    }

    public static String send360DataAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Report/Qihoo360";
    }

    /*------------------------- 反馈、上传 -------------------------*/

    public static String getFeedbackHistory() {
        // History, submit, types and detail all use v2 in the Feedback folder.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Feedback/History";
    }

    public static String getFeedBack() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Feedback/Submit";
    }

    public static String getFeedBackType() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Feedback/Types";
    }

    public static String getFeedBackInfo() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Feedback/Detail";
    }

    /**
     * getFEEDBACK and getFeedBack differ only in letter case, yet they return different paths:
     * this one ends in UploadLog and the other in Submit.
     */
    public static String getFEEDBACK() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Feedback/UploadLog";
    }

    /**
     * The single-image and multi-image uploads differ by one letter in the path: Image versus
     * Images.
     */
    public static String getUploadImage() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Upload/Image";
    }

    public static String getUploadImageMore() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Upload/Images";
    }

    /**
     * Every folder type uploads to the same address; the caller sends the type as the folderType
     * query parameter.
     */
    public static String getUploadImageAPI(String folderType) {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Upload/File";
    }

    /*------------------------- 交易 -------------------------*/

    public static String getSetPriceWaring() {
        // The four price-warning paths use v2 and differ only in their last segment: Set, List,
        // Delete and SetStatus.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/PriceWarning/Set";
    }

    public static String getGetPriceWaring() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/PriceWarning/List";
    }

    public static String getDelPriceWaring() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/PriceWarning/Delete";
    }

    public static String getSetPriceWaringStatus() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/PriceWarning/SetStatus";
    }

    /**
     * Adding and deleting a pending order are separate v2 paths.
     */
    public static String getAddPendOrder() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/AddPendOrder";
    }

    public static String getDelPendOrder() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/DelPendOrder";
    }

    /**
     * Placing a ticket order, closing it and the close callback are three separate v2 paths.
     */
    public static String ticketOrder() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/TicketOrder";
    }

    public static String closeTicketOrder() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/CloseTicketOrder";
    }

    public static String closeTicketOrderCallBack() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/CloseTicketOrderCallback";
    }

    public static String getAvailableTicketSymbols() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/AvailableTicketSymbols";
    }

    public static String selectHandNum() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/SelectHandNum";
    }

    public static String getContractRelatedSettingsAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/ContractSettings";
    }

    /**
     * WindVaneList and WhiteList are the only v3 paths in the trade section.
     */
    public static String getWindVaneListAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Trade/WindVaneList";
    }

    public static String getWhiteListAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Trade/WhiteList";
    }

    public static String getCustomGroupAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/CustomGroup";
    }

    /**
     * A single EditCustomGroup path is returned, and nothing in the URL tells adding apart from
     * deleting.
     */
    public static String getaddOrDelCustomBeanAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Trade/EditCustomGroup";
    }

    /*------------------------- 出入金、银行卡 -------------------------*/

    public static String getSimulationDepositUrl() {
        // Deposit paths live in the Pay folder and withdrawal paths in the Withdraw folder. All
        // three Pay paths use v2.
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Pay/SimulationDeposit";
    }

    public static String getDepositTokenAPI() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Pay/DepositToken";
    }

    public static String getDepositRecord() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Pay/DepositRecord";
    }

    public static String getWithdrawalRecord() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/Record";
    }

    public static String getWithdrawalRevocation() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/Revoke";
    }

    public static String getWithdrawalAccountMSG() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/AccountInfo";
    }

    public static String getWithdrawalCommission() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/Commission";
    }

    public static String getWithdrawalNoticeMSG() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/Notice";
    }

    public static String getAmountReceived() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/AmountReceived";
    }

    /**
     * Apply and BizToken use v3, while the withdrawal record, revoke, account info, commission,
     * notice and amount paths above use v2.
     */
    public static String getApplyWithdrawal() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Withdraw/Apply";
    }

    public static String getBizToken() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Withdraw/BizToken";
    }

    /**
     * Adding, editing, setting the default, deleting and reading the detail of an address all use
     * v2. The address list below uses v3, so the list and edit screens read replies in different
     * shapes.
     */
    public static String addCurrencyAddress() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/AddAddress";
    }

    public static String editCurrencyAddress() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/EditAddress";
    }

    public static String setCurrencyAddress() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/SetDefaultAddress";
    }

    public static String delCurrencyAddress() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/DeleteAddress";
    }

    public static String getCurrencyAddressDetail() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/AddressDetail";
    }

    /**
     * The only v3 path among the address paths.
     */
    public static String getCurrencyAddressList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Withdraw/AddressList";
    }

    public static String getDefaultCurrencyAddress() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/DefaultAddress";
    }

    /**
     * Today's rate uses v2 and the week rate uses v3.
     */
    public static String getTodayRate() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Withdraw/TodayRate";
    }

    public static String getWeekRate() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Withdraw/WeekRate";
    }

    /**
     * Every Bank path from here to the end of the section uses v3.
     */
    public static String getGetProvinceListUrl() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Bank/Provinces";
    }

    public static String getGetCityListByProvinceListUrl() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Bank/Cities";
    }

    public static String getBankNameList() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Bank/BankNames";
    }

    public static String isBankInfoModifiable() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Bank/IsModifiable";
    }

    public static String saveBankInfo() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Bank/Save";
    }

    public static String editUserBankImg() {
        return BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Bank/EditImage";
    }

    /*------------------------- 西安互动：积分、奖励金、问答 -------------------------*/

    public static String getActivityWelfareImg() {
        // From here to getXAUploadImage every path is built on XA_INTERACTIVE rather than
        // XSJY_MODULE_API, so these requests follow that field's current value.
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Banner/List";
    }

    public static String getFAQList() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/FAQ/List";
    }

    public static String getFAQDetail() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/FAQ/Detail";
    }

    public static String getFAQKeyWords() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/FAQ/Search";
    }

    public static String getVideoList() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Video/List";
    }

    public static String getRealTimeAsk() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Ask/RealTimeList";
    }

    /**
     * Listing, creating and appending questions are separate paths in the Ask folder.
     */
    public static String getAskAndAnserList() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Ask/List";
    }

    public static String getCreateAsk() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Ask/Create";
    }

    public static String getAppendAsk() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Ask/Append";
    }

    public static String getStandpointBarragesView() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Standpoint/Barrages";
    }

    public static String getViewPointAsk() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Standpoint/Ask";
    }

    public static String getGiveTheThumbsUp() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Standpoint/ThumbsUp";
    }

    /**
     * The Integral folder holds level, tasks, spending and two detail lists, as well as account
     * upgrade and the two exchange paths.
     */
    public static String getLevelIntegral() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/Level";
    }

    public static String getIntegralTask() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/Tasks";
    }

    public static String exchangeGiftInfo() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/GiftInfo";
    }

    public static String getExpendIntegral() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/Expend";
    }

    public static String getIntegralDetailObtain() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/ObtainDetail";
    }

    public static String getIntegralDetailConsume() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/ConsumeDetail";
    }

    public static String accountUpgrade() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/AccountUpgrade";
    }

    public static String exchangePrizeWheel() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/ExchangePrizeWheel";
    }

    public static String exchangeGiftMoney() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Integral/ExchangeGiftMoney";
    }

    /**
     * The GoldPoint paths split summary, expiry, detail, exchange records, the exchange itself and
     * grant rules into six separate paths.
     */
    public static String getGoldPoint() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/GoldPoint/Summary";
    }

    public static String getGoldPointExpire() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/GoldPoint/Expire";
    }

    public static String getGoldPointDetail() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/GoldPoint/Detail";
    }

    public static String getExchangeRecord() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/GoldPoint/ExchangeRecord";
    }

    public static String getGoldPointExchange() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/GoldPoint/Exchange";
    }

    public static String getGrantRule() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/GoldPoint/GrantRule";
    }

    /**
     * A Withdraw folder on the XA host, distinct from the Withdraw paths built on XSJY_MODULE_API
     * above.
     */
    public static String isHolidays() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Withdraw/IsHolidays";
    }

    /**
     * Image upload on the XA host. getUploadImage builds a path on the main host instead.
     */
    public static String getXAUploadImage() {
        return BaseDefaultApi.XA_INTERACTIVE + "/api/Upload/Image";
    }

    /*------------------------- 直播间 -------------------------*/

    public static String isLiveBroadcast() {
        // Live-room paths use LIVE_BASE, not VIDEO_LIVE, so reassigning VIDEO_LIVE does not move
        // them.
        return BaseDefaultApi.LIVE_BASE + "/api/Room/IsLiveBroadcast";
    }

    public static String getLiveRooms() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/List";
    }

    public static String getDefaultBroom() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/Default";
    }

    public static String loginLiveRoom() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/Enter";
    }

    public static String checkRoomPassword() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/CheckPassword";
    }

    public static String getDefaultVideo() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/DefaultVideo";
    }

    public static String getNotes() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/Notes";
    }

    public static String getTimetable() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/Timetable";
    }

    public static String signUp() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/SignUp";
    }

    public static String iswelcome() {
        return BaseDefaultApi.LIVE_BASE + "/api/Room/IsWelcome";
    }

    /**
     * Chat paths share LIVE_BASE with the room paths and differ only by the Chat folder.
     */
    public static String getChatHistory() {
        return BaseDefaultApi.LIVE_BASE + "/api/Chat/History";
    }

    public static String getDistributeCustomer() {
        return BaseDefaultApi.LIVE_BASE + "/api/Chat/DistributeCustomer";
    }

    public static String privatechatusers() {
        return BaseDefaultApi.LIVE_BASE + "/api/Chat/PrivateChatUsers";
    }

    public static String getPrivateChatRecord() {
        return BaseDefaultApi.LIVE_BASE + "/api/Chat/PrivateChatRecord";
    }

    public static String forbiddenWords() {
        return BaseDefaultApi.LIVE_BASE + "/api/Chat/ForbiddenWords";
    }

    public static String getTeacherInfo() {
        return BaseDefaultApi.LIVE_BASE + "/api/Teacher/Info";
    }

    public static String dicts() {
        return BaseDefaultApi.LIVE_BASE + "/api/Dict/List";
    }

    /**
     * Base addresses for the trade history query; the caller appends "/TradeInfo/TradeListRequest"
     * and moves to the next base on failure. Demo accounts use the demo list.
     */
    public static List<String> getSecureTradeUrl() {
        // isReal is asked on every call, so switching between real and demo login takes effect on
        // the next call. The field's list itself is returned, so anything a caller adds or removes
        // also changes BaseDefaultApi.
        return LoginState.instance().isReal() ? BaseDefaultApi.SECURETRADEINFOS : BaseDefaultApi.SECUREDEMOTRADEINFOS;
    }

    /*------------------------- 网页 -------------------------*/

    public static String getPrivacyUrl() {
        // Both page paths are built on USER_AGREEMENT_URL, so reassigning it moves the privacy and
        // agreement pages together.
        return BaseDefaultApi.USER_AGREEMENT_URL + "/privacy.html";
    }

    public static String clientAgreement() {
        return BaseDefaultApi.USER_AGREEMENT_URL + "/agreement.html";
    }

    /**
     * The account manager chat page for the current account, e.g. ".../chat.html?account=8001234".
     */
    public static String getRealChatUrl(String url) {
        // The url must not carry a query string of its own, because one is started here with "?".
        // The account is joined by string concatenation, so a null account becomes the text
        // "null".
        return url + "?account=" + UserManager.instance().getAccount();
    }

    /**
     * 消息中心接口。The URLs are fixed when this class is first used, so they keep the host of that
     * moment.
     */
    public static class Message {
        /**
         * These read a non-final field, so they are not compile-time constants and are not inlined
         * into callers; they are computed when Message is initialised.
         */
        public static final String URL_MSG_TYPE = BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Message/Types";
        /**
         * The Types path above uses v3, but items, item detail and the new-message check use v2.
         * The two notification paths below use v3.
         */
        public static final String URL_MSG_ITEMS = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/Items";
        public static final String URL_MSG_ITEMS_DETAIL = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/ItemDetail";
        public static final String URL_MSG_EXIST_NEW = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Message/ExistNew";
        public static final String URL_GET_NOTIFICATION_SET = BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Message/NotificationSettings";
        public static final String URL_SET_NOTIFICATION = BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Message/SetNotification";
    }

    /**
     * 热门话题接口。The URLs are fixed when this class is first used, so they keep the host of that
     * moment.
     */
    public static class Topic {
        /**
         * The topic home list uses v3, while detail, vote and history use v2.
         */
        public static final String URL_TOPIC_HOME_LIST = BaseDefaultApi.XSJY_MODULE_API + "/api/v3/Topic/HomeList";
        public static final String URL_TOPIC_DETAIL = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Topic/Detail";
        public static final String URL_TOPIC_VOTE = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Topic/Vote";
        public static final String URL_TOPIC_HISTORY = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Topic/History";
    }

    /**
     * 卡券接口。The URLs are fixed when this class is first used, so they keep the host of that
     * moment.
     */
    public static class Coupon {
        /**
         * All fifteen coupon paths use v2 and share the Coupon folder.
         */
        public static final String URL_GET_ALL_USE = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/AllUse";
        public static final String URL_COUPON_PROFIT_LIST = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/ProfitList";
        public static final String URL_GET_DETAIL = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/Detail";
        public static final String URL_CALLBACK_COUPON_OPEN_SUCCESS = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/OpenSuccess";
        public static final String URL_COUPON_WITHDRAWAL = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/Withdrawal";
        /**
         * Withdrawal and Withdraw are separate paths that differ only in their last segment.
         */
        public static final String URL_COUPON_WITHDRAW = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/Withdraw";
        public static final String URL_COUPON_EXSIST_NEW = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/ExistNew";
        public static final String URL_COUPON_GIVE = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/Give";
        public static final String URL_COUPON_PROFIT_RED = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/ProfitRed";
        public static final String URL_COUPON_RED = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/Red";
        public static final String URL_COUPON_GIVE_INFO = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/GiveInfo";
        public static final String URL_COUPON_PROFIT_TOTAL_NUMBER = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/ProfitTotal";
        public static final String URL_COUPON_USABLE_NUMBER = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/UsableTotal";
        public static final String URL_COUPON_DAILY_RECEIVE = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/DailyReceive";
        public static final String URL_COUPON_DAILY_SEND = BaseDefaultApi.XSJY_MODULE_API + "/api/v2/Coupon/DailySend";
    }
}
