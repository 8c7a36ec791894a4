/*
 * Binds the fragment's two view fields to views found by id in the inflated layout, failing at
 * once if either is missing or of another type. unbind clears them again.
 */
package com.stone.secure.module.interactive;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.SlidingTabLayout;

public class InteractiveFragment_ViewBinding implements Unbinder {
  private InteractiveFragment target;

  public InteractiveFragment_ViewBinding(InteractiveFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InteractiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
