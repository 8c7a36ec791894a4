/*
 * Connects AboutUsActivity to its layout: the constructor looks up the version text view and the
 * four clickable rows in the source view, and each row forwards its clicks to target.onClick
 * through a DebouncingOnClickListener. unbind clears the field and the listeners and may run only
 * once.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View tvProductIntroduceView;
  private View tvAgreementView;
  private View tvPrivacyPolicyView;

  private View tvFeedbackView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, naming the field or method
    // in its message.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_introduce, "method 'onClick'");
    tvProductIntroduceView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;

    tvProductIntroduceView.setOnClickListener(null);
    tvProductIntroduceView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}
