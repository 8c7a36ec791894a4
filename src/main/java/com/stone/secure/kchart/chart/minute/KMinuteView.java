/*
 * Draws a day's minute closes as a filled line with their running mean, around a middle price
 * chosen by middle(). Each draw stores the plot bounds and the max/min range in fields, and
 * onTouchEvent reuses them, so a touch maps onto the last drawn layout. The range comes from the
 * largest distance between the middle and any close or average, widened by 10% on each side, so
 * the middle line sits halfway up. Points are spread evenly over the full width by index, not by
 * time.
 */
package com.stone.secure.kchart.chart.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.kchart.chart.KBaseChartView;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.util.KUtil;
import com.stone.secure.module.helper.TradeUtil;

import java.util.List;

/**
 * Time-share chart: the close of each minute candle as a line over the width, its running
 * average, and yesterday's close as a dashed middle line with the range kept symmetric around it.
 * Prices are labelled on the left, the change against yesterday's close in percent on the right.
 * Touching shows the cross line on the nearest minute until the finger lifts.
 */
public class KMinuteView extends KBaseChartView {

    private static final int AVERAGE_COLOR = 0xFFF7931E;

    private List<KCandleObj> kCandleObjList;
    private String currentSymbol;
    /**
     * 0 or below counts as unset, and middle() then falls back.
     */
    private double zuoClosed;

    /**
     * Layout and range of the last draw, read by onTouchEvent.
     */
    private float top, bottom, left, right;
    private double max, min;

    public KMinuteView(Context context) {
        this(context, null);
    }

    public KMinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setkCandleObjList(List<KCandleObj> list) {
        this.kCandleObjList = list;
        postInvalidate();
    }

    public void setCurrentSymbol(String symbol) {
        this.currentSymbol = symbol;
    }

    /**
     * Yesterday's close, the middle of the chart.
     */
    public void setZuoClosed(double zuoClosed) {
        this.zuoClosed = zuoClosed;
        postInvalidate();
    }

    /**
     * setZuoClosed's value, else the symbol's previous close, else the first open.
     */
    private double middle() {
        // The last fallback needs a non-empty list; onDraw calls this only after checking that.
        if (zuoClosed > 0) {
            return zuoClosed;
        }
        SymbolEntity.DataBean symbol = currentSymbol == null ? null : SymbolManager.instance().getSymbol(currentSymbol);
        if (symbol != null && symbol.Close > 0) {
            return symbol.Close;
        }
        return kCandleObjList.get(0).getOpen();
    }

    private float step() {
        // Gap that puts the first point at left and the last at right; 241 minutes over 480 px
        // gives 2 px. A single point divides by 1.
        return (right - left) / Math.max(1, kCandleObjList.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float timeHeight = KUtil.dptopx(16);
        left = 0;
        right = getWidth();
        top = KUtil.dptopx(2);
        bottom = getHeight() - timeHeight;
        // Grid rows are drawn even with no data.
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        if (kCandleObjList == null || kCandleObjList.isEmpty()) {
            return;
        }
        double mid = middle();
        int size = kCandleObjList.size();
        double[] average = new double[size];
        double sum = 0;
        double diff = 0;
        for (int i = 0; i < size; i++) {
            sum += kCandleObjList.get(i).getClose();
            // Running mean of the closes so far; closes 10, 12 and 14 give 10, 11 and 12.
            average[i] = sum / (i + 1);
            // diff ends as the largest distance from the middle of any close or average.
            diff = Math.max(diff, Math.abs(kCandleObjList.get(i).getClose() - mid));
            diff = Math.max(diff, Math.abs(average[i] - mid));
        }
        // Flat data gets a range of 0.1% of the middle, or 1 when the middle is 0, so max and min
        // differ.
        if (diff == 0) {
            diff = mid == 0 ? 1 : mid * 0.001;
        }
        // Middle 100 and diff 2 give max 102.2 and min 97.8.
        max = mid + diff * 1.1;
        min = mid - diff * 1.1;

        // yesterday's close
        float midY = toY(mid, max, min, top, bottom);
        dashPaint.setColor(0xFFB0B0B0);
        canvas.drawLine(left, midY, right, midY, dashPaint);

        // price line with a light fill under it, then the average line
        float step = step();
        Path line = new Path();
        for (int i = 0; i < size; i++) {
            float x = left + i * step;
            float y = toY(kCandleObjList.get(i).getClose(), max, min, top, bottom);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        // The fill copies the price line and closes it along the bottom.
        Path fill = new Path(line);
        fill.lineTo(left + (size - 1) * step, bottom);
        fill.lineTo(left, bottom);
        fill.close();
        fillPaint.setColor(0x20299EF4);
        canvas.drawPath(fill, fillPaint);
        linePaint.setColor(0xFF299EF4);
        canvas.drawPath(line, linePaint);
        Path avg = new Path();
        for (int i = 0; i < size; i++) {
            float y = toY(average[i], max, min, top, bottom);
            if (i == 0) {
                avg.moveTo(left, y);
            } else {
                avg.lineTo(left + i * step, y);
            }
        }
        linePaint.setColor(AVERAGE_COLOR);
        canvas.drawPath(avg, linePaint);

        // prices on the left, percentages on the right
        double[] prices = {max, mid, min};
        for (int i = 0; i < prices.length; i++) {
            float y = top + (bottom - top) * i / 2;
            // The top label hangs under its line, the middle one sits 2 dp above its line, and the
            // bottom one keeps its descent above the bottom.
            float baseline = i == 0 ? y - textPaint.ascent() : (i == 1 ? y - KUtil.dptopx(2) : y - textPaint.descent());
            int color = i == 0 ? TradeUtil.upColorLine() : (i == 2 ? TradeUtil.downColorLine() : TEXT_COLOR);
            textPaint.setColor(color);
            canvas.drawText(formatPrice(prices[i]), left + KUtil.dptopx(2), baseline, textPaint);
            // Change against the middle; with the range above, the top reads 2.20% and the bottom
            // -2.20%.
            String percent = String.format("%.2f%%", mid == 0 ? 0 : (prices[i] - mid) / mid * 100);
            canvas.drawText(percent, right - textPaint.measureText(percent) - KUtil.dptopx(2), baseline, textPaint);
        }
        textPaint.setColor(TEXT_COLOR);

        // first and last time
        float baseline = bottom + (timeHeight - textPaint.ascent() - textPaint.descent()) / 2;
        String first = shortTime(kCandleObjList.get(0).getTime());
        String last = shortTime(kCandleObjList.get(size - 1).getTime());
        if (first != null) {
            canvas.drawText(first, left, baseline, textPaint);
        }
        // The last time is drawn only with more than one point, since with one both labels would
        // show the same minute.
        if (last != null && size > 1) {
            canvas.drawText(last, right - textPaint.measureText(last), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || kCandleObjList == null || kCandleObjList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Nearest point by rounding, clamped to the list; the cross sits on that close,
                // not at the finger's y.
                int index = Math.round((event.getX() - left) / step());
                index = Math.max(0, Math.min(kCandleObjList.size() - 1, index));
                KCandleObj candle = kCandleObjList.get(index);
                float y = toY(candle.getClose(), max, min, top, bottom);
                showCross(left + index * step(), y, formatPrice(candle.getClose()), candle, bottom, candle.getClose(), index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again once the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(false);
                hideCross();
                break;
        }
        return true;
    }
}
