package com.stone.secure.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：startCountDown 后禁用并倒数60秒，结束后恢复可点并显示"重新获取"。
 */
public class CountDownView extends AppCompatTextView {

    private static final long TOTAL_TIME = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private CountDownTimer mTimer;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A second call restarts the count from 60.
     */
    public void startCountDown() {
        cancel();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60s and the last 1s.
                setText((millisUntilFinished + INTERVAL - 1) / INTERVAL + "s后重新获取");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        mTimer.start();
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the screen is gone; a view attached again can be clicked at once.
        if (mTimer != null) {
            cancel();
            setEnabled(true);
            setText("重新获取");
        }
        super.onDetachedFromWindow();
    }
}
