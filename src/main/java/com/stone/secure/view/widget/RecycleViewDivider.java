/*
 * Item decoration that first reserves a gap after every item, then fills that gap with a solid
 * rectangle. The gap is below each row for a vertical list and right of each column otherwise. The
 * thickness is in pixels and serves both orientations.
 */
package com.stone.secure.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：RecyclerView分割线，高度为像素，颜色为颜色值
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mOrientation;
    /**
     * Thickness in px, used both for the reserved offset and for the drawn rectangle.
     */
    private final int mDividerHeight;

    /**
     * orientation is LinearLayoutManager.VERTICAL (a line below each row) or HORIZONTAL (a line
     * right of each column). dividerHeight is in px and color is a colour value, not a resource id.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Any value other than VERTICAL is treated as a horizontal list. The last item also gets a
        // gap.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The names go by the line's shape: a vertical list gets horizontal lines.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    // 竖直列表：每行下方画横线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The line spans the list's padded width, not the child's width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child's bottom margin is skipped, so the line starts exactly where
            // getItemOffsets reserved its gap.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    // 水平列表：每列右侧画竖线
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child's right margin is skipped, so the line starts in the gap reserved to the
            // right of the column.
            int left = child.getRight() + params.rightMargin;
            canvas.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
        }
    }
}
