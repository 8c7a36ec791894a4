/*
 * Paints a 6dp ring with round caps, centred in the largest square that fits the view. onDraw
 * first draws the full grey track. When both max and current are above zero, it then draws an arc
 * in the progress colour, sweeping clockwise. SetMax, SetCurrent and setProgressColor only store a
 * value and invalidate, so they can be called in any order and the next draw uses them all.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

/**
 * Draws a grey full ring as the track, with a progress arc from 12 o'clock sized by
 * _current/_max.
 */
public class CircleProgress extends View {
    //ProgressBar当前值
    private double _current = 0;
    //ProgressBar最大值
    private double _max = 100;
    //圆弧的宽度
    private final float _arcWidth;
    // 进度颜色：0 未达成，1 已达成
    private int _progressColor;
    /**
     * The track and the arc share one paint; onDraw sets its colour before each of the two draws.
     */
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF _rectF = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _arcWidth = SysUtil.dpTopx(6);
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(_arcWidth);
        // Round caps make the arc ends reach half a stroke width past the swept angle.
        _paint.setStrokeCap(Paint.Cap.ROUND);
        _progressColor = getResources().getColor(R.color.color_bd7539);
    }

    /**
     * 设置最大进度，不大于0时不画进度
     */
    public void SetMax(double max) {
        _max = max;
        invalidate();
    }

    /**
     * 设置当前进度，超过最大值时画满
     */
    public void SetCurrent(double current) {
        _current = current;
        invalidate();
    }

    /**
     * type 0 is the colour while the goal is not reached, 1 once it is.
     */
    public void setProgressColor(int type) {
        _progressColor = getResources().getColor(type == 1 ? R.color.colorAccent : R.color.color_bd7539);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The rect is inset by half the stroke, so the ring's outer edge meets the square and is
        // not clipped. Example: a 200x100 view with a 6px stroke has size 100, and the rect runs
        // from (53, 3) to (147, 97).
        float left = (getWidth() - size) / 2f + _arcWidth / 2f;
        float top = (getHeight() - size) / 2f + _arcWidth / 2f;
        _rectF.set(left, top, left + size - _arcWidth, top + size - _arcWidth);

        //画底圆
        _paint.setColor(getResources().getColor(R.color.color_e6e6e6));
        canvas.drawArc(_rectF, 0, 360, false, _paint);

        // Nothing more is drawn for zero or negative values, which also keeps a zero max out of
        // the division.
        if (_max <= 0 || _current <= 0) {
            return;
        }
        //当前角度
        double currentAngle = Math.min(_current / _max, 1) * 360.0;
        _paint.setColor(_progressColor);
        // Canvas angles start at 3 o'clock and grow clockwise, so -90 starts the arc at the top.
        canvas.drawArc(_rectF, -90, (float) currentAngle, false, _paint);
    }
}
