/*
 * Runs a one-tap phone-number login through the JVerification SDK and, for numbers that have no
 * account yet, opens a real account. loginAuth asks for the phone-state permission. beginLoginAuth
 * then checks that the SDK is ready, builds the authorization page through setUIConfig and
 * getPortraitConfig, and starts the auth. A success result hands the login token to checkToken,
 * which either logs an existing account in through LoginRequestHelper or calls openAccount.
 * openAccount registers the mobile, reports the registration through intPlatformPoint, optionally
 * fetches coupons, and ends in goToRegisterSuccessActivity. The one shared instance keeps a single
 * loading dialog and the "first_app" flag, which makes the first failure on a new install silent
 * instead of opening the login screen.
 */
package com.stone.secure.module.login.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.coupon.CouponGiveEntity;
import com.stone.secure.bean.socket.GuestLoginSendEntity;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.dialog.xsdialog.CircleProgressDialog;
import com.stone.secure.module.helper.CensusHelper;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.CheckTokenResult;
import com.stone.secure.net.rxnet.result.OpenAccountResult;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JVerificationHelper {

    //竖屏的布局配置（共用一个）
    public static JVerifyUIConfig portrait;
    /**
     * Holds the "first_app" flag, which reads as true until the first failed, refused or
     * unavailable login writes false. Each failure path checks it: on a new install it only clears
     * the flag, and on later failures it opens LoginUserActivity or shows a toast.
     */
    private SPUtils mSPUtils = new SPUtils("frist_open_app");

    /**
     * Holder idiom. The JVM initializes Holder, and so creates the instance, on the first call to
     * get(). Class initialization makes that creation happen once, even across threads, so every
     * caller shares the flag store and the dialog fields.
     */
    private static final class Holder {
        static final JVerificationHelper helper = new JVerificationHelper();
    }

    public static JVerificationHelper get() {
        return Holder.helper;
    }

    /**
     * 一键登录
     *
     * @param mContext
     */
    public void loginAuth(final Activity mContext) {
        // The cast requires the caller to be a FragmentActivity; any other Activity throws
        // ClassCastException before the permission request starts.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (!granted) {
                        // A refused permission follows the same first_app rule as the failure
                        // paths further down: the first refusal only clears the flag, and later
                        // refusals go straight to the password login screen with source "首页".
                        if (mSPUtils.getBoolean("first_app", true)) {
                            mSPUtils.putBoolean("first_app", false);
                        } else {
                            LoginUserActivity.startActivity(mContext, true, "首页");
                        }
                    } else {
                        // One-tap login is attempted only when the permission is granted.
                        beginLoginAuth(mContext);
                    }
                });
    }

    /**
     * 登录功能
     */
    private void beginLoginAuth(final Activity mContext) {
        //判断一键登录是否可用
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(mContext);
        //判断sdk是否已经完成初始化
        boolean isInitSuccess = JVerificationInterface.isInitSuccess();

        // Both checks must pass. Otherwise the else branch applies the first_app rule without
        // showing the dialog or the authorization page.
        if (isInitSuccess && verifyEnable) {
            // The dialog goes up before the page is configured and stays until the first auth page
            // event or the failure handling below dismisses it.
            showLoadingDialog("正在加载...", mContext);
            setUIConfig(mContext);
            LoginSettings loginSettings = new LoginSettings();
            // 15 * 1000 = 15000, a 15-second timeout in milliseconds handed to the SDK for the
            // whole auth attempt.
            loginSettings.setTimeout(15 * 1000);
            // With auto-finish off, the authorization page stays open after a result. Every
            // outcome path therefore closes it itself with dismissLoginAuthActivity, either here
            // or in checkToken, openAccount and goToRegisterSuccessActivity.
            loginSettings.setAutoFinish(false);
            loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    // Any page event hides the loading dialog, so the dialog only covers the time
                    // until the page reports its first event.
                    dismissLoadingDialog();
                    Log.d("一键登录,各事件监听", "[onEvent]. [" + cmd + "]message=" + msg);
                }
            });
            JVerificationInterface.loginAuth(mContext, loginSettings, new VerifyListener() {
                @Override
                public void onResult(int code, String message, String operator) {
                    // The message is blanked in the log for code 6000 because in that case it
                    // carries the login token.
                    Log.d("一键登录", "[" + code + "]message=" + (code == 6000 ? "" : message) + ", operator=" + operator);
                    // Code 6000 treats the message as the login token and verifies it on the
                    // server. The authorization page stays open until checkToken or its follow-up
                    // steps close it.
                    if (code == 6000) {
                        //loginToken  message
                        checkToken(mContext, message);
                    } else {
                        // The cancellation codes 6002 and 2005 fall through with nothing done, so
                        // no login screen is forced on a user who backed out. All other codes
                        // close the page and apply the first_app rule.
                        if (code != 6002 && code != 2005) { // 错误码 6002：用户取消操作，2005：终端用户取消授权登录
                            dismissLoadingDialog();
                            //关闭授权页
                            JVerificationInterface.dismissLoginAuthActivity();
                            //如果用户第一次使用app ，不需要登录界面展示
                            if (mSPUtils.getBoolean("first_app", true)) {
                                mSPUtils.putBoolean("first_app", false);
                            } else {
                                LoginUserActivity.startActivity(mContext, true, "首页");
                            }
                        }
                    }
                }
            });
        } else {
            // Logs which of the two readiness checks failed before falling back.
            Log.d("一键登录", verifyEnable + "-->" + JVerificationInterface.isInitSuccess());
            if (mSPUtils.getBoolean("first_app", true)) {
                mSPUtils.putBoolean("first_app", false);
            } else {
                LoginUserActivity.startActivity(mContext, true, "首页");
            }
        }
    }


    /**
     * 设置UI
     */
    private static void setUIConfig(Activity mContext) {
        // The built config is kept in the static portrait field and passed for both orientation
        // arguments, so the page uses one layout whichever way the screen is turned.
        portrait = getPortraitConfig(mContext);
        JVerificationInterface.setCustomUIWithConfig(portrait, portrait);
    }


    /**
     * 竖屏
     */
    private static JVerifyUIConfig getPortraitConfig(Activity mContext) {
        // Assembles the page from SDK builder settings plus custom views: a back button for the
        // privacy page, the inflated logo bar, the "more" bar with login and open buttons, the
        // hint text and the loading view.
        JVerifyUIConfig.Builder pbuilder = new JVerifyUIConfig.Builder();

        //左上角返回按钮
        ImageView imgReturnBtn = new ImageView(mContext);
        imgReturnBtn.setImageResource(R.drawable.ic_ask_back);
        // The 30 by 53 size is given in raw pixels, unlike the margins, which are passed through
        // SysUtil.dpTopx.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(30, 53);
        layoutParams1.setMargins(SysUtil.dpTopx(15), SysUtil.dpTopx(15), 0, 0);
        imgReturnBtn.setLayoutParams(layoutParams1);

        //自定义logo
        View logoBar = LayoutInflater.from(mContext).inflate(R.layout.jverification_custom, null, false);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.setMargins(0, SysUtil.dpTopx(150), 0, 0);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoBar.setLayoutParams(relativeParams);

        //未注册提示文字
        TextView mTextView = new TextView(mContext);
        mTextView.setText("未注册的手机号会自动创建" + mContext.getString(R.string.app_name) + "账户");
        mTextView.setTextColor(Color.parseColor("#9f9f9f"));
        mTextView.setTextSize(11);
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The hint sits 500 dp down and the more bar 506 dp down, so the hint lies just above the
        // more bar's top edge.
        relativeParams2.setMargins(0, SysUtil.dpTopx(500), 0, 0);
        relativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTextView.setLayoutParams(relativeParams2);


        View moreBar = LayoutInflater.from(mContext).inflate(R.layout.jverification_more, null, false);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams1.setMargins(0, SysUtil.dpTopx(506), 0, 0);
        moreBar.setLayoutParams(relativeParams1);

        // Both ids must exist in jverification_more; findViewById returns null otherwise, and
        // setting the listener would then throw.
        TextView tv_login = moreBar.findViewById(R.id.tv_login);
        TextView tv_open = moreBar.findViewById(R.id.tv_open);
        // Opens the password login screen first and then closes the authorization page, leaving
        // the new screen on top.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUserActivity.startActivity(mContext, true, "首页");
                JVerificationInterface.dismissLoginAuthActivity();

            }
        });

        // Opens the registration screen with source "我的" and then closes the authorization page,
        // in the same order as the login button.
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealRegisterActivity.startActivity("我的", mContext);
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

        //设置 loading 自定义 View
        View loadingView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progressbar, null, false);
        ProgressBar mProgressBar = loadingView.findViewById(R.id.bar);
        mProgressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(relativeParams3);

        //授权页面里的隐私协议部分设置了多个跳转链接：
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        privacyBeanList.add(new PrivacyBean("客户协议", Api.clientAgreement(), "与"));
        privacyBeanList.add(new PrivacyBean("隐私政策", Api.getPrivacyUrl(), ""));

        // The number field sits at offset 300 and the login button at 360, both from the top. The
        // custom views added at the end place themselves through their own layout params, with the
        // more bar at 506 dp and the hint text at 500 dp.
        pbuilder.setAuthBGImgPath("login_img_bg")
                .setNavColor(mContext.getResources().getColor(R.color.white))    //导航栏颜色
                .setNavText("")       //导航栏文字
                .setNavTextColor(Color.WHITE)    //导航栏文字颜色
                .setNavReturnImgPath("2131231216")   //导航返回图标
                .setNavReturnBtnRightOffsetX(20)
                .setLogoWidth(75)       //logo宽度
                .setLogoHeight(75)      //logo高度
                .setLogoHidden(false)      //是否隐藏logo
                .setLogoImgPath("2131231078")      //设置logo图片（要注意大小）
                .setNumberColor(Color.parseColor("#333333"))      //设置号码栏字体颜色
                .setNumberSize(30)  //设置号码栏字体大小
                .setNumFieldOffsetY(300)     //号码栏相对于屏幕顶部y偏移
                .setLogBtnText("本机号码一键开户/登录")    //登录按钮文字
                .setLogBtnTextSize(16)     //登录按钮文字大小
                .setLogBtnOffsetY(360)       //登录按钮相对于屏幕顶部y偏移
                .setLogBtnHeight(43)
                .setLogBtnTextColor(mContext.getResources().getColor(R.color.white))
                .setLogBtnImgPath("2131231428")
                .setSloganHidden(true)     //隐藏标语
                .setPrivacyText("注册即表示您同意", "并授权" + mContext.getString(R.string.app_name) + "使用您的本机号码")    //隐私条款其他文本
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyOne("《客户协议》", Api.clientAgreement())
                .setAppPrivacyTwo("《隐私政策》", Api.getPrivacyUrl())
                .setPrivacyTextSize(11)     //隐私条款文字大小
                .setAppPrivacyColor(mContext.getResources().getColor(R.color.black), Color.parseColor("#3978ce"))     //设置隐私条款文字颜色
                .setPrivacyCheckboxSize(16)     //设置隐私checkbox 尺寸
                .setUncheckedImgPath("2131231351")      //设置状态为不勾选的图片
                .setCheckedImgPath("2131231352")        //设置状态为勾选的图片
                .setPrivacyNavColor(mContext.getResources().getColor(R.color.white))//设置隐私条款页面导航栏颜色
                .setPrivacyNavTitleTextColor(mContext.getResources().getColor(R.color.black))//隐私条款页面导航栏文字颜色
                .setPrivacyNavReturnBtn(imgReturnBtn)//设置隐私条款页面的返回按钮
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .enableHintToast(true, Toast.makeText(mContext, "请先阅读并同意协议", Toast.LENGTH_SHORT))
                .setVirtualButtonHidden(true)
                .setPrivacyStatusBarColorWithNav(true) //隐私条款页状态栏颜色与导航栏一致
                .setPrivacyCheckboxInCenter(true)
                .setPrivacyOffsetX(10)      //隐私栏相对于屏幕左边x偏移
                .setLoadingView(loadingView, null)
                .addCustomView(logoBar, false, null)
                .addCustomView(moreBar, false, null)
                .addCustomView(mTextView, false, null);
        // A new config is built on every login attempt, because the custom views and click
        // listeners hold the Activity passed in.
        return pbuilder.build();
    }

    /**
     * Reuses the cached dialog while the context is the same and builds a new one when the context
     * changes, since the dialog belongs to the context it was created with. Exceptions from
     * building or showing it are printed and swallowed, so the login flow keeps going without a
     * dialog.
     */
    public void showLoadingDialog(String message, Context mContext) {
        try {
            if (mProgressDialog == null || mDialogContext != mContext) {
                mProgressDialog = new CircleProgressDialog(mContext);
                mProgressDialog.setCancelable(false);
                mDialogContext = mContext;
            }
            mProgressDialog.setText(message);
            mProgressDialog.showDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls, such as one for every auth page
     * event, do nothing after the first. Exceptions are printed and swallowed.
     */
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the login token to the server. The CheckTokenResult decides between logging in an
     * existing account and opening a new one, and each failure closes the authorization page.
     */
    private void checkToken(Activity mContext, String loginToken) {
        RxHttpManager.jgCheckToken(loginToken, new CommonObjCallback<CheckTokenResult>(CheckTokenResult.class) {
            @Override
            public void onSuccess(CheckTokenResult data) {
                Log.e("RxOkhttp-->", "onSuccess: Account=" + data.Account);
                // An Account that is empty, "0" or "0.0" marks a number with no existing account
                // and leads to openAccount. Any other value is logged in with the returned
                // credentials.
                if (!TextUtils.isEmpty(data.Account) && !"0".equals(data.Account) && !"0.0".equals(data.Account)) {//旧用户
                    LoginRequestHelper mLoginHelper = new LoginRequestHelper(mContext);
                    mLoginHelper.register();
                    mLoginHelper.setSavePassword(true);
                    // The Pwd field is decrypted with AESCrypt before use. register() and
                    // setSavePassword(true) are applied to the helper before login starts.
                    mLoginHelper.login(true, data.Account, AESCrypt.decrypt(data.Pwd), new ILoginStatusListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            // On success this helper only hides its dialog and closes the
                            // authorization page.
                            dismissLoadingDialog();
                            JVerificationInterface.dismissLoginAuthActivity();

                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            // A failed login opens a guest socket connection before the first_app
                            // rule is applied, so the app still has a TCP session.
                            SocketManager.getInstance().login(GuestLoginSendEntity.JsonString(), SocketSendEvent.TYPE_GUEST);//创建游客连接tcp
                            dismissLoadingDialog();
                            if (mSPUtils.getBoolean("first_app", true)) {
                                mSPUtils.putBoolean("first_app", false);
                            } else {
                                ToastUtils.showShortToast(mContext, e.getMessage());
                                LoginUserActivity.startActivity(mContext, true, "首页");
                            }
                            JVerificationInterface.dismissLoginAuthActivity();

                        }
                    });
                } else {//新用户
                    // The dialog is hidden here because openAccount shows its own "正在开户" dialog
                    // straight away.
                    dismissLoadingDialog();
                    openAccount(mContext, data.Mobile);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed token check gets the same handling as a failed login, apart from the
                // guest socket connection: hide the dialog, apply the first_app rule with a toast
                // of the error, then close the page.
                dismissLoadingDialog();
                if (mSPUtils.getBoolean("first_app", true)) {
                    mSPUtils.putBoolean("first_app", false);
                } else {
                    ToastUtils.showShortToast(mContext, e.getMessage());
                    LoginUserActivity.startActivity(mContext, true, "首页");
                }
                JVerificationInterface.dismissLoginAuthActivity();

            }
        });
    }


    private void openAccount(Activity mContext, String mobile) {
        // Reports CRM step "rr4" with the mobile before the request is made; step "rr5" follows in
        // intPlatformPoint only on success.
        CensusHelper.requestCRM(mContext, "rr4", "真实开户提交资料数", "click",
                "", mobile);
        showLoadingDialog("正在开户...", mContext);
        // createDate and the empty returnResult are used only in the error log below, which
        // records when the attempt started.
        Date createDate = new Date();
        OpenAccountResult returnResult = new OpenAccountResult();//socket日志
        // The request runs on an IO thread and its results arrive on the main thread, so the
        // dialog calls and the activity start in the observer run on the UI thread.
        RxHttpManager.registerRealAccount(
                "1", "", null, mobile, "", "", "",
                0, null, null,
                null, null, "", false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AccountInfoBean data) {
                        dismissLoadingDialog();
                        //处理业务
                        intPlatformPoint(mContext, data);
                        // A setting of 0 means no coupon is given. The success page then gets a
                        // count of 0, an amount of 0 and the send id "0" without a coupon request.
                        if (AppSettingUtil.getInstance().get().getIsUserOpenAccountGiveCoupon() == 0) {
                            goToRegisterSuccessActivity(mContext, data, 0, 0, "0");
                        } else {
                            //获取优惠卷
                            fetchCoupon(mContext, data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the page is closed and the failure is logged. Unlike the other
                        // paths, only a toast follows, with no fallback to LoginUserActivity.
                        dismissLoadingDialog();
                        JVerificationInterface.dismissLoginAuthActivity();
                        EventCountUtil.sendEvent("开立体验账户", "真实开户失败", "开立体验账户");
                        //上传报错日志socket
                        BuryingPointUtil.sendSocketLogs(false, createDate, JsonUtil.toJson(returnResult), "register", "app真实账户开户", e.getMessage());
                        if (mSPUtils.getBoolean("first_app", true)) {
                            mSPUtils.putBoolean("first_app", false);
                        } else {
                            ToastUtils.showShortToast(mContext, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //开户赠送优惠卷
    private void fetchCoupon(Activity mContext, AccountInfoBean accountInfoBean) {
        // openAccount calls this only when the setting is nonzero, so the guard stops it only when
        // it is called with the setting at 0; in that case no success page is opened.
        if (AppSettingUtil.getInstance().get().getIsUserOpenAccountGiveCoupon() == 0) {
            return;
        }

        //获取用户新手大礼包
        RxHttpManager.Coupon.getCouponGive(accountInfoBean.getAccount(), accountInfoBean.getUID(), new CommonObjCallback<CouponGiveEntity>(CouponGiveEntity.class) {
            @Override
            public void onSuccess(CouponGiveEntity data) {
                // A null or empty list goes to the success page with the same zero values as the
                // no-coupon path.
                if (data.gives == null || data.gives.isEmpty() || data.gives.size() <= 0) {
                    goToRegisterSuccessActivity(mContext, accountInfoBean, 0, 0, "0");
                    return;
                }
                // Passes the count, the summed amount and the first entry's send id. For example,
                // two entries of 10 and 20 give a count of 2 and an amount of 30, with the first
                // entry's couponSendId.
                goToRegisterSuccessActivity(mContext, accountInfoBean, data.gives.size(), getCouponAmount(data.gives), data.gives.get(0).couponSendId);

            }

            // A failed coupon request still reaches the success page, with zero coupon values.
            @Override
            public void onFailure(Exception e) {
                //页面跳转处理
                goToRegisterSuccessActivity(mContext, accountInfoBean, 0, 0, "0");
            }
        });
    }

    //获取优惠卷金额
    private int getCouponAmount(List<CouponGiveEntity.CouponGive> couponGives) {
        // Sums couponMoney across all entries in int arithmetic; an empty list gives 0.
        int couponAmount = 0;
        for (int i = 0; i < couponGives.size(); i++) {
            couponAmount += couponGives.get(i).couponMoney;
        }
        return couponAmount;
    }


    //开启下个页面之前，继续上报平台日志信息
    private void intPlatformPoint(Activity mContext, AccountInfoBean mAccountInfoBean) {
        //上传真实客户中台
        CensusHelper.requestCRM(mContext, "rr5", "真实开户成功",
                "other", "一键开户", mAccountInfoBean.getAccount());
        //用户行为上报
        RxHttpManager.sendUserBehavior("REGISTER");
        //小米上报平台
        RxHttpManager.sendMiUserBehavior("APP_REGISTER");
        //OPPO 广告上报
        RxHttpManager.sendOPPODataAPI("2");
        //数据上报
        RxHttpManager.sendWhatData("27");
        //360广告上报
        RxHttpManager.send360DataAPI("REGISTERED");
        //指定包名和渠道时上报注册事件
        if ("com.wisdom.lion".equals(HSApplication.getProcessName(mContext)) &&
                ("9934".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9935".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9936".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9912".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9910".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL")))) {
            // The Gism register event is sent only when both the process name and the
            // UMENG_CHANNEL meta-data match the listed values. The two blocks check different
            // process names, so at most one of them fires per call.
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                    .isRegisterSuccess(true)
                    .registerType("开户成功")
                    .build());
        }
        //指定包名和渠道时上报注册事件
        if ("com.hsunny8899.app".equals(HSApplication.getProcessName(mContext)) &&
                ("9938".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9934".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9935".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9936".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9912".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL"))
                        || "9910".equals(SysUtil.getAppMetaData(mContext, "UMENG_CHANNEL")))) {
            // This block uses a different process name from the one above and a channel list with
            // one extra entry; the event it sends is the same.
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                    .isRegisterSuccess(true)
                    .registerType("开户成功")
                    .build());
        }
        //日志上传socket
        BuryingPointUtil.sendSocketLogs(true, new Date(), JsonUtil.toJson(mAccountInfoBean), "register", "app真实账户开户", null);
    }


    /**
     * The authorization page is closed before the success activity starts. The bundle keys open,
     * couponSize, couponAmount and couponSendId must match what OpenAccountSuccessActivity reads.
     */
    private void goToRegisterSuccessActivity(Activity mContext, AccountInfoBean mAccountInfoBean, int couponSize, int couponAmount, String couponSendId) {
        JVerificationInterface.dismissLoginAuthActivity();
        Intent mIntent = new Intent(mContext,
                OpenAccountSuccessActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("open", mAccountInfoBean);
        mBundle.putSerializable("couponSize", couponSize); //优惠卷数量
        mBundle.putSerializable("couponAmount", couponAmount);  //优惠卷金额
        mBundle.putSerializable("couponSendId", couponSendId);  //发放的sendId
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * Cached dialog and the context it was built for. The singleton shares them across all flows,
     * and showLoadingDialog compares mDialogContext with the caller's context to decide whether to
     * reuse the dialog.
     */
    private CircleProgressDialog mProgressDialog;
    private Context mDialogContext;
}
