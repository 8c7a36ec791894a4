/*
 * Binding helper for TopicCardView. The constructor looks up each annotated field's view by id in
 * the source view and assigns it, and unbind sets those fields back to null.
 */
package com.stone.secure.view.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class TopicCardView_ViewBinding implements Unbinder {
  private TopicCardView target;

  @UiThread
  public TopicCardView_ViewBinding(TopicCardView target) {
    // Uses the card itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public TopicCardView_ViewBinding(TopicCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCardView target = this.target;
    // Target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivHead1 = null;
    target.ivHead3 = null;
  }
}
