/*
 * Looks up three views by id under the given source view and stores them in MainActivity's fields;
 * each lookup throws if its id is missing or the view has another type. unbind is the counterpart
 * and may run only once per binding.
 */
package com.stone.secure.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.DragFloatRCView;

/**
 * Binds MainActivity's root layout, the floating chat view and the video strip. No listeners are
 * attached here, so unbind only nulls the fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the lookups
   * fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.activity_main = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activity_main'", RelativeLayout.class);
    target.dragFloatRCView = Utils.findRequiredViewAsType(source, R.id.viewDragFloat_RC, "field 'dragFloatRCView'", DragFloatRCView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_main = null;
    target.dragFloatRCView = null;
    target.llVideo = null;
  }
}
