/*
 * Draws a buy/sell ratio ring: a grey full circle first, then the buy arc and the sell arc one
 * after the other. The setters only store a percentage or the gradient flag and call invalidate,
 * so onDraw works everything out again from the fields on each draw. drawPart paints one arc,
 * either in a flat colour or with a rotated sweep gradient made by lighten. It clears the shader
 * afterwards, so the base ring on the next draw starts flat.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.R;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.SysUtil;

/**
 * 多空比例圆环：从12点方向顺时针先画买（多）的部分，接着画卖（空）的部分，其余为灰色底环。
 * Both values are percentages out of 100; buy uses the rising colour and sell the falling colour
 * of the current colour scheme.
 */
public class PercentCircleProgress extends View {

    /**
     * Percent of the full circle; onDraw turns each unit into 3.6 degrees.
     */
    private double buyProgress;
    private double shellProgress;
    // 是否渐变：每段圆弧从浅色渐变到本色
    private boolean isGradient;

    /**
     * Shared by the base ring and both arcs; the stroke style and width are set once in the
     * constructor, while the shader and colour change for each arc.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private final Matrix mMatrix = new Matrix();
    /**
     * Stroke width in pixels; the oval is inset by half of it on each side so the stroke stays
     * inside the view.
     */
    private final float mArcWidth;

    public PercentCircleProgress(Context context) {
        this(context, null);
    }

    public PercentCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcWidth = SysUtil.dpTopx(8);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mArcWidth);
    }

    public void setisGradient(boolean isGradient) {
        this.isGradient = isGradient;
        invalidate();
    }

    public void setBuyProgress(double buyProgress) {
        this.buyProgress = buyProgress;
        invalidate();
    }

    public void setShellProgress(double shellProgress) {
        this.shellProgress = shellProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring fits the largest centred square: for a 200x100 view, size is 100, left is 50 +
        // w/2, top is w/2, and the oval is size - w across, so the stroke's outer edge touches the
        // square.
        float left = (getWidth() - size) / 2f + mArcWidth / 2f;
        float top = (getHeight() - size) / 2f + mArcWidth / 2f;
        mRectF.set(left, top, left + size - mArcWidth, top + size - mArcWidth);

        // 底环
        mPaint.setShader(null);
        mPaint.setColor(getResources().getColor(R.color.color_e6e6e6));
        canvas.drawArc(mRectF, 0, 360, false, mPaint);

        // Together they never pass the full circle: sell is cut to what buy leaves.
        float buySweep = (float) (buyProgress * 3.6);
        // Worked case: buy 70 and sell 50 give buySweep 252 and sellSweep min(180, 108) = 108.
        float sellSweep = Math.min((float) (shellProgress * 3.6), 360 - buySweep);
        // -90 is 12 o'clock in Canvas angles, which run clockwise from 3 o'clock; sell starts
        // where buy ends.
        drawPart(canvas, -90, buySweep, TradeUtil.upColor(getResources()));
        drawPart(canvas, -90 + buySweep, sellSweep, TradeUtil.downColor(getResources()));
    }

    private void drawPart(Canvas canvas, float startAngle, float sweepAngle, int color) {
        // A zero or negative sweep draws nothing, for example a sell arc cut to 0 when buy is 100.
        if (sweepAngle <= 0) {
            return;
        }
        if (isGradient) {
            // The gradient runs from angle 0 over sweepAngle, then is turned to startAngle.
            SweepGradient gradient = new SweepGradient(mRectF.centerX(), mRectF.centerY(),
                    new int[]{lighten(color), color}, new float[]{0, sweepAngle / 360f});
            // Gradient positions are fractions of a full turn, so a 90-degree arc from -90 gets
            // positions 0 and 0.25, rotated by -90 to sit on the arc.
            mMatrix.setRotate(startAngle, mRectF.centerX(), mRectF.centerY());
            gradient.setLocalMatrix(mMatrix);
            mPaint.setShader(gradient);
        } else {
            mPaint.setShader(null);
            mPaint.setColor(color);
        }
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        // Cleared so that no gradient carries over into the next arc or the next draw.
        mPaint.setShader(null);
    }

    // 与白色混合一半
    private int lighten(int color) {
        // Averages each channel with 255 and keeps the alpha; red 200, 40, 40 becomes 227, 147,
        // 147.
        return Color.argb(Color.alpha(color),
                (Color.red(color) + 255) / 2,
                (Color.green(color) + 255) / 2,
                (Color.blue(color) + 255) / 2);
    }
}
