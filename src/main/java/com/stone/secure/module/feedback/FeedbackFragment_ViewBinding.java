/*
 * Connects FeedbackFragment's annotated fields to views in the inflated layout, and sends clicks
 * on the type row, the time row and the submit button to the fragment's single onClick. The three
 * clicked views are kept so unbind can remove their listeners and null every field. A second
 * unbind fails.
 */
package com.stone.secure.module.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View rlTypeView;
  private View rlTimeView;
  private View btnSubmitView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required one: a missing id or wrong view type fails here, and the quoted
    // text names the field in the error.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClick'");
    rlTypeView = view;
    // Debounced listener, so rapid repeated taps do not each reach onClick, for example a double
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // Clearing target first makes any second unbind call throw, rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.et_feedback = null;
    target.et_phone = null;
    target.tv_type = null;
    target.tv_time = null;
    target.ll_phone = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
