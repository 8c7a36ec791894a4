/*
 * Draws the same semicircular gauge as the gold variant, a grey top half-circle plus a coloured
 * progress arc, with a wider stroke and another colour. Here the sweep angle is computed in
 * SetCurrent and cached, and onDraw only reads it. Until SetCurrent is first called, the initial
 * sweep of 50° is drawn rather than one derived from _current. The diameter comes from the
 * measured width only.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.R;

public class SemicircleSilverProgress extends View {
    private static final String TAG = "CircleProgress";
    //ProgressBar当前值
    private double _current = 20;
    //ProgressBar最大值
    private double _max = 100;
    //圆弧的宽度
    private float _arcWidth = 22;
    //圆的宽度
    private float _width;
    private Paint _paint = new Paint();
    private RectF _rectF;
    private Rect _rect;
    private float sweepAngle = 50f;

    public SemicircleSilverProgress(Context context) {
        this(context, null);
    }

    public SemicircleSilverProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleSilverProgress(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        _paint.setAntiAlias(true);
        _rectF = new RectF();
        _rect = new Rect();
    }


    /**
     * 设置当前进度
     *
     * @param current
     */
    public void SetCurrent(double current) {
        if (current > _max) {
            current = _max;
        }
        if (current < 0) {
            current = 0;
        }
        _current = current;
        // Example: current 50, max 100 gives 0.5 × 180 = 90°, stored for the next draw.
        sweepAngle = (float) ((_current / _max) * 180.0);
        this.invalidate();
    }

    /**
     * 设置最大进度
     *
     * @param max
     */
    public void SetMax(int max) {
        // Neither clamps _current nor recomputes sweepAngle, so a new max only affects the drawing
        // after the next SetCurrent.
        this._max = max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Used by onDraw as the circle's diameter; height is not read.
        this._width = this.getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画底圆
        _paint.setStyle(Paint.Style.STROKE); // 设置空心
        _paint.setStrokeWidth(_arcWidth);// 线宽
        _paint.setColor(getResources().getColor(R.color.color_e6e6e6)); // 定义画笔的颜色

        float arcDiameter = _width;
        // 定义的圆弧的形状和大小的界限
        _rectF.set(_arcWidth, _arcWidth, arcDiameter - _arcWidth, arcDiameter
                - _arcWidth);
        // 画底部半圆弧
        canvas.drawArc(_rectF, 180, 180, false, _paint);


        _paint.setColor(getResources().getColor(R.color.color_94a1b0)); // 定义画笔的颜色
        _rectF.set(_arcWidth, _arcWidth, arcDiameter - _arcWidth, arcDiameter
                - _arcWidth);
        // 根据进度画圆弧
        canvas.drawArc(_rectF, 180, sweepAngle, false, _paint);
    }
}
