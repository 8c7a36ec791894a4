/*
 * Three-dot loading animation. A CountDownTimer ticks every 250 ms, invalidates the view and
 * cycles state through 0, 1 and 2. onDraw paints three circles whose gray shades rotate with that
 * state. The timer starts during construction, is cancelled on detach and is started again on
 * reattach if it had been running. It lasts 200000 ms, about 800 ticks, and then stops because
 * onFinish does nothing.
 */
package com.stone.secure.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.stone.secure.utils.SysUtil;

public class LoadingView extends View {

    private Paint paint;
    private CountDownTimer timer;
    /**
     * Only ever 0, 1 or 2, and chooses the shade arrangement in onDraw.
     */
    private int state = 0;
    /**
     * Records whether a timer existed at detach, so that attach knows whether to resume.
     */
    private boolean stoppedOnDetach = false;
    /**
     * 5 dp converted to pixels, used both as the dot radius and as the spacing unit.
     */
    private final float circleRadius = SysUtil.dpTopx(5.0F);


    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        //拿到画笔
        paint = new Paint();
        //设置实心
        paint.setStyle(Paint.Style.FILL);
        //设置画笔抗锯齿
        paint.setAntiAlias(true);
        // Runs even before the view is attached, so ticks may invalidate a view that isn't showing
        // yet.
        start();
    }

    /**
     * A timer is created only when none exists, so the first timer is kept until cancle drops it.
     */
    public void start() {
        if (timer == null) {
            timer = new CountDownTimer(200000, 250) {

                public void onTick(long millisUntilFinished) {
                    // The redraw happens later on the next frame, so onDraw sees the state after
                    // the increment below.
                    LoadingView.this.invalidate();
                    state ++;
                    if(state==3){
                        state = 0;
                    }
                }

                public void onFinish() {

                }
            };
        }
        timer.start();
    }


    /**
     * Dropping the reference makes the next start build a fresh timer.
     */
    public void cancle() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stoppedOnDetach) {
            stoppedOnDetach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view already stopped through cancle has no timer, so it stays stopped after
        // reattaching.
        stoppedOnDetach = timer != null;
        cancle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot centers are at r, 3r + (w − 6r)/2 and 5r + (w − 6r). For example, width 100 and
        // r 10 give 10, 50 and 90, which are the left edge, the middle and the right edge. State 0
        // darkens the left dot, and states 1 and 2 darken the middle dot.
        switch (state){
            case 0:
                paint.setColor(Color.parseColor("#AAAAAA"));
                canvas.drawCircle(circleRadius, getMeasuredHeight() / 2, circleRadius, paint);
                paint.setColor(Color.parseColor("#CCCCCC"));
                canvas.drawCircle(circleRadius*3 + (getMeasuredWidth() - 6 *circleRadius) /2 , getMeasuredHeight() / 2, circleRadius, paint);
                paint.setColor(Color.parseColor("#EEEEEE"));
                canvas.drawCircle(circleRadius*5 + (getMeasuredWidth() - 6 *circleRadius), getMeasuredHeight() / 2, circleRadius, paint);
                break;
            case 1:
                paint.setColor(Color.parseColor("#CCCCCC"));
                canvas.drawCircle(circleRadius, getMeasuredHeight() / 2, circleRadius, paint);
                paint.setColor(Color.parseColor("#AAAAAA"));
                canvas.drawCircle(circleRadius*3 + (getMeasuredWidth() - 6 *circleRadius) /2 , getMeasuredHeight() / 2, circleRadius, paint);
                paint.setColor(Color.parseColor("#EEEEEE"));
                canvas.drawCircle(circleRadius*5 + (getMeasuredWidth() - 6 *circleRadius), getMeasuredHeight() / 2, circleRadius, paint);
                break;
            case 2:
                paint.setColor(Color.parseColor("#EEEEEE"));
                canvas.drawCircle(circleRadius, getMeasuredHeight() / 2, circleRadius, paint);
                paint.setColor(Color.parseColor("#AAAAAA"));
                canvas.drawCircle(circleRadius*3 + (getMeasuredWidth() - 6 *circleRadius) /2 , getMeasuredHeight() / 2, circleRadius, paint);
                paint.setColor(Color.parseColor("#CCCCCC"));
                canvas.drawCircle(circleRadius*5 + (getMeasuredWidth() - 6 *circleRadius), getMeasuredHeight() / 2, circleRadius, paint);
                break;
        }

    }

}
