package com.stone.secure.module.dialog.xsdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 加载中弹出窗
 * A spinning circle with an optional line of text under it, on a dark rounded panel. The view is
 * built in code.
 */
public class CircleProgressDialog extends Dialog {

    private TextView tvText;

    public CircleProgressDialog(Context context) {
        super(context, R.style.Dialog_normal);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));

        tvText = new TextView(context);
        tvText.setTextColor(Color.WHITE);
        tvText.setTextSize(14);
        tvText.setGravity(Gravity.CENTER);
        tvText.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        content.addView(tvText, textParams);

        setContentView(content);
        // Only Back closes it, and only while it is cancelable.
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty or null text hides the line, leaving the circle alone.
     */
    public void setText(String text) {
        tvText.setText(text);
        tvText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
