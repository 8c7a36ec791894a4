/*
 * Wires an UpdateVersionDialog to its layout by finding its four views and attaching click
 * handlers to the close image and the update button. The one-argument constructor passes the
 * dialog's decor view to the two-argument one, which does all of the lookups. unbind reverses
 * this: it nulls the dialog's fields, detaches both listeners, and accepts only one call.
 */
package com.stone.secure.module.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
  private UpdateVersionDialog target;

  /**
   * Keeps the close image so unbind can remove its click listener; view7f0900d3 does the same for
   * the update button.
   */
  private View view7f090212;

  private View view7f0900d3;

  @UiThread
  public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target) {
    // The decor view is the root for every lookup, so the dialog's content view must already be
    // set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVersionDialog_ViewBinding(final UpdateVersionDialog target, View source) {
    this.target = target;

    View view;
    target.updateInfoText = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'updateInfoText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'versionText'", TextView.class);
    // One lookup serves both the closeImage field and the closeDialog handler; the description
    // string names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_dialog_close, "field 'closeImage' and method 'closeDialog'");
    target.closeImage = Utils.castView(view, R.id.img_dialog_close, "field 'closeImage'", ImageView.class);
    view7f090212 = view;
    // The debouncing listener drops repeated taps that arrive before the main loop runs again, so
    // one quick double tap triggers closeDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.invisibleView = Utils.findRequiredViewAsType(source, R.id.invisible_view, "field 'invisibleView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'gotoUpdate'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionDialog target = this.target;
    // Clearing target before the other work makes a second unbind call throw here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInfoText = null;
    target.versionText = null;
    target.closeImage = null;
    target.invisibleView = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes once unbind has run.
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
