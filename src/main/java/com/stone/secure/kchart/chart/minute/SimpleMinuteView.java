/*
 * Scales the closes to the view's width and to its height less 2 dp top and bottom, with the
 * highest close at the top, and fills from the line down to the bottom edge. Fewer than two points
 * draw nothing, since the step divides by size - 1.
 */
package com.stone.secure.kchart.chart.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.util.KUtil;
import com.stone.secure.module.helper.TradeUtil;

import java.util.List;

/**
 * Small close-price line of the home quote cards, filled below; no axis and no touch.
 */
public class SimpleMinuteView extends View {

    private List<KCandleObj> data;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleMinuteView(Context context) {
        this(context, null);
    }

    public SimpleMinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(KUtil.dptopx(1));
        // Starts with the up colours; setColorLine and setColorBG replace them.
        linePaint.setColor(TradeUtil.upColorLine());
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(TradeUtil.upColorBg());
    }

    public void setColorLine(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * Colour of the area under the line.
     */
    public void setColorBG(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setData(List<KCandleObj> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.size() < 2) {
            return;
        }
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (KCandleObj obj : data) {
            max = Math.max(max, obj.getClose());
            min = Math.min(min, obj.getClose());
        }
        float pad = KUtil.dptopx(2);
        float top = pad;
        float bottom = getHeight() - pad;
        // Five points over 200 px are 50 px apart, and the last lands on the right edge.
        float step = (float) getWidth() / (data.size() - 1);
        Path line = new Path();
        for (int i = 0; i < data.size(); i++) {
            // A flat series is drawn across the middle so there is no division by zero; otherwise
            // close 12 in a 10 to 14 range lands halfway down.
            float y = max == min ? (top + bottom) / 2 : (float) (top + (max - data.get(i).getClose()) / (max - min) * (bottom - top));
            if (i == 0) {
                line.moveTo(0, y);
            } else {
                line.lineTo(i * step, y);
            }
        }
        Path fill = new Path(line);
        // Closes along the view's own bottom, not the padded one, so the fill reaches the edge.
        fill.lineTo(getWidth(), getHeight());
        fill.lineTo(0, getHeight());
        fill.close();
        canvas.drawPath(fill, bgPaint);
        canvas.drawPath(line, linePaint);
    }
}
