/*
 * Fills WindVaneDialog's ten annotated view fields from a view tree and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view, while the
 * two-argument one searches whatever root it is given. Each lookup is required: a missing id or
 * wrong view type throws at bind time, and the message names the field.
 */
package com.stone.secure.module.trade.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class WindVaneDialog_ViewBinding implements Unbinder {
  private WindVaneDialog target;

  @UiThread
  public WindVaneDialog_ViewBinding(WindVaneDialog target) {
    // The decor view holds the content only after setContentView, so this form works only once the
    // dialog's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WindVaneDialog_ViewBinding(WindVaneDialog target, View source) {
    this.target = target;

    // Each id is looked up from the given root and cast to the field's view type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_calculation_content = Utils.findRequiredViewAsType(source, R.id.tv_calculation_content, "field 'tv_calculation_content'", TextView.class);
    target.tv_calculation_title = Utils.findRequiredViewAsType(source, R.id.tv_calculation_title, "field 'tv_calculation_title'", TextView.class);
    target.tv_null_more_title = Utils.findRequiredViewAsType(source, R.id.tv_null_more_title, "field 'tv_null_more_title'", TextView.class);
    target.tv_bearish = Utils.findRequiredViewAsType(source, R.id.tv_bearish, "field 'tv_bearish'", TextView.class);
    target.tv_neutral = Utils.findRequiredViewAsType(source, R.id.tv_neutral, "field 'tv_neutral'", TextView.class);
    target.tv_see_more = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tv_see_more'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.line_neutral = Utils.findRequiredViewAsType(source, R.id.line_neutral, "field 'line_neutral'", LinearLayout.class);
    target.ll_dialog_content = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'll_dialog_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindVaneDialog target = this.target;
    // unbind can run once; a second call throws IllegalStateException because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field of the dialog is null, so the dialog's code must not touch
    // these views afterwards.
    target.tv_title = null;
    target.tv_calculation_content = null;
    target.tv_calculation_title = null;
    target.tv_null_more_title = null;
    target.tv_bearish = null;
    target.tv_neutral = null;
    target.tv_see_more = null;
    target.iv_close = null;
    target.line_neutral = null;
    target.ll_dialog_content = null;
  }
}
