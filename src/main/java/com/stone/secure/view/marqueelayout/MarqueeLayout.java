/*
 * Cycles through one-row child views on ViewFlipper's timer, sliding each row up out of view while
 * the next slides in from below. setAdapter fills the children from a MarqueeLayoutAdapter and
 * stops the timer, and start must be called to run it again.
 */
package com.stone.secure.view.marqueelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 垂直滚动公告板：一次显示一条，每3秒向上滚出一条、滚入下一条，循环往复。
 */
public class MarqueeLayout extends ViewFlipper {

    /**
     * Milliseconds between flips; each slide takes 500ms.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // The incoming row moves from one height below into place, and the outgoing row from its
        // place to one height above, so both travel upward together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    // Moves by fractions of the view's own height.
    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the rows with the adapter's and stops scrolling until start is called.
     */
    public void setAdapter(MarqueeLayoutAdapter adapter) {
        stopFlipping();
        removeAllViews();
        // Every row is inflated at once and kept; no views are recycled.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * A single row stays still.
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
