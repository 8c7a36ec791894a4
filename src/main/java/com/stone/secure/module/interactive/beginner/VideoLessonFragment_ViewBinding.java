/*
 * Assigns the fragment's tab bar and ViewPager from the given root view, throwing during
 * construction if either id is missing, and nulls both in unbind. Unbinding twice throws
 * IllegalStateException, because the first call clears target.
 */
package com.stone.secure.module.interactive.beginner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.IndicatorTabBar;

public class VideoLessonFragment_ViewBinding implements Unbinder {
  private VideoLessonFragment target;

  public VideoLessonFragment_ViewBinding(VideoLessonFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", IndicatorTabBar.class);
    target.viewpagerVideo = Utils.findRequiredViewAsType(source, R.id.viewpager_video, "field 'viewpagerVideo'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpagerVideo = null;
  }
}
