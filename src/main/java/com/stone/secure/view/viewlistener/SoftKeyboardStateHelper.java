/*
 * Detects the soft keyboard by listening to global layouts of the activity's content view and
 * comparing the visible window frame with the root view height. When the hidden part crosses a
 * quarter of that height, it flips isSoftKeyboardOpened and notifies the registered listeners.
 * With a null activity or no content view, it never registers and never reports.
 */
package com.stone.secure.view.viewlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软件盘监听
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Kept in insertion order. A listener added twice is notified twice, and null entries are
     * skipped at notify time.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private View activityRootView;
    private boolean isSoftKeyboardOpened;
    private int lastSoftKeyboardHeightInPx;

    public SoftKeyboardStateHelper(Activity activity) {
        super();
        if (activity == null) {
            return;
        }
        activityRootView = findContentView(activity);
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public SoftKeyboardStateHelper(Activity activity, boolean isSoftKeyboardOpened) {
        super();
        if (activity == null) {
            return;
        }
        activityRootView = findContentView(activity);
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Override
    public void onGlobalLayout() {
        // Example: with root height 2000 and a visible frame from 0 to 1200, heightDiff is 800,
        // which is above 500, so the keyboard counts as opened with height 800. It counts as
        // closed once heightDiff drops below 500, and exactly 500 changes nothing.
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);

        if (!isSoftKeyboardOpened && heightDiff > activityRootView.getRootView().getHeight() / 4) {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < activityRootView.getRootView().getHeight() / 4) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * Changes the flag without notifying. The next layout pass compares against this value, so
     * setting it wrongly can suppress the next open or close event.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;

    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    /**
     * Default value is zero (0)
     *
     * @return last saved keyboard height in px
     */
    public int getLastSoftKeyboardHeightInPx() {
        // Updated only when an open is reported and not cleared on close.
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }


    /**
     * The height is stored before the listeners run, so they can read it back through the getter.
     */
    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
