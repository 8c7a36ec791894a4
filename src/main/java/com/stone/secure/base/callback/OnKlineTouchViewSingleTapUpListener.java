/*
 * One no-argument callback fired on a single tap.
 */
package com.stone.secure.base.callback;

public interface OnKlineTouchViewSingleTapUpListener {
    /**
     * K线单击事件监听
     */
   void onSingleTapUp();
}
