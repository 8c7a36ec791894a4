/*
 * Draws a three-line grid, then plots every line of the given list on one price scale taken from
 * the highest and lowest price across all lines, with points evenly spaced so the longest line
 * spans the full width. setLineData keeps the caller's list and asks for a redraw, and onDraw
 * reads it afresh each time.
 */
package com.stone.secure.kchart.profit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.kchart.entity.ProfitObj;
import com.stone.secure.kchart.util.KUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent prices of the order screens: each line (e.g. 买入 Ask, 卖出 Bid) over the width on one
 * shared scale, its title and latest price at the top left.
 */
public class ProfitView extends View {

    private ArrayList<KLineObj<ProfitObj>> lineData;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gridPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProfitView(Context context) {
        this(context, null);
    }

    public ProfitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(KUtil.dptopx(1));
        gridPaint.setColor(0xFFE5E5E5);
        textPaint.setTextSize(KUtil.spTopx(10));
    }

    public void setLineData(ArrayList<KLineObj<ProfitObj>> lineData) {
        this.lineData = lineData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = textPaint.descent() - textPaint.ascent();
        // The grid starts one text height plus 4dp down, which leaves the title row above it
        // clear.
        float top = textHeight + KUtil.dptopx(4);
        float bottom = getHeight() - KUtil.dptopx(2);
        for (int i = 0; i <= 2; i++) {
            float y = top + (bottom - top) * i / 2;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        if (lineData == null) {
            return;
        }
        // These start at opposite extremes, so the first price replaces both.
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        int count = 0;
        for (KLineObj<ProfitObj> line : lineData) {
            List<ProfitObj> points = line.getLineData();
            if (points == null) {
                continue;
            }
            count = Math.max(count, points.size());
            for (ProfitObj obj : points) {
                max = Math.max(max, obj.getPrice());
                min = Math.min(min, obj.getPrice());
            }
        }
        // The longest line sets the spacing: width 300 and 4 points give x = 0, 100, 200, 300.
        // Math.max keeps a one-point line from dividing by zero.
        float step = (float) getWidth() / Math.max(1, count - 1);
        float titleX = KUtil.dptopx(2);
        for (KLineObj<ProfitObj> line : lineData) {
            List<ProfitObj> points = line.getLineData();
            if (points == null || points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                double v = points.get(i).getPrice();
                // With top 20, bottom 100, max 10 and min 8, a price of 9 lands at 20 + 0.5 * 80 =
                // 60. A flat price set would divide by zero, so it is drawn across the middle.
                float y = max == min ? (top + bottom) / 2 : (float) (top + (max - v) / (max - min) * (bottom - top));
                if (i == 0) {
                    path.moveTo(0, y);
                } else {
                    path.lineTo(i * step, y);
                }
            }
            linePaint.setColor(line.getLineColor());
            canvas.drawPath(path, linePaint);
            String title = line.getTitle() + " " + points.get(points.size() - 1).getPrice();
            textPaint.setColor(line.getLineColor());
            // A baseline at -ascent puts the top of the text at y = 0, and each next title starts
            // 8dp after the previous one.
            canvas.drawText(title, titleX, -textPaint.ascent(), textPaint);
            titleX += textPaint.measureText(title) + KUtil.dptopx(8);
        }
    }
}
