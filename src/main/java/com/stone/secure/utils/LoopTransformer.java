/*
 * Shrinks ViewPager pages vertically as they move away from the center. position is clamped to
 * [-1, 1], and height scales linearly from 1 at the center to MIN_SCALE one page away; position
 * 0.5 gives 0.95. Width always stays 1.
 */
package com.stone.secure.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class LoopTransformer implements ViewPager.PageTransformer {

  private static final float MIN_SCALE = 0.9f;

  @Override public void transformPage(View page, float position) {
    if (position < -1) {
      position = -1;
    } else if (position > 1) {
      position = 1;
    }
    float tempScale = position < 0 ? 1 + position : 1 - position;

    float slope = 0.1f;
    // 线性缩放：中间页为 1，两侧页面缩到 MIN_SCALE
    float scaleValue = MIN_SCALE + tempScale * slope;

    page.setScaleX(1);
    page.setScaleY(scaleValue);
  }
}
