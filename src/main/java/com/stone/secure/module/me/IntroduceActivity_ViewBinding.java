/*
 * Fills IntroduceActivity's icon view and three text views from a view tree and clears those
 * fields again in unbind, which throws if called a second time.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
    this.target = target;

    // Finds and type-checks in one call; a missing id or a view of another type throws here at
    // bind time instead of failing later on use.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.introduce_one = Utils.findRequiredViewAsType(source, R.id.introduce_one, "field 'introduce_one'", TextView.class);
    target.introduce_two = Utils.findRequiredViewAsType(source, R.id.introduce_two, "field 'introduce_two'", TextView.class);
    target.introduce_three = Utils.findRequiredViewAsType(source, R.id.introduce_three, "field 'introduce_three'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.introduce_one = null;
    target.introduce_two = null;
    target.introduce_three = null;
  }
}
