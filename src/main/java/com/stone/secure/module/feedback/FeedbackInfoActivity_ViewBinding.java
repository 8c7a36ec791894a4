/*
 * Binds FeedbackInfoActivity's annotated view fields by looking up each id in a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the root, so it must run after the layout is set. A missing id or a wrong view type
 * makes findRequiredViewAsType throw, with the quoted field name in the message. unbind may run
 * only once; a second call throws because target has already been cleared.
 */
package com.stone.secure.module.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class FeedbackInfoActivity_ViewBinding implements Unbinder {
  private FeedbackInfoActivity target;

  public FeedbackInfoActivity_ViewBinding(FeedbackInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackInfoActivity_ViewBinding(FeedbackInfoActivity target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tv_recontent = Utils.findRequiredViewAsType(source, R.id.tv_recontent, "field 'tv_recontent'", TextView.class);
    target.img_success = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'img_success'", ImageView.class);
    target.rl_reback = Utils.findRequiredViewAsType(source, R.id.rl_reback, "field 'rl_reback'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_content = null;
    target.recycleview = null;
    target.tv_recontent = null;
    target.img_success = null;
    target.rl_reback = null;
  }
}
