/*
 * ButterKnife binder that fills DragFloatActionView's text, close-button and icon-container fields
 * by resource id, throwing if an id is missing from the bound view. No listeners are attached
 * here, since the view sets its own in initView, so unbind only clears the three fields and throws
 * if called twice.
 */
package com.stone.secure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class DragFloatActionView_ViewBinding implements Unbinder {
  private DragFloatActionView target;

  public DragFloatActionView_ViewBinding(DragFloatActionView target) {
    this(target, target);
  }

  public DragFloatActionView_ViewBinding(DragFloatActionView target, View source) {
    this.target = target;

    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'tvIcon'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.ivCancle, "field 'ivCancle'", ImageView.class);
    target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layoutIcon, "field 'layoutIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DragFloatActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.ivCancle = null;
    target.layoutIcon = null;
  }
}
