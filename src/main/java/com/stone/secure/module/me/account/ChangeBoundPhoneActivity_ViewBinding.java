package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ChangeBoundPhoneActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
  private ChangeBoundPhoneActivity target;

  private View tvNextView;

  public ChangeBoundPhoneActivity_ViewBinding(ChangeBoundPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBoundPhoneActivity_ViewBinding(final ChangeBoundPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBoundPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
