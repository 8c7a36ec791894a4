// Stands in for codbking DatePicker's com.codbking.widget.view.WheelView (not served).
// A vertical wheel: the rows come from a WheelGeneralAdapter, the middle row is the current item, and
// dragging moves it one row per row height.
package com.codbking.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codbking.widget.genview.WheelGeneralAdapter;

public class WheelView extends View {
    /** Rows shown at once; the middle one is the current item. */
    private static final int VISIBLE_ITEMS = 5;

    private WheelGeneralAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int textColor;
    private int selectTextColor;
    private boolean colorsSet;

    private int itemHeight;
    /** How far the rows are dragged from their rest position, in px; down is positive. */
    private float scrollingOffset;
    private float lastY;
    /** The row views of the last draw, passed back to the adapter as convertView. */
    private final View[] rowViews = new View[VISIBLE_ITEMS + 2];
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xffe0e0e0);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelGeneralAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollingOffset = 0;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Colors the rows' text: textColor for the others, selectTextColor for the current item.
     */
    public void setSelectTextColor(int textColor, int selectTextColor) {
        this.textColor = textColor;
        this.selectTextColor = selectTextColor;
        colorsSet = true;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * An index outside the items is ignored, unless the wheel is cyclic, where it wraps.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = wrap(index, count);
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        return ((index % count) + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (itemHeight == 0 && getItemsCount() > 0) {
            View row = getRowView(0, 0, width);
            itemHeight = row.getMeasuredHeight();
        }
        int wanted = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * The adapter's view for the item, measured to the given width.
     */
    private View getRowView(int slot, int index, int width) {
        View row = adapter.getItem(index, rowViews[slot]);
        rowViews[slot] = row;
        if (row.getLayoutParams() == null) {
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return row;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = wrap(index, count);
            }
            View row = getRowView(i + half, index, width);
            if (colorsSet) {
                applyTextColor(row, i == 0 ? selectTextColor : textColor);
            }
            row.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerTop + i * itemHeight + scrollingOffset);
            canvas.clipRect(0, 0, width, itemHeight);
            row.draw(canvas);
            canvas.restore();
        }
        // Lines above and below the current item.
        canvas.drawLine(getPaddingLeft(), centerTop, getWidth() - getPaddingRight(), centerTop, linePaint);
        canvas.drawLine(getPaddingLeft(), centerTop + itemHeight, getWidth() - getPaddingRight(), centerTop + itemHeight, linePaint);
    }

    private static void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextColor(group.getChildAt(i), color);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The rows come to rest on the current item.
                scrollingOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the rows by dy px. Past half a row the current item changes; without cycling the first
     * and last item stop the wheel.
     */
    private void drag(float dy) {
        int count = getItemsCount();
        scrollingOffset += dy;
        while (scrollingOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
            currentItem = wrap(currentItem - 1, count);
            scrollingOffset -= itemHeight;
        }
        while (scrollingOffset < -itemHeight / 2f && (cyclic || currentItem < count - 1)) {
            currentItem = wrap(currentItem + 1, count);
            scrollingOffset += itemHeight;
        }
        if (!cyclic) {
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (currentItem == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        invalidate();
    }
}
