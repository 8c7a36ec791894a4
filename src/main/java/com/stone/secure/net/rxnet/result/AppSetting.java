/*
 * Holds the app configuration values listed in the table below, one field per key, with field
 * names spelled exactly like the keys. Most switches are strings such as "0" or "1" and a few are
 * ints. Many URL fields start as empty strings, so a fresh instance returns "" rather than null
 * for them. Fields are exposed in two styles, private with a getter and setter or public and
 * written directly, and toString prints only part of them.
 */
package com.stone.secure.net.rxnet.result;

/*
    appconfig 接口返回的字段和对应含义

    字段	含义
    OneAPM	OneAPM开关 (0-关闭，1-开启）
    AlertNum	显示充值点位数量
    DepositForCheckBook	是否显示对账存取款记录按钮(0-否，1-是）
    VIPMinDeposit	用户充值成为VIP最小金额
    LiveLink	App启动时是否弹出直播链接 (链接地址为空-不弹出，链接地址不为空，则弹出）

    DepositUrl	入金入口连接地址
    UserInfoUrl	用户信息连接地址
    BankInfoUrl	银行卡信息连接地址
    UserLevelUrl	用户等级连接地址
    BankTransferUrl	银行转账连接地址
    FundsIndexUrl	交易分红连接地址
    FundsDetailUrl	历史存取款记录连接地址

    OpenRealPoint	中金开户 真实开户按钮 (XS-办理中金开户，ZJ-开实盘交易账户）
    OpenSimulatePoint	中金开户 模拟开户按钮(XM-办理中金模拟交易账户，ZN-中金体验）
    OpenRealIcon	真实开户按钮图标链接
    OpenRealImage	真实开户按钮背景
    OpenSimulateImage	模拟开户按钮背景
    LeaveRegisterRealImage	离开注册页面的真实开户图
    LeaveRegisterRealContent	离开注册页面的真实开户内容
    LeaveRegisterSimulateImage	离开注册页面的模拟开户图
    LeaveRegisterSimulateContent	离开注册页面的模拟开户内容
*/


public class AppSetting {

    /**
     * Stored as a string, so the 0/1 switch from the table must be compared as text, for example
     * "1".equals(getOneAPM()).
     */
    private String OneAPM="0";
    /**
     * Starts at 1 on a new instance; an int, unlike most switches here.
     */
    private int AlertNum=1;
    /**
     * The minimum amount is kept as a string with the initial value "5000", so a numeric
     * comparison needs it parsed first.
     */
    private String  VIPMinDeposit="5000";
    /**
     * No initial value, so unlike its neighbours it is null until set.
     */
    private String DepositForCheckBook;
    /**
     * Starts empty, which the table treats as the no-popup case.
     */
    private String LiveLink="";

    /**
     * The URL fields from here down to FundsDetailUrl all start as empty strings on a new
     * instance.
     */
    private String DepositUrl="";
    private String UserInfoUrl="";
    private String BankInfoUrl="";
    private String UserLevelUrl="";
    private String BankTransferUrl="";
    private String FundsIndexUrl="";
    private String FundsDetailUrl="";

    /**
     * OpenRealPoint and OpenSimulatePoint hold short codes from the table such as "XS" or "ZJ",
     * stored as free strings with no check against those values.
     */
    private String OpenRealPoint="";
    private String OpenSimulatePoint="";
    private String OpenRealIcon="";
    private String OpenRealImage="";
    private String OpenSimulateImage="";
    private String LeaveRegisterRealImage="";
    private String LeaveRegisterRealContent="";
    private String LeaveRegisterSimulateImage="";
    private String LeaveRegisterSimulateContent="";
    /**
     * These four button fields have no initial value and are null until set, unlike the
     * empty-string fields above.
     */
    private String OpenRealWechatRed;
    private String OpenSimulateWecahtRed;
    private String OpenNewRealImage;
    private String OpenNewSimulateImage;

//    安卓增加字段
    private int myqbNative=0;
    /**
     * OpenKHttp and the switches after it start at "0", except CustomerService, which starts at
     * "1".
     */
    private String OpenKHttp="0";
    private String IsValueTradeTime="0";
    private String CustomerService="1";//1-详信系统  ，其它为新的客服系统
    private String IsEnableAliyunSliderVerify="0";//是否启用阿里云滑块验证 （0-不启用，1-启用）
    /**
     * A string switch starting at "0"; this class gives its values no meaning.
     */
    private String IsWinterTag="0";

    /**
     * Java lets this getter refer to XSGlobalsArgreementUrl, declared further down; that field has
     * no initial value and is not part of toString.
     */
    public String getXSGlobalsArgreementUrl() {
        return XSGlobalsArgreementUrl;
    }

    public void setXSGlobalsArgreementUrl(String XSGlobalsArgreementUrl) {
        this.XSGlobalsArgreementUrl = XSGlobalsArgreementUrl;
    }

    private String XSGlobalsArgreementUrl;

    public String getOpenSimulateImage() {
        return OpenSimulateImage;
    }

    public void setOpenSimulateImage(String openSimulateImage) {
        OpenSimulateImage = openSimulateImage;
    }

    public String getIsWinterTag() {
        return IsWinterTag;
    }

    public void setIsWinterTag(String isWinterTag) {
        IsWinterTag = isWinterTag;
    }

    public String getCustomerService() {
        return CustomerService;
    }

    public void setCustomerService(String customerService) {
        CustomerService = customerService;
    }

    /**
     * Public field with no accessor, read and written directly and null until set; toString leaves
     * it out.
     */
    public String AppNestingH5AboutUsUrl;


    public String getOpenKHttp() {
        return OpenKHttp;
    }

    public void setOpenKHttp(String openKHttp) {
        OpenKHttp = openKHttp;
    }

    /**
     * GoldPointsH5Url and IntegralSystemH5Url are likewise public, null by default and left out of
     * toString.
     */
    public String GoldPointsH5Url;
    public String IntegralSystemH5Url;

    public String getIsValueTradeTime() {
        return IsValueTradeTime;
    }

    public void setIsValueTradeTime(String isValueTradeTime) {
        IsValueTradeTime = isValueTradeTime;
    }

    public String getOpenNewRealImage() {
        return OpenNewRealImage;
    }

    public void setOpenNewRealImage(String openNewRealImage) {
        OpenNewRealImage = openNewRealImage;
    }

    public String getOpenNewSimulateImage() {
        return OpenNewSimulateImage;
    }

    public void setOpenNewSimulateImage(String openNewSimulateImage) {
        OpenNewSimulateImage = openNewSimulateImage;
    }

    /**
     * OpenSimulateIcon starts null while OpenMaxPoint starts empty, so a missing value shows up as
     * null for one and "" for the other.
     */
    private String OpenSimulateIcon;
    private String OpenMaxPoint="";

    public String getOpenSimulateIcon() {
        return OpenSimulateIcon;
    }

    public void setOpenSimulateIcon(String openSimulateIcon) {
        OpenSimulateIcon = openSimulateIcon;
    }

    public String getOpenMaxPoint() {
        return OpenMaxPoint;
    }

    public void setOpenMaxPoint(String openMaxPoint) {
        OpenMaxPoint = openMaxPoint;
    }

    /**
     * Public and null by default, like DepositRecord further down.
     */
    public String WithdrawalRecord;

    private String OpenRealBtnImage;//代表开户按钮背景

    public String getOpenRealWechatRed() {
        return OpenRealWechatRed;
    }

    public void setOpenRealWechatRed(String openRealWechatRed) {
        OpenRealWechatRed = openRealWechatRed;
    }

    public String getOpenSimulateWecahtRed() {
        return OpenSimulateWecahtRed;
    }

    public void setOpenSimulateWecahtRed(String openSimulateWecahtRed) {
        OpenSimulateWecahtRed = openSimulateWecahtRed;
    }

    /**
     * Returns the raw code; this class does no mapping from code to meaning.
     */
    public String getOpenRealPoint() {
        return OpenRealPoint;
    }

    public void setOpenRealPoint(String openRealPoint) {
        OpenRealPoint = openRealPoint;
    }

    public String getOpenSimulatePoint() {
        return OpenSimulatePoint;
    }

    public void setOpenSimulatePoint(String openSimulatePoint) {
        OpenSimulatePoint = openSimulatePoint;
    }

    public String getOpenRealIcon() {
        return OpenRealIcon;
    }

    public void setOpenRealIcon(String openRealIcon) {
        OpenRealIcon = openRealIcon;
    }

    public String getOpenRealImage() {
        return OpenRealImage;
    }

    public void setOpenRealImage(String openRealImage) {
        OpenRealImage = openRealImage;
    }

    public String getLeaveRegisterRealImage() {
        return LeaveRegisterRealImage;
    }

    public void setLeaveRegisterRealImage(String leaveRegisterRealImage) {
        LeaveRegisterRealImage = leaveRegisterRealImage;
    }

    public String getLeaveRegisterRealContent() {
        return LeaveRegisterRealContent;
    }

    public void setLeaveRegisterRealContent(String leaveRegisterRealContent) {
        LeaveRegisterRealContent = leaveRegisterRealContent;
    }

    public String getLeaveRegisterSimulateImage() {
        return LeaveRegisterSimulateImage;
    }

    public void setLeaveRegisterSimulateImage(String leaveRegisterSimulateImage) {
        LeaveRegisterSimulateImage = leaveRegisterSimulateImage;
    }

    public String getLeaveRegisterSimulateContent() {
        return LeaveRegisterSimulateContent;
    }

    public void setLeaveRegisterSimulateContent(String leaveRegisterSimulateContent) {
        LeaveRegisterSimulateContent = leaveRegisterSimulateContent;
    }

    /**
     * myqbNative is the only int among the Android switches, so a fresh instance returns 0 rather
     * than "0".
     */
    public int getMyqbNative() {
        return myqbNative;
    }

    public void setMyqbNative(int myqbNative) {
        this.myqbNative = myqbNative;
    }



    public String getBankTransferUrl() {
        return BankTransferUrl;
    }

    public void setBankTransferUrl(String bankTransferUrl) {
        BankTransferUrl = bankTransferUrl;
    }

    public String getFundsIndexUrl() {
        return FundsIndexUrl;
    }

    public void setFundsIndexUrl(String fundsIndexUrl) {
        FundsIndexUrl = fundsIndexUrl;
    }

    public String getFundsDetailUrl() {
        return FundsDetailUrl;
    }

    public void setFundsDetailUrl(String fundsDetailUrl) {
        FundsDetailUrl = fundsDetailUrl;
    }

    public String getUserInfoUrl() {
        return UserInfoUrl;
    }

    public void setUserInfoUrl(String userInfoUrl) {
        UserInfoUrl = userInfoUrl;
    }

    public String getBankInfoUrl() {
        return BankInfoUrl;
    }

    public void setBankInfoUrl(String bankInfoUrl) {
        BankInfoUrl = bankInfoUrl;
    }

    public String getUserLevelUrl() {
        return UserLevelUrl;
    }

    public void setUserLevelUrl(String userLevelUrl) {
        UserLevelUrl = userLevelUrl;
    }

    /**
     * An empty result is the table's no-popup case; null can still appear if null is stored
     * through the setter.
     */
    public String getLiveLink() {
        return LiveLink;
    }

    public void setLiveLink(String liveLink) {
        LiveLink = liveLink;
    }

    public String getVIPMinDeposit() {
        return VIPMinDeposit;
    }

    public void setVIPMinDeposit(String VIPMinDeposit) {
        this.VIPMinDeposit = VIPMinDeposit;
    }

    /**
     * Returns 1 on a fresh instance, the initial value set above.
     */
    public int getAlertNum() {
        return AlertNum;
    }

    public void setAlertNum(int alertNum) {
        AlertNum = alertNum;
    }

    public String getOneAPM() {
        return OneAPM;
    }

    public void setOneAPM(String oneAPM) {
        OneAPM = oneAPM;
    }

    public String DepositRecord;//入金记录 也就是申请记录

    public String getDepositForCheckBook() {
        return DepositForCheckBook;
    }

    public void setDepositForCheckBook(String depositForCheckBook) {
        DepositForCheckBook = depositForCheckBook;
    }

    public String getDepositUrl() {
        return DepositUrl;
    }

    public void setDepositUrl(String depositUrl) {
        DepositUrl = depositUrl;
    }

    public String getIsEnableAliyunSliderVerify() {
        return IsEnableAliyunSliderVerify;
    }

    public void setIsEnableAliyunSliderVerify(String isEnableAliyunSliderVerify) {
        IsEnableAliyunSliderVerify = isEnableAliyunSliderVerify;
    }

    /**
     * MobileOfficialURL and EmailRegularContent start as empty strings and have accessors, and
     * both are printed by toString.
     */
    private String MobileOfficialURL= "";

    private String  EmailRegularContent="";

    /**
     * As a primitive it reads 0, the off value, when never set.
     */
    private int IsUserOpenAccountGiveCoupon;//是否开启用户首次开户赠送优惠卷（1:开启 0:关闭）
    public int Tsft_IsNewsTag=0;//头像上加小红点

    //是否开启客服系统 （1:开启，0:关闭）
    public int EnableWebServicesChat=0;

    /**
     * Public string, null until set, with no accessor.
     */
    public String AccountRegisterSystemH5Url;//财富系统里开户


    public String getOpenRealBtnImage() {
        return OpenRealBtnImage;
    }

    public void setOpenRealBtnImage(String openRealBtnImage) {
        OpenRealBtnImage = openRealBtnImage;
    }

    public int getIsUserOpenAccountGiveCoupon() {
        return IsUserOpenAccountGiveCoupon;
    }

    public void setIsUserOpenAccountGiveCoupon(int isUserOpenAccountGiveCoupon) {
        IsUserOpenAccountGiveCoupon = isUserOpenAccountGiveCoupon;
    }

    public String getMobileOfficialURL() {
        return MobileOfficialURL;
    }

    public void setMobileOfficialURL(String mobileOfficialURL) {
        MobileOfficialURL = mobileOfficialURL;
    }

    public String getEmailRegularContent() {
        return EmailRegularContent;
    }

    public void setEmailRegularContent(String emailRegularContent) {
        EmailRegularContent = emailRegularContent;
    }


    /**
     * The public URL strings from here to LiveSocket start empty, while ChatH5Url,
     * ChatWebsocketUrl and HelpCenterUrl below start null.
     */
    public String WithdrawalH5Url="";//h5 的提现路径

    public String AppHomeNonfarm="";//app首页非农轮播用
    public String LiveAPI="";//直播聊天室 api
    public String LiveSocket="";//直播聊天室 socket

    public String ChatH5Url;//聊天页面地址
    public String ChatWebsocketUrl;//聊天服务器地址


    public String HelpCenterUrl;//使用教程
    /**
     * Both start as empty strings and, having accessors, are printed by toString.
     */
    private String WithdrawalExpUrl="";
    private String VivoMarketingApiToken="";

    /**
     * ActivityCenter and ActivityCenterNew are public, null by default and not printed by
     * toString.
     */
    public String ActivityCenter;

    public String ActivityCenterNew;

    public String getWithdrawalExpUrl() {
        return WithdrawalExpUrl;
    }

    public void setWithdrawalExpUrl(String withdrawalExpUrl) {
        WithdrawalExpUrl = withdrawalExpUrl;
    }

    public String getVivoMarketingApiToken() {
        return VivoMarketingApiToken;
    }

    public void setVivoMarketingApiToken(String vivoMarketingApiToken) {
        VivoMarketingApiToken = vivoMarketingApiToken;
    }



    /**
     * Builds a one-line summary of most private fields in name='value' form, with ints unquoted
     * and null values printed as "null". XSGlobalsArgreementUrl, XiAnHuDongServerUrl and every
     * public field are left out.
     */
    @Override
    public String toString() {
        return "AppSetting{" +
                "OneAPM='" + OneAPM + '\'' +
                ", AlertNum=" + AlertNum +
                ", VIPMinDeposit='" + VIPMinDeposit + '\'' +
                ", DepositForCheckBook='" + DepositForCheckBook + '\'' +
                ", LiveLink='" + LiveLink + '\'' +
                ", DepositUrl='" + DepositUrl + '\'' +
                ", UserInfoUrl='" + UserInfoUrl + '\'' +
                ", BankInfoUrl='" + BankInfoUrl + '\'' +
                ", UserLevelUrl='" + UserLevelUrl + '\'' +
                ", BankTransferUrl='" + BankTransferUrl + '\'' +
                ", FundsIndexUrl='" + FundsIndexUrl + '\'' +
                ", FundsDetailUrl='" + FundsDetailUrl + '\'' +
                ", OpenRealPoint='" + OpenRealPoint + '\'' +
                ", OpenSimulatePoint='" + OpenSimulatePoint + '\'' +
                ", OpenRealIcon='" + OpenRealIcon + '\'' +
                ", OpenRealImage='" + OpenRealImage + '\'' +
                ", OpenSimulateImage='" + OpenSimulateImage + '\'' +
                ", LeaveRegisterRealImage='" + LeaveRegisterRealImage + '\'' +
                ", LeaveRegisterRealContent='" + LeaveRegisterRealContent + '\'' +
                ", LeaveRegisterSimulateImage='" + LeaveRegisterSimulateImage + '\'' +
                ", LeaveRegisterSimulateContent='" + LeaveRegisterSimulateContent + '\'' +
                ", OpenRealWechatRed='" + OpenRealWechatRed + '\'' +
                ", OpenSimulateWecahtRed='" + OpenSimulateWecahtRed + '\'' +
                ", OpenNewRealImage='" + OpenNewRealImage + '\'' +
                ", OpenNewSimulateImage='" + OpenNewSimulateImage + '\'' +
                ", OpenRealBtnImage='" + OpenRealBtnImage + '\'' +
                ", myqbNative=" + myqbNative +
                ", OpenKHttp='" + OpenKHttp + '\'' +
                ", IsValueTradeTime='" + IsValueTradeTime + '\'' +
                ", CustomerService='" + CustomerService + '\'' +
                ", IsEnableAliyunSliderVerify='" + IsEnableAliyunSliderVerify + '\'' +
                ", IsWinterTag='" + IsWinterTag + '\'' +
                ", IsUserOpenAccountGiveCoupon=" + IsUserOpenAccountGiveCoupon +
                ", OpenTradeHistoryByHttp=" + OpenTradeHistoryByHttp +
                ", OpenSimulateIcon='" + OpenSimulateIcon + '\'' +
                ", OpenMaxPoint='" + OpenMaxPoint + '\'' +
                ", MobileOfficialURL='" + MobileOfficialURL + '\'' +
                ", EmailRegularContent='" + EmailRegularContent + '\'' +
                ", WithdrawalExpUrl='" + WithdrawalExpUrl + '\'' +
                ", VivoMarketingApiToken='" + VivoMarketingApiToken + '\'' +
                '}';
    }

    /**
     * Declared after toString yet read there. Java allows this because the read happens when the
     * method runs, after the initializer has set the field to 0.
     */
    private int OpenTradeHistoryByHttp=0;

    public int getOpenTradeHistoryByHttp() {
        return OpenTradeHistoryByHttp;
    }

    public void setOpenTradeHistoryByHttp(int openTradeHistoryByHttp) {
        OpenTradeHistoryByHttp = openTradeHistoryByHttp;
    }



    /**
     * No initial value and not printed by toString; its setter assigns through this., which
     * behaves the same as the bare assignments in the other setters.
     */
    private String XiAnHuDongServerUrl;

    public String getXiAnHuDongServerUrl() {
        return XiAnHuDongServerUrl;
    }

    public void setXiAnHuDongServerUrl(String xiAnHuDongServerUrl) {
        this.XiAnHuDongServerUrl = xiAnHuDongServerUrl;
    }
}
