/*
 * Lays out and paints a candle chart on every draw. onDraw splits the height into a main area, a
 * fixed time strip and a sub area using mainF and subF. It then works out from candleWidth and
 * startIndex which candles fit, and drawMain, drawTime and drawSub all paint that same index range
 * drawStart to drawEnd. The gesture callbacks only change candleWidth, startIndex, followLast and
 * crossShowing and ask for a redraw, so the next onDraw clamps their values. drawMain leaves
 * mainMax and mainMin behind, and moveCross reads them together with the last layout to turn a
 * finger's y into a price.
 */
package com.stone.secure.kchart.chart.candle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.stone.secure.base.callback.OnKlineTouchViewSingleTapUpListener;
import com.stone.secure.kchart.chart.KBaseChartView;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.kchart.util.KUtil;
import com.stone.secure.module.helper.TradeUtil;

import java.util.List;

/**
 * Candle chart: the main chart with candles and its index lines, a time strip, and the sub chart
 * with one index (MACD also with bars). Drag scrolls, pinch zooms, a long press shows the cross
 * line until the finger lifts, and a tap goes to the single-tap listener.
 */
public class KLineView extends KBaseChartView {

    /**
     * Called after a draw that laid the chart's areas out anew (the first one, or after a size or
     * share change), so a header can be moved to getDataHeightSub().
     */
    public interface OnDrawDoneListener {
        void onDrawDone();
    }

    /**
     * Sub-chart type of MACD, whose bars come from setSubList.
     */
    private static final int TYPE_MACD = 108;

    /**
     * Index i of a candle is also the index read from each line's data and from subList; higher
     * indices are drawn further right.
     */
    private List<KCandleObj> kCandleObjList;
    private List<KLineObj<KCandleObj>> mainLineData;
    private List<KLineObj<KCandleObj>> subLineData;
    private List<KCandleObj> subList;
    /**
     * Only compared with TYPE_MACD here; any other value draws just subLineData.
     */
    private int subNormal;
    private boolean showMainChart = true;
    private boolean showSubChart = true;
    /**
     * Shares of the height (less the time strip) for the main and the sub chart.
     */
    private float mainF = 0.7f;
    /**
     * Nothing checks that the two shares sum to 1. With the defaults, 700 px of usable height
     * gives 490 px of main and 210 px of sub. Neither setter redraws, so a change shows at the
     * next draw.
     */
    private float subF = 0.3f;
    /**
     * Price labels inside the chart (true) or in a column on its right (false).
     */
    private boolean axisTitlein = true;
    /**
     * Draws the main lines' titles and latest values at the top of the main chart.
     */
    private boolean showTips = true;
    private double profit, loss;

    private OnKlineTouchViewSingleTapUpListener singleTapUpListener;
    private OnDrawDoneListener onDrawDoneListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Width of one candle slot in px, and the first candle shown.
     */
    private float candleWidth;
    /**
     * A float, so drags shorter than one slot add up; onDraw truncates it to drawStart.
     */
    private float startIndex;
    /**
     * While true the newest candle stays at the right edge.
     */
    private boolean followLast = true;
    /**
     * Set by a long press and cleared on ACTION_UP or ACTION_CANCEL; while it is set, moves drive
     * the cross instead of scrolling.
     */
    private boolean crossShowing;

    // areas of the last draw
    private float chartLeft, chartRight, mainTop, mainBottom, timeTop, subTop, subBottom;
    /**
     * Half-open range [drawStart, drawEnd) of candle indices drawn; it is empty when there are no
     * candles, and the drawing and cross code checks for that.
     */
    private int drawStart, drawEnd;
    /**
     * Price range of the main chart at the last draw, reused by drawLevel and moveCross.
     */
    private double mainMax, mainMin;
    private float dataHeightSub;
    /**
     * Height and sub height given to onDrawDoneListener at its last call.
     */
    private float notifiedHeight = -1, notifiedSub = -1;

    /**
     * Room above the grid in both the main and the sub chart, for the tips row.
     */
    private final float titleHeight = dp(30);
    private final float timeHeight = dp(16);

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        candleWidth = dp(7);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector keep following the gesture, so it can
                // report scroll, long press and tap.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (singleTapUpListener != null) {
                    singleTapUpListener.onSingleTapUp();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                crossShowing = true;
                // Keeps a scrolling parent from taking the following moves so the cross can follow
                // the finger; onTouchEvent releases this on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveCross(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While the cross shows, moves drive the cross, and a pinch in progress owns the
                // gesture, so neither of them scrolls.
                if (crossShowing || scaleGestureDetector.isInProgress()) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, which shifts the window toward
                // later candles; e.g. a 21 px drag with 7 px slots adds 3. Scrolling stops
                // following until onDraw sees the window reach the end again.
                startIndex += distanceX / candleWidth;
                followLast = false;
                invalidate();
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms around the last candle shown.
                float end = startIndex + visibleCount();
                // Width stays between 2 dp and 30 dp. visibleCount depends on candleWidth, so the
                // end is taken before and the start after. E.g. 350 px at 7 px is 50 slots; start
                // 100 gives end 150, and zooming to 14 px gives 25 slots and start 125.
                candleWidth = Math.max(dp(2), Math.min(dp(30), candleWidth * detector.getScaleFactor()));
                startIndex = end - visibleCount();
                invalidate();
                return true;
            }
        });
    }

    private static float dp(float dp) {
        return KUtil.dptopx(dp);
    }

    /*------------------------------------------ 数据 ------------------------------------------*/

    /**
     * Replaces the candles, keeping the place the user scrolled to.
     */
    public void setkCandleObjList(List<KCandleObj> list) {
        // Leaves startIndex and followLast alone; if the list shrank, onDraw clamps startIndex to
        // the new end.
        this.kCandleObjList = list;
        postInvalidate();
    }

    /**
     * Replaces the candles and shows the newest.
     */
    public void endkCandleObjList(List<KCandleObj> list) {
        this.kCandleObjList = list;
        followLast = true;
        postInvalidate();
    }

    public void setMainLineData(List<KLineObj<KCandleObj>> mainLineData) {
        this.mainLineData = mainLineData;
        postInvalidate();
    }

    public void setSubLineData(List<KLineObj<KCandleObj>> subLineData) {
        this.subLineData = subLineData;
        postInvalidate();
    }

    /**
     * MACD bars, one per candle: high for a positive bar, low for a negative one.
     */
    public void setSubList(List<KCandleObj> subList) {
        this.subList = subList;
        postInvalidate();
    }

    /**
     * Type of the sub chart (KLineFragment's numbers, e.g. 108 MACD).
     */
    public void setSubNormal(int subNormal) {
        this.subNormal = subNormal;
        postInvalidate();
    }

    /**
     * Dashed take-profit and stop-loss lines; 0 draws none.
     */
    public void setProfitLoss(double profit, double loss) {
        this.profit = profit;
        this.loss = loss;
        postInvalidate();
    }

    /*------------------------------------------ 设置 ------------------------------------------*/

    public boolean isShowMainChart() {
        return showMainChart;
    }

    public void setShowMainChart(boolean showMainChart) {
        this.showMainChart = showMainChart;
        postInvalidate();
    }

    public boolean isShowSubChart() {
        return showSubChart;
    }

    public void setShowSubChart(boolean showSubChart) {
        this.showSubChart = showSubChart;
        postInvalidate();
    }

    public void setMainF(float mainF) {
        this.mainF = mainF;
    }

    public void setSubF(float subF) {
        this.subF = subF;
    }

    /**
     * Height of the sub chart in px at the last draw, its title row included; the sub chart runs
     * from getHeight() minus this to the bottom.
     */
    public int getDataHeightSub() {
        return (int) dataHeightSub;
    }

    public void setAxisTitlein(boolean axisTitlein) {
        this.axisTitlein = axisTitlein;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setSingleTapUpListener(OnKlineTouchViewSingleTapUpListener listener) {
        this.singleTapUpListener = listener;
    }

    public void setOnDrawDoneListener(OnDrawDoneListener listener) {
        this.onDrawDoneListener = listener;
        // Reset so that a new listener is called after the next draw even if the layout hasn't
        // changed.
        notifiedSub = -1;
    }

    /*------------------------------------------ 绘制 ------------------------------------------*/

    private int visibleCount() {
        // Whole slots across the chart, at least 1 so the window stays valid before the first
        // layout, when chartRight is still 0; e.g. 350 px / 7 px = 50.
        return Math.max(1, (int) ((chartRight - chartLeft) / candleWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float usable = getHeight() - timeHeight;
        chartLeft = 0;
        // With labels outside, a column as wide as a sample price plus 6 dp is taken off the right
        // edge.
        chartRight = axisTitlein ? width : width - textPaint.measureText("00000.000") - dp(6);
        mainTop = 0;
        // A hidden main chart gets zero height, so the time strip moves up to the top.
        mainBottom = showMainChart ? usable * mainF : 0;
        timeTop = mainBottom;
        subTop = timeTop + timeHeight;
        // The sub share is taken of the usable height, not of getHeight(), and includes the sub
        // chart's title row.
        dataHeightSub = showSubChart ? usable * subF : 0;
        subBottom = subTop + dataHeightSub;

        int size = kCandleObjList == null ? 0 : kCandleObjList.size();
        int count = visibleCount();
        if (followLast) {
            // When following, the window is placed so its last slot holds the last candle.
            startIndex = size - count;
        }
        // The lower bound is applied last, so with fewer candles than slots (size 30, count 50)
        // startIndex becomes 0 and all 30 are drawn from the left.
        startIndex = Math.max(0, Math.min(startIndex, size - count));
        // Scrolling back to the end by hand turns following on again, so later candles stay in
        // view.
        if (!followLast && startIndex >= size - count) {
            followLast = true;
        }
        drawStart = (int) startIndex;
        // Capped at size; size 30 and count 50 give drawStart 0 and drawEnd 30.
        drawEnd = Math.min(size, drawStart + count);

        if (showMainChart && mainBottom > 0) {
            drawMain(canvas);
        }
        drawTime(canvas);
        if (showSubChart && dataHeightSub > 0) {
            drawSub(canvas);
        }
        // Fires only when the height or the sub height differs from the last call, not on every
        // frame.
        if (onDrawDoneListener != null && (notifiedHeight != getHeight() || notifiedSub != dataHeightSub)) {
            notifiedHeight = getHeight();
            notifiedSub = dataHeightSub;
            onDrawDoneListener.onDrawDone();
        }
    }

    private void drawMain(Canvas canvas) {
        // Bounds are from below the title row to 4 dp above the main area's bottom; moveCross uses
        // the same bounds.
        float top = mainTop + titleHeight;
        float bottom = mainBottom - dp(4);
        // The range starts inverted so the first value sets it; with nothing in range it stays max
        // < min, which drawGrid reads as no values.
        mainMax = -Double.MAX_VALUE;
        mainMin = Double.MAX_VALUE;
        for (int i = drawStart; i < drawEnd; i++) {
            KCandleObj c = kCandleObjList.get(i);
            mainMax = Math.max(mainMax, c.getHigh());
            mainMin = Math.min(mainMin, c.getLow());
        }
        if (mainLineData != null) {
            for (KLineObj<KCandleObj> line : mainLineData) {
                // A line shorter than the candles adds only the indices it has, and only values
                // passing isValue widen the range.
                for (int i = drawStart; i < drawEnd && line.getLineData() != null && i < line.getLineData().size(); i++) {
                    double v = line.getLineData().get(i).getNormValue();
                    if (isValue(v)) {
                        mainMax = Math.max(mainMax, v);
                        mainMin = Math.min(mainMin, v);
                    }
                }
            }
        }
        drawGrid(canvas, top, bottom, mainMax, mainMin, 4);
        // The grid is drawn even with no candles, but nothing else is.
        if (drawEnd <= drawStart) {
            return;
        }
        // candles
        float body = candleWidth * 0.7f;
        for (int i = drawStart; i < drawEnd; i++) {
            KCandleObj c = kCandleObjList.get(i);
            // Slot centre: the third candle shown with 7 px slots sits at x 17.5.
            float x = chartLeft + (i - drawStart + 0.5f) * candleWidth;
            // A close equal to the open counts as up.
            int color = c.getClose() >= c.getOpen() ? TradeUtil.upColorLine() : TradeUtil.downColorLine();
            fillPaint.setColor(color);
            gridPaint.setColor(color);
            canvas.drawLine(x, toY(c.getHigh(), mainMax, mainMin, top, bottom), x, toY(c.getLow(), mainMax, mainMin, top, bottom), gridPaint);
            float yOpen = toY(c.getOpen(), mainMax, mainMin, top, bottom);
            float yClose = toY(c.getClose(), mainMax, mainMin, top, bottom);
            // The body runs between open and close on screen and is at least 1 px tall, so a
            // candle with open equal to close still shows.
            canvas.drawRect(x - body / 2, Math.min(yOpen, yClose), x + body / 2, Math.max(Math.max(yOpen, yClose), Math.min(yOpen, yClose) + 1), fillPaint);
        }
        // The wicks recoloured gridPaint per candle; restoring it keeps later grid lines in the
        // grid colour.
        gridPaint.setColor(GRID_COLOR);
        // Line points are centred on the same slots as the candles.
        drawLines(canvas, mainLineData, drawStart, drawEnd, chartLeft + candleWidth / 2, candleWidth, mainMax, mainMin, top, bottom);
        // take profit / stop loss
        drawLevel(canvas, profit, "止盈", TradeUtil.upColorLine(), top, bottom);
        drawLevel(canvas, loss, "止损", TradeUtil.downColorLine(), top, bottom);
        if (showTips && mainLineData != null) {
            float x = dp(4);
            for (KLineObj<KCandleObj> line : mainLineData) {
                // Each tip shows the line's value at the last candle shown, drawEnd - 1; a line
                // without that index is skipped.
                if (line.getLineData() == null || drawEnd > line.getLineData().size()) {
                    continue;
                }
                double v = line.getLineData().get(drawEnd - 1).getNormValue();
                String tip = line.getTitle() + ":" + (isValue(v) ? formatPrice(v) : "--");
                textPaint.setColor(line.getLineColor());
                canvas.drawText(tip, x, mainTop + titleHeight - dp(6), textPaint);
                // Tips sit side by side, each one 6 dp after the previous text.
                x += textPaint.measureText(tip) + dp(6);
            }
            textPaint.setColor(TEXT_COLOR);
        }
    }

    private void drawLevel(Canvas canvas, double price, String title, int color, float top, float bottom) {
        // A price of 0 or below, or one outside the range shown, draws nothing, so a level far
        // from the visible candles gets no line.
        if (price <= 0 || price > mainMax || price < mainMin) {
            return;
        }
        float y = toY(price, mainMax, mainMin, top, bottom);
        dashPaint.setColor(color);
        canvas.drawLine(chartLeft, y, chartRight, y, dashPaint);
        textPaint.setColor(color);
        canvas.drawText(title + " " + formatPrice(price), chartLeft + dp(4), y - dp(2), textPaint);
        textPaint.setColor(TEXT_COLOR);
    }

    /**
     * Border, rows+1 horizontal lines and their values.
     */
    private void drawGrid(Canvas canvas, float top, float bottom, double max, double min, int rows) {
        canvas.drawLine(chartLeft, top, chartRight, top, gridPaint);
        canvas.drawLine(chartRight, top, chartRight, bottom, gridPaint);
        // max < min means no value was found, so the lines are drawn without labels.
        boolean hasValue = max >= min;
        for (int i = 0; i <= rows; i++) {
            // Rows are evenly spaced; 4 rows from 30 to 430 put lines at 30, 130, 230, 330 and
            // 430, with labels stepping down from max to min.
            float y = top + (bottom - top) * i / rows;
            canvas.drawLine(chartLeft, y, chartRight, y, gridPaint);
            if (!hasValue) {
                continue;
            }
            String text = formatPrice(max - (max - min) * i / rows);
            // The top label hangs below its line to stay inside the area; the others sit 2 dp
            // above theirs.
            float textY = i == 0 ? y - textPaint.ascent() : y - dp(2);
            if (axisTitlein) {
                canvas.drawText(text, chartRight - textPaint.measureText(text) - dp(2), textY, textPaint);
            } else {
                canvas.drawText(text, chartRight + dp(3), textY, textPaint);
            }
        }
    }

    /**
     * Times of the first, middle and last candle shown.
     */
    private void drawTime(Canvas canvas) {
        if (drawEnd <= drawStart) {
            return;
        }
        float baseline = timeTop + (timeHeight - textPaint.ascent() - textPaint.descent()) / 2;
        // Indices 0 to 49 give 0, 24 and 49; with a single candle all three are the same.
        int[] indexes = {drawStart, (drawStart + drawEnd - 1) / 2, drawEnd - 1};
        for (int k = 0; k < indexes.length; k++) {
            String text = shortTime(kCandleObjList.get(indexes[k]).getTime());
            if (text == null) {
                continue;
            }
            float w = textPaint.measureText(text);
            // Left-aligned, centred and right-aligned across the chart width.
            float x = k == 0 ? chartLeft : (k == 1 ? (chartLeft + chartRight - w) / 2 : chartRight - w);
            canvas.drawText(text, x, baseline, textPaint);
        }
    }

    private void drawSub(Canvas canvas) {
        float top = subTop + titleHeight;
        float bottom = subBottom - 1;
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        // Bars only when the type is MACD and bar data is set; other types draw lines only.
        boolean bars = subNormal == TYPE_MACD && subList != null;
        if (subLineData != null) {
            for (KLineObj<KCandleObj> line : subLineData) {
                for (int i = drawStart; i < drawEnd && line.getLineData() != null && i < line.getLineData().size(); i++) {
                    double v = line.getLineData().get(i).getNormValue();
                    if (isValue(v)) {
                        max = Math.max(max, v);
                        min = Math.min(min, v);
                    }
                }
            }
        }
        if (bars) {
            // Both high and low widen the range, so it covers positive and negative bars.
            for (int i = drawStart; i < drawEnd && i < subList.size(); i++) {
                max = Math.max(max, subList.get(i).getHigh());
                min = Math.min(min, subList.get(i).getLow());
            }
        }
        drawGrid(canvas, top, bottom, max, min, 2);
        // No value in range: the grid without labels, and nothing else.
        if (max < min) {
            return;
        }
        if (bars) {
            float zero = toY(0, max, min, top, bottom);
            float w = candleWidth * 0.5f;
            for (int i = drawStart; i < drawEnd && i < subList.size(); i++) {
                KCandleObj bar = subList.get(i);
                // A positive high makes the bar positive, else the low is used, so high 0 and low
                // -0.4 gives a bar of -0.4 running down from the zero line's y.
                double v = bar.getHigh() > 0 ? bar.getHigh() : bar.getLow();
                float x = chartLeft + (i - drawStart + 0.5f) * candleWidth;
                float y = toY(v, max, min, top, bottom);
                fillPaint.setColor(v >= 0 ? TradeUtil.upColorLine() : TradeUtil.downColorLine());
                canvas.drawRect(x - w / 2, Math.min(y, zero), x + w / 2, Math.max(y, zero), fillPaint);
            }
        }
        drawLines(canvas, subLineData, drawStart, drawEnd, chartLeft + candleWidth / 2, candleWidth, max, min, top, bottom);
    }

    /*------------------------------------------ 触摸 ------------------------------------------*/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off or no candles, the base view handles the event.
        if (!touchEnable || kCandleObjList == null || kCandleObjList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees the event first, so isInProgress is current when onScroll checks
        // it.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (crossShowing) {
                    moveCross(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (crossShowing) {
                    crossShowing = false;
                    hideCross();
                }
                // Lets the parent intercept again after any gesture, whether a drag or the cross.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returns true to keep receiving the rest of the gesture.
        return true;
    }

    /**
     * Puts the cross on the candle under x; its horizontal line follows the finger within the
     * main chart, and the price there is what the listener gets.
     */
    private void moveCross(float x, float y) {
        // Needs a drawn range and a main chart, since the price comes from the main chart's last
        // range.
        if (drawEnd <= drawStart || !showMainChart) {
            return;
        }
        // Slot under x; x 40 with 7 px slots is slot 5 after drawStart, then it is clamped to the
        // candles shown.
        int index = drawStart + (int) ((x - chartLeft) / candleWidth);
        index = Math.max(drawStart, Math.min(drawEnd - 1, index));
        float top = mainTop + titleHeight;
        float bottom = mainBottom - dp(4);
        float crossY = Math.max(top, Math.min(bottom, y));
        // crossY at top gives mainMax and at bottom gives mainMin; halfway gives their mean.
        double value = mainMax - (crossY - top) / (bottom - top) * (mainMax - mainMin);
        float crossX = chartLeft + (index - drawStart + 0.5f) * candleWidth;
        showCross(crossX, crossY, formatPrice(value), kCandleObjList.get(index), timeTop, value, index);
    }
}
