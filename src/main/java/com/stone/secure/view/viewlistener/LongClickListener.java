/*
 * Callback pair for the start and the end of a long press on a view.
 */
package com.stone.secure.view.viewlistener;

import android.view.View;

/**
 * 长按下快捷操作
 */
public interface LongClickListener {
    void longClickBegin(View view);

    void longClickEnd(View view);
}
