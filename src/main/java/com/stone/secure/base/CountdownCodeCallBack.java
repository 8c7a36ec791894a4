/*
 * Turns the check events of PhoneCodeHelper into the loading dialog of one BaseActivity. Each
 * start event shows the dialog and each finish, success or failure event closes it. Only a
 * successful picture or slide check starts the CountDownTimer the caller passed in. A failure
 * shows the throwable's message as a toast.
 */
package com.stone.secure.base;

import android.os.CountDownTimer;

import com.stone.secure.module.login.PhoneCodeHelper;
import com.stone.secure.net.rxnet.result.BooleanResult;

/**
 * 发送短信验证码的页面共用的回调：校验手机号、图形或滑块验证码时显示加载框，验证码发出后提示“发送成功”并开始页面的倒计时
 */
public class CountdownCodeCallBack implements PhoneCodeHelper.CodeCallBack {

    private final BaseActivity activity;
    private final CountDownTimer countdown;

    public CountdownCodeCallBack(BaseActivity activity, CountDownTimer countdown) {
        this.activity = activity;
        this.countdown = countdown;
    }

    @Override
    public void onPictureCodeSuccess(BooleanResult booleanResult, String code) {
        activity.dismissLoadingDialog();
        // The picture check reports success through isResult. When it is false, the dialog just
        // closes and nothing is shown.
        if (booleanResult.isResult()) {
            sent();
        }
    }

    @Override
    public void onPictureCodeFailure(Throwable throwable) {
        activity.dismissLoadingDialog();
        activity.showToast(throwable.getMessage());
    }

    @Override
    public void onSlideCodeSuccess(BooleanResult booleanResult) {
        activity.dismissLoadingDialog();
        // The slide check reports success through isData instead of isResult.
        if (booleanResult.isData()) {
            sent();
        }
    }

    @Override
    public void onSlideCodeFailure(Throwable throwable) {
        activity.dismissLoadingDialog();
        activity.showToast(throwable.getMessage());
    }

    @Override
    public void onSlideCodeonStartCheck() {
        activity.showLoadingDialog("请求中...");
    }

    @Override
    public void onPictureCodeonStartCheck() {
        activity.showLoadingDialog("请求中...");
    }

    @Override
    public void onStartVerifyPhone() {
        activity.showLoadingDialog("请求中...");
    }

    @Override
    public void onFinishVerifyPhone() {
        activity.dismissLoadingDialog();
    }

    private void sent() {
        // The timer belongs to the calling page, so the page's own onTick and onFinish drive the
        // countdown shown to the user.
        countdown.start();
        activity.showToast("发送成功");
    }
}
