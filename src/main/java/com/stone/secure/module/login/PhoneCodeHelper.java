/*
 * Drives the human check that must pass before the server sends an SMS code to a phone number. A
 * caller sets the activity, number and options through the chained setters, then calls intCode.
 * Depending on a server app setting and how many slider dialogs have been shown, it opens either a
 * slider dialog or a picture-code dialog. The dialog's result is verified by one request, and only
 * on success does a second request send the SMS code. It can optionally ask the server first
 * whether the number is registered. Progress and results go back through CodeCallBack, and
 * verifyType, picCode and sliderVerificationBean stay readable afterwards so a later request can
 * reuse the check that was passed.
 */
package com.stone.secure.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.stone.secure.base.callback.SliderVerificationBean;
import com.stone.secure.module.dialog.PictureCodeDialog;
import com.stone.secure.module.dialog.SliderVerificationDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.open.DemoRegisterActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.ShowDialogUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取手机验证码
 */
public class PhoneCodeHelper {

    /**
     * 图形验证码
     */
    public static final int PICVERIFY = 1;
    /**
     * 滑块验证码
     */
    public static final int SLIDEVERIFY = 2;
    /**
     * 滑块验证码最多显示次数
     */
    public int checkSlidecount = 2;
    /**
     * Must be set before intCode; while it is null, intCode returns at once without doing
     * anything.
     */
    private Activity context;
    private String phoneNum;
    private boolean mIsReal;
    /**
     * Counts the slider dialogs shown over this helper's whole life and is never reset. With the
     * default limit of 2, the first two requests show the slider (0<2, then 1<2) and the third
     * falls back to the picture dialog (2<2 is false).
     */
    private int slideCount = 0;
    /**
     * When true, intCode asks the server whether phoneNum is registered before any dialog is
     * shown.
     */
    private boolean isNeedCheckPhoneHasRegister = false;

    /**
     * 1：图形验证码
     * <p>
     * 2：滑块验证码
     */
    public int verifyType;
    /**
     *图形验证码
     */
    public String picCode;
    /**
     *滑块验证码
     */
    public SliderVerificationBean sliderVerificationBean;
    /**
     * Optional; every call into it is null-checked, so the helper also runs without a listener.
     */
    private CodeCallBack codeCallBack;

    /**
     * Returns this so it can end a setter chain. The result is delivered asynchronously through
     * the dialogs and the callback, not through the return value.
     */
    public PhoneCodeHelper intCode() {

        if (context == null) {
            return this;
        }
        // The registration lookup is bracketed by onStartVerifyPhone and onFinishVerifyPhone, so a
        // caller can show and hide a loading state around it.
        if (isNeedCheckPhoneHasRegister) {

            if (null != codeCallBack) {
                codeCallBack.onStartVerifyPhone();
            }

            // With an empty number no request is made, but onFinishVerifyPhone still fires to
            // balance the start call.
            if (!TextUtils.isEmpty(phoneNum)) {
                // mIsReal selects 1 for a real account and 2 otherwise in the first argument.
                RxHttpManager.hasResgistered(mIsReal ? 1 : 2, 1, phoneNum, new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                    @Override
                    public void onSuccess(BooleanResult result) {

                        if (null != codeCallBack) {
                            codeCallBack.onFinishVerifyPhone();
                        }

                        if (result.isData()) {//手机号已注册 弹出验证码弹窗
                            // The slider is chosen only when the server setting is exactly the
                            // string "1" and the slider limit is not used up; in every other case
                            // the picture dialog is shown. The same rule is repeated in the
                            // failure and no-lookup branches.
                            if ("1".equals(AppSettingUtil.getInstance().get().getIsEnableAliyunSliderVerify()) && slideCount < checkSlidecount) {
                                showSlide();
                            } else {
                                showPictureCode();
                            }
                        } else {
                            // For an unregistered number, the right button opens the real or demo
                            // registration screen matching mIsReal, the left one only closes the
                            // dialog, and the centre one does nothing.
                            ShowDialogUtil.showPhoneNotRegisterDialog(context, mIsReal, new XsjyNewDialog.OnDialogClickListener() {
                                @Override
                                public void onRightClickListener(View view, Dialog dialog) {

                                    if (mIsReal) {
                                        RealRegisterActivity.startActivity("登录", context);
                                    } else {
                                        DemoRegisterActivity.startActivity("登录", context);
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftClickListener(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCenterClickListener(View view, Dialog dialog) {

                                }
                            });
                        }
                    }

                    // A failed lookup does not stop the flow: it leads to the same dialog choice
                    // as a registered number.
                    @Override
                    public void onFailure(Exception e) {

                        if (null != codeCallBack) {
                            codeCallBack.onFinishVerifyPhone();
                        }

                        if ("1".equals(AppSettingUtil.getInstance().get().getIsEnableAliyunSliderVerify()) && slideCount < checkSlidecount) {
                            showSlide();
                        } else {
                            showPictureCode();
                        }
                    }
                });
            } else if (null != codeCallBack) {
                codeCallBack.onFinishVerifyPhone();
            }
        } else {
            // Without the registration check, the dialog is chosen straight away.
            if ("1".equals(AppSettingUtil.getInstance().get().getIsEnableAliyunSliderVerify()) && slideCount < checkSlidecount) {
                showSlide();
            } else {
                showPictureCode();
            }
        }

        return this;
    }

    /**
     * 显示图形验证码
     */
    private void showPictureCode() {
        // Set when the dialog opens, not when the check passes, so it reflects the last dialog
        // shown.
        verifyType = PICVERIFY;
        PictureCodeDialog dialog = new PictureCodeDialog(context);
        dialog.setListener(new PictureCodeDialog.OnConfrimClickListener() {
            @Override
            public void onConfrimClick(String code) {
                // Stored before the server check, so picCode holds the last entered code even if
                // that code is then rejected.
                picCode = code;
                checkPictureCodeAndGetCode(code);
            }
        });
        dialog.show();
    }

    /**
     * 请求服务器，检验图形验证码和获取手机验证码
     *
     * @param code
     */
    private void checkPictureCodeAndGetCode(final String code) {

        if (null != codeCallBack) {
            codeCallBack.onPictureCodeonStartCheck();
        }

        // verifyCode's isResult decides whether sendCode runs. A false result throws, which skips
        // sendCode and reaches onError with that message. Both requests run on the io scheduler,
        // and the callbacks run on the main thread.
        RxHttpManager.verifyCode(code).flatMap(new Function<BooleanResult, ObservableSource<BooleanResult>>() {
            @Override
            public ObservableSource<BooleanResult> apply(BooleanResult booleanResult) throws Exception {
                if (booleanResult.isResult()) {
                    return RxHttpManager.sendCode(phoneNum, code, true);
                } else {
                    throw new Exception("图像算术验证码验证失败");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BooleanResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BooleanResult booleanResult) {

                if (null != codeCallBack) {
                    // Reaching onNext only means the send request returned; the caller still has
                    // to read the send result.
                    codeCallBack.onPictureCodeSuccess(booleanResult, code);
                }
            }

            @Override
            public void onError(Throwable e) {

                if (null != codeCallBack) {
                    codeCallBack.onPictureCodeFailure(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示滑块验证
     */
    private void showSlide() {
        verifyType = SLIDEVERIFY;
        // Counted when shown, even if the user never completes the slider.
        slideCount++;
        final SliderVerificationDialog dialog = new SliderVerificationDialog(context);
        dialog.setListener(new SliderVerificationDialog.OnPassSliderVerificationListener() {
            @Override
            public void onComplete(SliderVerificationBean bean) {
                // The dialog is closed before the server check starts, so a rejection shows no
                // slider until intCode is called again.
                dialog.dismiss();
                sliderVerificationBean = bean;
                checkSlideCode(bean);
            }
        });
        dialog.show();
    }

    /**
     * 请求服务器,检验滑块验证码和获取手机验证码
     *
     * @param bean
     */
    private void checkSlideCode(final SliderVerificationBean bean) {

        if (null != codeCallBack) {
            codeCallBack.onSlideCodeonStartCheck();
        }

        RxHttpManager.verifySlideCode(bean.getCsessionid(), bean.getSig(), bean.getToken())
                .flatMap(new Function<BooleanResult, ObservableSource<BooleanResult>>() {
                    @Override
                    public ObservableSource<BooleanResult> apply(BooleanResult booleanResult) throws Exception {
                        // The slider check reads isData, while the picture check reads isResult.
                        if (booleanResult.isData()) {
                            return RxHttpManager.sendSlideCode(phoneNum, bean.getToken());
                        } else {
                            throw new Exception("滑块验证失败!");
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BooleanResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BooleanResult booleanResult) {
                if (null != codeCallBack) {
                    codeCallBack.onSlideCodeSuccess(booleanResult);
                }
            }

            @Override
            public void onError(Throwable e) {

                if (null != codeCallBack) {
                    codeCallBack.onSlideCodeFailure(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Does nothing; all configuration comes from the setters.
     */
    public PhoneCodeHelper() {

    }

    public PhoneCodeHelper setContext(Activity context) {
        this.context = context;
        return this;
    }

    public PhoneCodeHelper setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public PhoneCodeHelper setIsRealAccount(boolean isReal) {
        this.mIsReal = isReal;
        return this;
    }

    /**
     * A limit of 0 disables the slider entirely, since slideCount < 0 is never true.
     */
    public PhoneCodeHelper setCheckSlideCount(int checkSlidecount) {
        this.checkSlidecount = checkSlidecount;
        return this;
    }

    public PhoneCodeHelper setNeedCheckPhoneHaseRegister(boolean isNeedCheckPhoneHasRegister) {
        this.isNeedCheckPhoneHasRegister = isNeedCheckPhoneHasRegister;
        return this;
    }

    public PhoneCodeHelper setOnCodeCallBack(CodeCallBack codeCallBack) {
        this.codeCallBack = codeCallBack;
        return this;
    }

    /**
     * onStartVerifyPhone and onFinishVerifyPhone bracket the registration lookup. Each
     * on...onStartCheck call is later matched by the Success or Failure call of the same check
     * type.
     */
    public interface CodeCallBack {

        /**
         * 图形算数验证码检验成功
         */
        void onPictureCodeSuccess(BooleanResult booleanResult, String code);

        /**
         * 图形算数验证码检验失败
         */
        void onPictureCodeFailure(Throwable throwable);

        /**
         * 滑块验证码检验成功
         */
        void onSlideCodeSuccess(BooleanResult booleanResult);

        /**
         * 滑块验证码检验失败
         */
        void onSlideCodeFailure(Throwable throwable);

        void onSlideCodeonStartCheck();

        void onPictureCodeonStartCheck();

        void onStartVerifyPhone();

        void onFinishVerifyPhone();
    }
}
