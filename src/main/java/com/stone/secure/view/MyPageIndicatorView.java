/*
 * Draws a row of dots, one per page, with the selected dot opaque white and the others
 * half-transparent. setCount resets the selection to the first dot and requests a new layout,
 * because the width depends on the count; setCurrent only redraws. onMeasure and onDraw use the
 * same radius and gap, so the dots fit the measured width.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.utils.SysUtil;

/**
 * 页码指示器：一排小圆点，当前页为白色，其余为半透明白色。
 */
public class MyPageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mCount;
    private int mSelected;

    public MyPageIndicatorView(Context context) {
        this(context, null);
    }

    public MyPageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = SysUtil.dpTopx(3);
        mSpace = SysUtil.dpTopx(6);
    }

    public void setCount(int count) {
        mCount = count;
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int position) {
        // Not checked against the count; a position outside it leaves no dot selected.
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 3 dots with a 3dp radius and a 6dp gap take 3 × 6 + 2 × 6 = 30dp plus padding, and
        // a count of 0 takes only the padding.
        int width = (int) (mCount * mRadius * 2 + Math.max(0, mCount - 1) * mSpace) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are centred vertically but start at the left padding, so any extra width from the
        // parent is left on the right.
        float cy = getHeight() / 2f;
        float cx = getPaddingLeft() + mRadius;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
            cx += mRadius * 2 + mSpace;
        }
    }
}
