/*
 * Binds PhotoSelectActivity's viewpager field from a root view, by default the window's decor
 * view, and clears it on unbind. A missing or mistyped view makes binding throw, and calling
 * unbind twice throws because target is already null.
 */
package com.stone.secure.module.feedback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PhotoSelectActivity_ViewBinding implements Unbinder {
  private PhotoSelectActivity target;

  public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
