/*
 * Base for the candle and time-share charts: sets up shared paints, formats price labels to
 * numberScal places, and maps values to y between a top and a bottom with toY. drawLines uses toY
 * to draw each indicator line over the visible index range. showCross moves a point from this
 * view's coordinates into those of the overlaid KCrossLineView, using both views' screen
 * positions, and then tells the move listener. hideCross clears the overlay and tells the listener
 * too. Subclasses do the touch handling and call these two.
 */
package com.stone.secure.kchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.kchart.chart.cross.KCrossLineView;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.kchart.listener.OnKCrossLineMoveListener;
import com.stone.secure.kchart.util.KUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * What the candle and the time-share chart share: paints, price format, and the cross line drawn
 * on a KCrossLineView laid over the chart.
 */
public abstract class KBaseChartView extends View {

    protected static final int GRID_COLOR = 0xFFE5E5E5;
    protected static final int TEXT_COLOR = 0xFF999999;

    protected Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint gridPaint = new Paint();
    protected Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This overlay lies over the chart but is a separate view, so its coordinates differ and
     * showCross converts them.
     */
    protected KCrossLineView crossLineView;
    protected OnKCrossLineMoveListener crossLineMoveListener;
    protected boolean touchEnable;
    /**
     * Decimal places of the price labels.
     */
    protected int numberScal = 2;

    public KBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(KUtil.dptopx(1));
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(1);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(KUtil.dptopx(1));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{KUtil.dptopx(4), KUtil.dptopx(3)}, 0));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(KUtil.spTopx(10));
    }

    public void setCrossLineView(KCrossLineView crossLineView) {
        this.crossLineView = crossLineView;
    }

    public void setOnKCrossLineMoveListener(OnKCrossLineMoveListener listener) {
        this.crossLineMoveListener = listener;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNumberScal(int numberScal) {
        this.numberScal = numberScal;
        // postInvalidate can be called from any thread and redraws the labels with the new scale.
        postInvalidate();
    }

    /**
     * Width of the lines in dp.
     */
    public void setNormalLineStrokeWidth(float width) {
        linePaint.setStrokeWidth(KUtil.dptopx(width));
        postInvalidate();
    }

    protected String formatPrice(double price) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 1.005 becomes
        // "1.01" with scale 2, using half up. toPlainString keeps large values out of exponent
        // form.
        return BigDecimal.valueOf(price).setScale(numberScal, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Shows the cross at (x, y) of this chart and tells the listener.
     */
    protected void showCross(float x, float y, String price, KCandleObj candle, float timeTop, double value, int index) {
        if (crossLineView != null) {
            int[] mine = new int[2];
            int[] cross = new int[2];
            getLocationOnScreen(mine);
            crossLineView.getLocationOnScreen(cross);
            // Example: this chart at screen y 300 and the overlay at y 100 give dy 200, so y 50
            // here becomes 250 on the overlay. timeTop is shifted by the same amount.
            float dx = mine[0] - cross[0];
            float dy = mine[1] - cross[1];
            // candle must not be null while an overlay is set, because its time is read here.
            crossLineView.showCross(x + dx, y + dy, price, shortTime(candle.getTime()), timeTop + dy);
        }
        // The listener is told even when no overlay is set.
        if (crossLineMoveListener != null) {
            crossLineMoveListener.onCrossLineMove(candle, value, index);
        }
    }

    protected void hideCross() {
        if (crossLineView != null) {
            crossLineView.hideCross();
        }
        if (crossLineMoveListener != null) {
            crossLineMoveListener.onCrossLineHide();
        }
    }

    /**
     * "2019-06-26 16:33:29" gives "06-26 16:33".
     */
    protected static String shortTime(String time) {
        // A null time, or one shorter than "yyyy-MM-dd HH:mm", is returned unchanged.
        if (time == null || time.length() < 16) {
            return time;
        }
        return time.substring(5, 16);
    }

    /**
     * Draws the points of each line from index start (at x0) to end, step apart; NaN points
     * leave a gap.
     */
    protected void drawLines(Canvas canvas, List<KLineObj<KCandleObj>> lines, int start, int end, float x0, float step,
                             double max, double min, float top, float bottom) {
        if (lines == null) {
            return;
        }
        for (KLineObj<KCandleObj> line : lines) {
            List<KCandleObj> points = line.getLineData();
            if (points == null) {
                continue;
            }
            Path path = new Path();
            boolean moved = false;
            // The loop stops at end or at the line's own length, whichever comes first, so a short
            // line ends early and does not fail.
            for (int i = start; i < end && i < points.size(); i++) {
                double v = points.get(i).getNormValue();
                if (Double.isNaN(v) || Double.isInfinite(v)) {
                    moved = false;
                    continue;
                }
                // x counts from start, so the first visible point is at x0 whatever its index in
                // the list.
                float x = x0 + (i - start) * step;
                float y = toY(v, max, min, top, bottom);
                if (moved) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    moved = true;
                }
            }
            // All lines share one paint, so the colour is set again for each line before it is
            // drawn.
            linePaint.setColor(line.getLineColor());
            canvas.drawPath(path, linePaint);
        }
    }

    protected static float toY(double value, double max, double min, float top, float bottom) {
        if (max == min) {
            // A flat range (max equal to min) is drawn at mid height, which avoids dividing by
            // zero.
            return (top + bottom) / 2;
        }
        // Example: max 10, min 0, top 0 and bottom 100 put the value 7.5 at y 25. Values above max
        // land above top.
        return (float) (top + (max - value) / (max - min) * (bottom - top));
    }

    protected static boolean isValue(double v) {
        // The same test drawLines uses to skip a point.
        return !Double.isNaN(v) && !Double.isInfinite(v);
    }
}
