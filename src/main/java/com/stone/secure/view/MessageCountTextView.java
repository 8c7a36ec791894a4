/*
 * Draws an unread-count badge as a TextView with white text on a red GradientDrawable that it
 * owns. setTheText decides visibility, text, padding and shape from the count, and setSize writes
 * the matching size into the layout params. The constructor starts the badge hidden with a count
 * of 0.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.stone.secure.utils.SysUtil;

/**
 * 未读消息红点：count 大于0显示数字（超过99显示"99+"），-1 只显示红点，0 隐藏。
 */
public class MessageCountTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();
    /**
     * Stored as passed, before the count is capped to 99+.
     */
    private int unredCount;

    public MessageCountTextView(Context context) {
        this(context, null);
    }

    public MessageCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setIncludeFontPadding(false);
        mBackground.setColor(Color.parseColor("#E23542"));
        setBackground(mBackground);
        setTheText(0);
    }

    public void setTheText(int count) {
        setTheText(count, true);
    }

    /**
     * showNumber false shows any positive count as a plain dot, like -1.
     */
    public void setTheText(int count, boolean showNumber) {
        unredCount = count;
        // Counts below -1 hide the badge just as 0 does, but they are still stored.
        if (count == 0 || count < -1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (count == -1 || !showNumber) {
            // 红点：8dp圆
            setText("");
            setMinWidth(0);
            setMinHeight(0);
            setPadding(0, 0, 0, 0);
            mBackground.setShape(GradientDrawable.OVAL);
            // Both sides are fixed at 8dp so the oval is a circle.
            setSize(SysUtil.dpTopx(8), SysUtil.dpTopx(8));
        } else {
            // 数字：16dp高的胶囊，一位数时为圆
            setText(count > 99 ? "99+" : String.valueOf(count));
            setMinWidth(SysUtil.dpTopx(16));
            setMinHeight(SysUtil.dpTopx(16));
            setPadding(SysUtil.dpTopx(4), 0, SysUtil.dpTopx(4), 0);
            mBackground.setShape(GradientDrawable.RECTANGLE);
            // A radius of half the 16dp height fully rounds the ends.
            mBackground.setCornerRadius(SysUtil.dpTopx(8));
            setSize(ViewGroup.LayoutParams.WRAP_CONTENT, SysUtil.dpTopx(16));
        }
    }

    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, e.g. before the view is added to a parent, the size change is
        // skipped and only the drawable and text change.
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * The last count given to setTheText: -1 for a dot, 0 when hidden.
     */
    public int getUnredCount() {
        return unredCount;
    }
}
