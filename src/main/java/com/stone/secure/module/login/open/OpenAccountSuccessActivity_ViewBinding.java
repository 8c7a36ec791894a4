/*
 * Connects OpenAccountSuccessActivity to its layout: it looks up four views by id, stores the
 * tvGoNext TextView in the activity field and routes clicks on all four to onViewClicked. The
 * views are kept so that unbind can remove the listeners and drop the references once; a second
 * call throws.
 */
package com.stone.secure.module.login.open;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class OpenAccountSuccessActivity_ViewBinding implements Unbinder {
  private OpenAccountSuccessActivity target;

  private View tvGoNextView;
  private View tvActivity1View;
  private View tvActivity2View;
  private View tvDemoActivity1View;

  public OpenAccountSuccessActivity_ViewBinding(OpenAccountSuccessActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OpenAccountSuccessActivity_ViewBinding(final OpenAccountSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these four
    // ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tvGoNext, "field 'tvGoNext' and method 'onViewClicked'");
    target.tvGoNext = Utils.castView(view, R.id.tvGoNext, "field 'tvGoNext'", TextView.class);
    tvGoNextView = view;
    // DebouncingOnClickListener drops further taps until the current click is handled, on top of
    // the activity disabling tvGoNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivity1, "method 'onViewClicked'");
    tvActivity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivity2, "method 'onViewClicked'");
    tvActivity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemoActivity1, "method 'onViewClicked'");
    tvDemoActivity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenAccountSuccessActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoNext = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    tvGoNextView.setOnClickListener(null);
    tvGoNextView = null;
    tvActivity1View.setOnClickListener(null);
    tvActivity1View = null;
    tvActivity2View.setOnClickListener(null);
    tvActivity2View = null;
    tvDemoActivity1View.setOnClickListener(null);
    tvDemoActivity1View = null;
  }
}
