/*
 * Looks up each view of RealTimeAskEditView by id inside a source view and stores it in the
 * matching target field. The lookup fails if a view is absent or of the wrong type. unbind nulls
 * those fields again.
 */
package com.stone.secure.module.interactive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class RealTimeAskEditView_ViewBinding implements Unbinder {
  private RealTimeAskEditView target;

  public RealTimeAskEditView_ViewBinding(RealTimeAskEditView target) {
    // Uses the target as its own source, so ids are searched in the view's own inflated hierarchy.
    this(target, target);
  }

  public RealTimeAskEditView_ViewBinding(RealTimeAskEditView target, View source) {
    this.target = target;

    target.viewMongolia = Utils.findRequiredView(source, R.id.view_mongolia, "field 'viewMongolia'");
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvSumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
  }

  @Override
  public void unbind() {
    RealTimeAskEditView target = this.target;
    // Clearing is allowed only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMongolia = null;
    target.edit = null;
    target.tvTip = null;
    target.tvSumbit = null;
  }
}
