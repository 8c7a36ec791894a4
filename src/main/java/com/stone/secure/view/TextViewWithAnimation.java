/*
 * Counts a percentage up in this text from zero to a target. setStep stores the target and a step
 * of one hundredth of it. startTicker posts the runnable, which shows the current value with one
 * decimal, posts itself again and adds one step. After 101 values it stops and clears its
 * counters. setStep must be called before startTicker, because the step is worked out there.
 */
package com.stone.secure.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWithAnimation extends AppCompatTextView {

    private static final int MS100 = 100;
    private float textStep;     // 每一步要加的数值
    private float stepLength;   // 数值
    private float maxPercent;   // 最大值
    private int tickerCount = 0;// 计数

    private Handler mHandler = new Handler();
    /**
     * With a target of 80, the step is 0.8, so the text shows 0.0%, 0.8% and so on up to 80.0% on
     * the 101st pass; the cap absorbs any float overshoot.
     */
    private Runnable mRunnable = () -> {
        // 序号大于100的时候跳出 或者Context为空
        if (tickerCount > MS100 || getContext() == null) {
            // The counters are cleared so that a later setStep and startTicker start from zero.
            stepLength = 0;
            maxPercent = 0;
            tickerCount = 0;
            return;
        }
        // 控制值在maxPercent之内
        float length = stepLength > maxPercent ? maxPercent : stepLength;
        length = length > maxPercent ? maxPercent : length;
        setText(String.format("%.1f%%", length));
        startTicker();

        stepLength += textStep;
        tickerCount++;
    };

    public TextViewWithAnimation(Context context) {
        super(context);
    }

    public TextViewWithAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 初始化步长
    public void setStep(float maxPercent) {
        this.maxPercent = maxPercent;
        // A new value restarts the count, also when a previous chain is still running.
        tickerCount = 0;
        stepLength = 0;
        // A target of 50 gives 0.5 per tick.
        this.textStep = 1f * maxPercent / MS100;
    }

    // 开始计数
    public void startTicker() {
        // Removing any pending post first means only one chain of ticks runs at a time.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1);
    }
}
