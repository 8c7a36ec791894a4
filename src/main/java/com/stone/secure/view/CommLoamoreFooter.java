/*
 * Builds a load-more footer for SmartRefreshLayout entirely in code, with no layout file. A frame
 * of fixed height holds one centred row: an 18dp spinner followed by a grey 13sp label 8dp to its
 * right.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.stone.secure.utils.SysUtil;

/**
 * 上拉加载更多的底部：一个小菊花加"正在加载..."，高60dp。
 */
public class CommLoamoreFooter extends FrameLayout implements RefreshFooter {

    public CommLoamoreFooter(Context context) {
        super(context);
        // Sets its own params before any parent adds it: full width and a fixed 60dp height
        // converted to pixels.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SysUtil.dpTopx(60)));

        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER_VERTICAL lines the spinner and the label up by their middles.
        llContent.setGravity(Gravity.CENTER_VERTICAL);

        int size = SysUtil.dpTopx(18);
        // A default ProgressBar is an indeterminate spinner; the 18dp square params shrink it.
        llContent.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));

        TextView tvLoading = new TextView(context);
        tvLoading.setText("正在加载...");
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvLoading.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = SysUtil.dpTopx(8);
        llContent.addView(tvLoading, textParams);

        // CENTER gravity puts the wrap-content row in the middle of the footer, both across and
        // down.
        addView(llContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
