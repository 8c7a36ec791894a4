/*
 * Draws divider lines between RecyclerView items with the theme's listDivider drawable or one
 * passed to setDrawable. VERTICAL draws a full-width line at the bottom edge of items, HORIZONTAL
 * a full-height line at their right edge, and ALL draws both. getItemOffsets reserves the
 * divider's height below each item for VERTICAL and its width on the right otherwise. With a
 * GridLayoutManager the last row gets no bottom line, and right-edge lines go only after the first
 * row's children. Without a drawable nothing is drawn and no space is reserved.
 */
package com.stone.secure.module.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带中间间隔线
 */
public class MiddleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = MiddleDividerItemDecoration.class.getSimpleName();
    private Drawable mDivider = null;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int ALL = 2;
    /**
     * One of HORIZONTAL, VERTICAL or ALL; setOrientation rejects any other value.
     */
    private int mOrientation = 0;
    /**
     * Reused for every child in a draw pass instead of allocating a Rect per item.
     */
    private Rect mBounds = new Rect();

    public MiddleDividerItemDecoration(Context mContext, int mOrientation) {
        TypedArray ta = mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = ta.getDrawable(0);
        // A missing theme attribute only logs; drawing and offsets stay off until setDrawable
        // supplies a drawable.
        if (mDivider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }

        // The TypedArray must be recycled once the drawable has been read from it.
        ta.recycle();
        setOrientation(mOrientation);
    }

    public void setDividerColor(int color) {
        if (mDivider != null) {
            // SRC_ATOP paints the color over the drawable's opaque pixels, keeping its shape; a
            // drawable set later through setDrawable does not get this tint.
            mDivider.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL && orientation != ALL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }

        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }

        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && mDivider != null) {
            switch (mOrientation) {
                case VERTICAL:
                    drawVertical(c, parent);
                    break;
                case ALL:
                    drawVertical(c, parent);
                    drawHorizontal(c, parent);
                    break;
                default:
                    drawHorizontal(c, parent);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        final boolean clipToPading = parent.getClipToPadding(); // 裁剪到padding处
        // With clipToPadding the lines span only the area inside the padding and the canvas is
        // clipped to it; otherwise they run the full width.
        if (clipToPading) {
            left = parent.getPaddingLeft();// 竖直方向的水平距离
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        int childCount = parent.getChildCount();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Drops the last row from the count. Example: 7 children with span 3 give remainder 1,
            // leaving 6, so the loop draws under children 0 to 4, rows one and two; 6 children
            // leave 3, so it draws under children 0 and 1.
            int remainder = childCount % ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (remainder == 0) {
                //需要画分隔线
                childCount = childCount - ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            } else {
                childCount = childCount - remainder;
            }
        }
        // Every line is full width, so one draw per row is enough and extra draws for the same row
        // land in the same place.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            if (child == null) break;
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the translation makes the line follow an item during animations; the line
            // fills the divider height ending at the decorated bottom, which includes the space
            // reserved by getItemOffsets.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // 如果clipToPadding为True，divider的绘制区域将不跨越padding值
        final boolean clipToPadding = parent.getClipToPadding();
        if (clipToPadding) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        int childCount = parent.getChildCount();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Only the first row's children are used: with span 3 the loop draws after children 0
            // and 1, and each line runs the full height, separating the columns.
            childCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // With fewer children than the span, e.g. 1 child and span 3, getChildAt returns null
            // and the loop ends.
            if (child == null) break;
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);

            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // ALL also takes the else branch, so in that mode no space is reserved below items and the
        // bottom lines fall within the items' own area.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
