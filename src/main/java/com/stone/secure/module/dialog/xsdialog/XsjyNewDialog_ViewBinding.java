/*
 * Fills the dialog's seven view fields by id and clears them again when unbound. The one-argument
 * constructor searches the dialog window's decor view; the two-argument one searches a given view.
 * Each lookup throws if the id is missing or the view has another type, so the searched hierarchy
 * must contain all seven views.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class XsjyNewDialog_ViewBinding implements Unbinder {
  private XsjyNewDialog target;

  public XsjyNewDialog_ViewBinding(XsjyNewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public XsjyNewDialog_ViewBinding(XsjyNewDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.single_button_layout = Utils.findRequiredViewAsType(source, R.id.single_button_layout, "field 'single_button_layout'", RelativeLayout.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
  }

  @Override
  public void unbind() {
    XsjyNewDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing; target is nulled first so the
    // binding holds no reference to the dialog afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvBottomTip = null;
    target.tvContent = null;
    target.single_button_layout = null;
    target.tv_center = null;
  }
}
