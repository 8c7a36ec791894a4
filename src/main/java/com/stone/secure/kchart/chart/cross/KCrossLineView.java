package com.stone.secure.kchart.chart.cross;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.kchart.util.KUtil;

/**
 * Layer over a chart that draws its cross line: a vertical and a horizontal line through the
 * point, the price at the horizontal line's edge and the time under the vertical one. The chart
 * passes the point in this view's coordinates.
 */
public class KCrossLineView extends View {

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean show;
    private float crossX, crossY, timeTop;
    private String price, time;

    public KCrossLineView(Context context) {
        this(context, null);
    }

    public KCrossLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KCrossLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFF666666);
        linePaint.setStrokeWidth(1);
        boxPaint.setColor(0xFF4A4A4A);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(KUtil.spTopx(10));
    }

    /**
     * Shows the cross at (x, y); the time label is drawn with its top at timeTop.
     */
    public void showCross(float x, float y, String price, String time, float timeTop) {
        this.show = true;
        this.crossX = x;
        this.crossY = y;
        this.price = price;
        this.time = time;
        this.timeTop = timeTop;
        invalidate();
    }

    public void hideCross() {
        show = false;
        invalidate();
    }

    public boolean isShowing() {
        return show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!show) {
            return;
        }
        canvas.drawLine(crossX, 0, crossX, getHeight(), linePaint);
        canvas.drawLine(0, crossY, getWidth(), crossY, linePaint);
        float pad = KUtil.dptopx(3);
        float textH = textPaint.descent() - textPaint.ascent();
        if (price != null) {
            // The price sits on the side away from the finger.
            float w = textPaint.measureText(price) + pad * 2;
            float left = crossX > getWidth() / 2f ? 0 : getWidth() - w;
            RectF box = new RectF(left, crossY - textH / 2 - pad, left + w, crossY + textH / 2 + pad);
            canvas.drawRect(box, boxPaint);
            canvas.drawText(price, left + pad, box.top + pad - textPaint.ascent(), textPaint);
        }
        if (time != null) {
            float w = textPaint.measureText(time) + pad * 2;
            float left = Math.max(0, Math.min(crossX - w / 2, getWidth() - w));
            RectF box = new RectF(left, timeTop, left + w, timeTop + textH + pad);
            canvas.drawRect(box, boxPaint);
            canvas.drawText(time, left + pad, timeTop + pad / 2 - textPaint.ascent(), textPaint);
        }
    }
}
