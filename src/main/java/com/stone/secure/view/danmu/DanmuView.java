/*
 * Animates bullet comments across the view by redrawing every frame. onDraw moves each on-screen
 * Item left by elapsed time times mSpeed, drops the ones fully past the left edge, calls addItems
 * to start new ones, paints each as a dark rounded pill with white text, and posts the next frame.
 * Items go into rows that fit the view's height, and mNextIndex walks the data list in a cycle.
 * setData resets the run for a new list. cleanDanMu nulls the list, so onDraw returns before
 * posting another frame.
 */
package com.stone.secure.view.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕：每条"名字：内容"从右向左匀速飘过，按行排开，数据放完后从头再来。
 */
public class DanmuView extends View {

    /**
     * The constructor turns this into mSpeed, pixels per millisecond, through SysUtil.dpTopx
     * divided by 1000; if that gives 120, mSpeed is 0.12 and a 100ms frame moves 12 pixels.
     */
    private static final float SPEED_DP_PER_SECOND = 60;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    /**
     * Rows are 32dp high and hold 24dp pills, with 10dp of padding each side of the text and a
     * 30dp gap behind the last item in a row.
     */
    private final float mRowHeight;
    private final float mItemHeight;
    private final float mPadding;
    private final float mGap;
    private final float mSpeed;

    /**
     * setData compares this by reference; null means there is nothing to play.
     */
    private ArrayList<DanmuBean> mDatas;
    // 下一条要放的数据
    private int mNextIndex;
    private final List<Item> mItems = new ArrayList<>();
    /**
     * 0 marks the first frame after a reset, which moves nothing.
     */
    private long mLastFrameTime;

    private static class Item {
        String text;
        /**
         * Row index from the top; x is the pill's left edge and width includes the padding on both
         * sides.
         */
        int row;
        float x;
        float width;
    }

    public DanmuView(Context context) {
        this(context, null);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(SysUtil.dpTopx(13));
        mBgPaint.setColor(0x66000000);
        mRowHeight = SysUtil.dpTopx(32);
        mItemHeight = SysUtil.dpTopx(24);
        mPadding = SysUtil.dpTopx(10);
        mGap = SysUtil.dpTopx(30);
        mSpeed = SysUtil.dpTopx(SPEED_DP_PER_SECOND) / 1000f;
    }

    /**
     * Starts playing the list. Giving the list that is already playing again changes nothing, so
     * it may be called on every scroll.
     */
    public void setData(ArrayList<DanmuBean> datas) {
        // Only the same list object is skipped; a new list with equal contents restarts from its
        // first item.
        if (datas == mDatas) {
            return;
        }
        mDatas = datas;
        mNextIndex = 0;
        mItems.clear();
        mLastFrameTime = 0;
        invalidate();
    }

    /**
     * Stops and clears the screen; setData starts again.
     */
    public void cleanDanMu() {
        mDatas = null;
        mItems.clear();
        invalidate();
    }

    private int rowCount() {
        // Never fewer than one row; a height of 100 with rows of 32 gives 3.
        return Math.max(1, (int) (getHeight() / mRowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also stops posting frames, so the animation resumes only after a later
        // invalidate, such as the one in setData.
        if (mDatas == null || mDatas.isEmpty() || getWidth() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A long pause (e.g. off screen) does not make the items jump.
        long elapsed = mLastFrameTime == 0 ? 0 : Math.min(now - mLastFrameTime, 100);
        mLastFrameTime = now;

        Iterator<Item> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            item.x -= elapsed * mSpeed;
            // Removed only once the right edge passes 0, that is, fully off the left side.
            if (item.x + item.width < 0) {
                iterator.remove();
            }
        }
        addItems();

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The rows are stacked in the middle, with the leftover height split above and below.
        float rowTop = (getHeight() - rowCount() * mRowHeight) / 2f;
        for (Item item : mItems) {
            float top = rowTop + item.row * mRowHeight + (mRowHeight - mItemHeight) / 2f;
            mRectF.set(item.x, top, item.x + item.width, top + mItemHeight);
            canvas.drawRoundRect(mRectF, mItemHeight / 2f, mItemHeight / 2f, mBgPaint);
            // Centres the text vertically in the pill; ascent is negative, so subtracting half of
            // ascent plus descent puts the baseline below the centre.
            float baseline = mRectF.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(item.text, item.x + mPadding, baseline, mTextPaint);
        }
        postInvalidateOnAnimation();
    }

    /**
     * A row takes the next item once its last item is fully in view plus a gap. An empty row
     * starts its item a third of the width further right for each row above, so rows don't move
     * in step.
     */
    private void addItems() {
        int rows = rowCount();
        for (int row = 0; row < rows; row++) {
            // -1 marks an empty row; otherwise tail is the right edge of the row's rightmost item.
            float tail = -1;
            for (Item item : mItems) {
                if (item.row == row) {
                    tail = Math.max(tail, item.x + item.width);
                }
            }
            // Width 1000 and gap 60: a tail at 950 waits, while a tail at 940 lets a new item
            // start at x 1000.
            if (tail > getWidth() - mGap) {
                continue;
            }
            DanmuBean bean = mDatas.get(mNextIndex);
            // Wraps to index 0 after the last entry, so the list repeats.
            mNextIndex = (mNextIndex + 1) % mDatas.size();
            Item item = new Item();
            item.text = bean.getName() + "：" + bean.getContent();
            item.row = row;
            item.width = mTextPaint.measureText(item.text) + mPadding * 2;
            // Empty row r starts at width times (1 + r/3); width 900 puts row 2's first item at
            // 1500.
            item.x = tail < 0 ? getWidth() + row * getWidth() / 3f : getWidth();
            mItems.add(item);
        }
    }
}
