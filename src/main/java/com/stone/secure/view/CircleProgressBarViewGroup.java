/*
 * Stacks a full-size PercentCircleProgress behind a centred column of two text lines. The buy line
 * uses the up colour and the sell line the down colour. refreshView copies the buy and sell scales
 * from one LongAndShortRatioEnity into both the ring and the text, so the two show the same
 * values. Until the first call, the text shows zero for both sides.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;

/**
 * 多空比例圆环，中间写出多和空的百分比。
 */
public class CircleProgressBarViewGroup extends FrameLayout {

    private PercentCircleProgress progress;
    private TextView tvBuy;
    private TextView tvSell;

    public CircleProgressBarViewGroup(Context context) {
        this(context, null);
    }

    public CircleProgressBarViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progress = new PercentCircleProgress(getContext());
        progress.setisGradient(true);
        // Added first, so the FrameLayout draws the text column added later on top of the ring.
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout llText = new LinearLayout(getContext());
        llText.setOrientation(LinearLayout.VERTICAL);
        llText.setGravity(Gravity.CENTER);
        tvBuy = newText();
        tvSell = newText();
        llText.addView(tvBuy);
        llText.addView(tvSell);
        // WRAP_CONTENT with CENTER gravity places the two-line column in the middle of the ring.
        addView(llText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Fills both lines with zero so the view is not blank before any data arrives.
        refreshText(0, 0);
    }

    private TextView newText() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Scales are percentages, e.g. a buy scale of 62 shows "多 62.0%".
     */
    public void refreshView(LongAndShortRatioEnity bean) {
        // Both scales pass through unchanged; setShellProgress is the ring's setter for the sell
        // side.
        progress.setBuyProgress(bean.getBuyScale());
        progress.setShellProgress(bean.getSellScale());
        refreshText(bean.getBuyScale(), bean.getSellScale());
    }

    private void refreshText(double buyScale, double sellScale) {
        // The colours are taken from TradeUtil with the current resources on every refresh, not
        // cached.
        tvBuy.setTextColor(TradeUtil.upColor(getResources()));
        // Concatenating a double prints Java's default form with no rounding, so a value like 1/3
        // would show all its digits.
        tvBuy.setText("多 " + buyScale + "%");
        tvSell.setTextColor(TradeUtil.downColor(getResources()));
        tvSell.setText("空 " + sellScale + "%");
    }
}
