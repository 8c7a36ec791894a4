/*
 * Centred text on one rounded rectangle background with a 2dp corner radius. The fill and the 1dp
 * stroke both start transparent, and each setter recolours the same drawable in place.
 */
package com.stone.secure.view.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.stone.secure.utils.SysUtil;

/**
 * 圆角标签：圆角矩形背景，填充色和描边色分别设置。
 */
public class RoundButton extends AppCompatTextView {

    /**
     * The setters change this drawable, so if setBackground is later called with another drawable,
     * they no longer affect what is shown.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Transparent until a colour is set, with a 1dp stroke and 2dp corners.
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(SysUtil.dpTopx(2));
        mBackground.setColor(0);
        mBackground.setStroke(SysUtil.dpTopx(1), 0);
        setBackground(mBackground);
    }

    /**
     * color is a colour value, not a resource id.
     */
    public void setNormalSolidColors(int color) {
        mBackground.setColor(color);
    }

    public void setNormalStrokeColor(int color) {
        // The width is passed again because GradientDrawable.setStroke takes width and colour
        // together.
        mBackground.setStroke(SysUtil.dpTopx(1), color);
    }
}
