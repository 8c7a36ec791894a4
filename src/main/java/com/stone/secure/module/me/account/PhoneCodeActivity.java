/*
 * Base class for both phone screens. It holds the shared code field, the request button and a
 * PhoneCodeHelper. getCode reconfigures that helper for a number and starts the request, handing a
 * 60-second timer to the callback. While the timer runs it relabels the button, and when it ends
 * it re-enables the button.
 */
package com.stone.secure.module.me.account;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.CountdownCodeCallBack;
import com.stone.secure.module.login.PhoneCodeHelper;

/**
 * ChangeBoundPhoneActivity与ChangePhoneActivity共用：验证码输入框、获取短信验证码及其60秒倒计时
 */
public abstract class PhoneCodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;

    /**
     * One helper per screen. ChangeBoundPhoneActivity reads its verifyType to tell whether a code
     * was requested.
     */
    PhoneCodeHelper helper = new PhoneCodeHelper();

    //倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division, so 42800 ms left shows 42. The button
            // stays disabled on every tick.
            tvObtainCode.setText(millisUntilFinished / 1000 + "S后重发");
            tvObtainCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvObtainCode.setText("获取验证码");
            tvObtainCode.setEnabled(true);
        }
    };

    void getCode(String phone) {
        helper.setContext(this)
                .setIsRealAccount(true)
                .setPhoneNum(phone)
                .setCheckSlideCount(2)
                .setNeedCheckPhoneHaseRegister(false)
                .setOnCodeCallBack(new CountdownCodeCallBack(this, timer)).intCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the button after the screen is gone.
        timer.cancel();
    }
}
