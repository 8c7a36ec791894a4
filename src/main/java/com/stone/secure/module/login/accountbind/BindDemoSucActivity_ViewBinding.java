/*
 * Binds the two clickable views of BindDemoSucActivity to its fields, routes their clicks to its
 * onClick and releases them on unbind. The constructor looks up each view by id, casts it into the
 * activity's field and keeps the view for cleanup. It also sets a DebouncingOnClickListener on
 * each view. unbind may run only once: it clears the fields and listeners and nulls its own
 * references.
 */
package com.stone.secure.module.login.accountbind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class BindDemoSucActivity_ViewBinding implements Unbinder {
  private BindDemoSucActivity target;

  private View btnDownView;
  private View tvJumpView;

  public BindDemoSucActivity_ViewBinding(BindDemoSucActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindDemoSucActivity_ViewBinding(final BindDemoSucActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onClick'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BindDemoSucActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_down = null;
    target.tv_jump = null;

    // Removing the listeners stops clicks from reaching an activity that has been unbound.
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
