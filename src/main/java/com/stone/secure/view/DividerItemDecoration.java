/*
 * Draws a solid horizontal line under each RecyclerView row except the last, using a Paint colored
 * from a color resource. The height is given in dp and converted to pixels once in the
 * constructor; getItemOffsets reserves that space below every row and onDraw fills it. Defaults
 * are 0.8 dp and R.color.background.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;

/**
 * 描述：RecyclerView列表分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private float dividerHeight;

    public DividerItemDecoration(Context context) {
        this(context, 0.8F, R.color.background);
    }

    public DividerItemDecoration(Context context, float dividerHeight) {
        this(context, dividerHeight, R.color.background);
    }

    public DividerItemDecoration(Context context, int color) {
        this(context, 0.8F, color);
    }

    /**
     * color must be a color resource id, not a color value, because it is resolved through
     * getResources().getColor. Example: 0.8 dp on a density 2.0 screen gives 1.6 px.
     */
    public DividerItemDecoration(Context context, float dividerHeight, int color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(context.getResources().getColor(color));
        this.dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The float height is truncated here, so 1.6 px reserves 1 px while onDraw paints the full
        // 1.6 px, and heights under 1 px reserve nothing.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops before the last attached child, so the final visible row gets its offset space but
        // no line; each line spans the parent's width inside its left and right padding.
        for (int i = 0; i < childCount - 1; i++) {
            View childView = parent.getChildAt(i);
            int top = childView.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, mPaint);
        }
    }

}
