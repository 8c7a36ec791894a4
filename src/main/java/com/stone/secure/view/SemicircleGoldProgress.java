/*
 * Draws a semicircular gauge: a light grey half-circle track over the top, then a coloured arc
 * whose sweep is current/max × 180 degrees. Both arcs start at the left (180°) and run clockwise.
 * The circle's diameter comes from the measured width only; height is never consulted. SetCurrent
 * clamps to [0, max] and redraws, while SetMax only re-clamps.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.stone.secure.R;

public class SemicircleGoldProgress extends View {
    private static final String TAG = "CircleProgress";
    //ProgressBar当前值
    private double _current = 20;
    //ProgressBar最大值
    private double _max = 100;
    //圆弧的宽度
    private float _arcWidth = 20;
    //圆的宽度
    private float _width;
    private Paint _paint = new Paint();
    private RectF _rectF;
    private Rect _rect;

    public SemicircleGoldProgress(Context context) {
        this(context, null);
    }

    public SemicircleGoldProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleGoldProgress(Context context, AttributeSet attrs,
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
        Log.i(TAG, "当前值：" + current + "，最大值：" + _max);
        // Clamping example with max 100: 130 becomes 100 (full 180° sweep), -5 becomes 0 (no
        // coloured arc).
        if (current > _max) {
            current = _max;
        }
        if (current < 0) {
            current = 0;
        }
        _current = current;
        this.invalidate();
    }

    /**
     * 设置最大进度
     *
     * @param max
     */
    public void SetMax(int max) {
        // Re-clamps _current but does not redraw. The new ratio shows at the next draw.
        this._max = max;
        if (_current > _max) {
            _current = _max;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because onDraw uses it as the circle's diameter.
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


        _paint.setColor(getResources().getColor(R.color.color_bd7539)); // 定义画笔的颜色
        _rectF.set(_arcWidth, _arcWidth, arcDiameter - _arcWidth, arcDiameter
                - _arcWidth);
        //当前角度
        double currentAngle = (_current / _max) * 180.0;
        // 根据进度画圆弧
        canvas.drawArc(_rectF, 180, (float) currentAngle, false, _paint);
    }
}
