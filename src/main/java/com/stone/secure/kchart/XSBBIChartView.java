/*
 * Draws two series that share one x axis: the close, scaled between its own minimum and maximum,
 * in the upper 60%, and XSBBI on a fixed 0 to 100 scale below a 10dp gap. setValue stores the
 * lists and redraws. Both onDraw and onTouchEvent get the candle count and the x spacing from size
 * and step, so a touch maps to the same x where the candle was drawn. While a finger is down,
 * touchIndex holds the chosen candle, onDraw marks it, and BBIKChartActivity gets that index.
 */
package com.stone.secure.kchart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.stone.secure.kchart.util.KUtil;
import com.stone.secure.module.trade.BBIKChartActivity;

import java.util.List;

/**
 * BBI screen chart of KParseUtils.getLineData: the close in the upper part, XSBBI on a fixed 0-100
 * scale in the lower part with its 74.8 / 35.2 levels dashed. Touching marks the nearest candle
 * and shows its prices in BBIKChartActivity until the finger lifts.
 */
public class XSBBIChartView extends View {

    /**
     * Worked example: with the lower part running from y 100 to y 200, 74.8 is drawn at 100 + 25.2
     * / 100 × 100 = 125.2, and 35.2 at 164.8.
     */
    private static final float OVERBOUGHT = 74.8f;
    private static final float OVERSOLD = 35.2f;

    private Activity activity;
    private List<List<Float>> value;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gridPaint = new Paint();
    private Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to -1 whenever no finger is down, and onDraw then draws no touch line.
     */
    private int touchIndex = -1;

    public XSBBIChartView(Context context) {
        this(context, null);
    }

    public XSBBIChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSBBIChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(KUtil.dptopx(1.5f));
        gridPaint.setColor(0xFFE5E5E5);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(KUtil.dptopx(1));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{KUtil.dptopx(4), KUtil.dptopx(3)}, 0));
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(KUtil.spTopx(10));
    }

    /**
     * The screen whose price panel follows the touched candle.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * [0] the close and [1] XSBBI, one value per candle.
     */
    public void setValue(List<List<Float>> value) {
        this.value = value;
        invalidate();
    }

    /**
     * Gives 0 unless both lists are present. The count comes from the close list only, and path
     * walks each list by its own length.
     */
    private int size() {
        return value == null || value.size() < 2 ? 0 : value.get(0).size();
    }

    private float step() {
        // Math.max(1, …) keeps one or zero candles from dividing by zero. For example, width 300
        // with 4 candles gives 100 px, which puts the last candle at x 300.
        return (float) getWidth() / Math.max(1, size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = KUtil.dptopx(10);
        float priceBottom = getHeight() * 0.6f;
        float bbiTop = priceBottom + gap;
        float bbiBottom = getHeight() - 1;
        canvas.drawLine(0, 0, getWidth(), 0, gridPaint);
        canvas.drawLine(0, priceBottom, getWidth(), priceBottom, gridPaint);
        canvas.drawLine(0, bbiTop, getWidth(), bbiTop, gridPaint);
        canvas.drawLine(0, bbiBottom, getWidth(), bbiBottom, gridPaint);
        // The four grid lines are drawn even when there is no data.
        if (size() == 0) {
            return;
        }
        // close, scaled to its own range
        List<Float> close = value.get(0);
        // The minimum and maximum cover only the values that are not null and not NaN.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Float f : close) {
            if (f != null && !f.isNaN()) {
                max = Math.max(max, f);
                min = Math.min(min, f);
            }
        }
        linePaint.setColor(0xFF299EF4);
        // The close line starts 14dp below the top, under the maximum label drawn from y 0. It
        // ends 4dp above the separator, where the minimum label sits.
        canvas.drawPath(path(close, max, min, KUtil.dptopx(14), priceBottom - KUtil.dptopx(4)), linePaint);
        // Subtracting ascent puts the top of the text at y 0, and subtracting descent keeps the
        // minimum label above priceBottom.
        canvas.drawText(String.valueOf(max), KUtil.dptopx(2), -textPaint.ascent(), textPaint);
        canvas.drawText(String.valueOf(min), KUtil.dptopx(2), priceBottom - textPaint.descent(), textPaint);

        // XSBBI on 0-100 with the two levels
        dashPaint.setColor(0xFF45BC6A);
        float y = bbiTop + (100 - OVERBOUGHT) / 100 * (bbiBottom - bbiTop);
        canvas.drawLine(0, y, getWidth(), y, dashPaint);
        canvas.drawText(String.valueOf(OVERBOUGHT), KUtil.dptopx(2), y - KUtil.dptopx(2), textPaint);
        dashPaint.setColor(0xFFE45D59);
        y = bbiTop + (100 - OVERSOLD) / 100 * (bbiBottom - bbiTop);
        canvas.drawLine(0, y, getWidth(), y, dashPaint);
        canvas.drawText(String.valueOf(OVERSOLD), KUtil.dptopx(2), y - KUtil.dptopx(2), textPaint);
        linePaint.setColor(0xFFF7931E);
        // The range is fixed at 0 to 100, so a value outside it is drawn outside the lower part.
        canvas.drawPath(path(value.get(1), 100, 0, bbiTop, bbiBottom), linePaint);

        if (touchIndex >= 0 && touchIndex < size()) {
            float x = touchIndex * step();
            // textPaint is reused here, so the touch line has the gray label colour.
            canvas.drawLine(x, 0, x, getHeight(), textPaint);
        }
    }

    /**
     * NaN values (too few candles yet) leave a gap.
     */
    private Path path(List<Float> values, float max, float min, float top, float bottom) {
        Path path = new Path();
        boolean moved = false;
        float step = step();
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            if (v == null || v.isNaN()) {
                moved = false;
                continue;
            }
            // A flat series (max equal to min) is drawn at mid height instead of dividing by zero.
            float y = max == min ? (top + bottom) / 2 : top + (max - v) / (max - min) * (bottom - top);
            if (moved) {
                path.lineTo(i * step, y);
            } else {
                path.moveTo(i * step, y);
                moved = true;
            }
        }
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (size() == 0) {
            // With no data the view gives the event to the default handling. Otherwise it returns
            // true, so the MOVE and UP events of the gesture keep coming here.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the drag while a candle is being
                // picked.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: x 149 with a step of 100 rounds 1.49 to index 1. The result is clamped
                // to 0 through size - 1, so a touch past either edge picks the first or last
                // candle.
                touchIndex = Math.max(0, Math.min(size() - 1, Math.round(event.getX() / step())));
                if (activity instanceof BBIKChartActivity) {
                    ((BBIKChartActivity) activity).dealKlinePrice(true, touchIndex);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The activity gets the last index before it is reset to -1.
                if (activity instanceof BBIKChartActivity) {
                    ((BBIKChartActivity) activity).dealKlinePrice(false, touchIndex);
                }
                touchIndex = -1;
                invalidate();
                break;
        }
        return true;
    }
}
