/*
 * Binds NoticeSettingActivity: tv_go_setting is stored on the activity and forwards taps to
 * onClick, and the row container plus six toggle buttons are found, type-checked and stored.
 * unbind clears every field, removes the tap listener and throws if called again.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View tvGoSettingView;

  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The one view with both a field and a click handler; a missing id throws with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_go_setting, "field 'tv_go_setting' and method 'onClick'");
    target.tv_go_setting = Utils.castView(view, R.id.tv_go_setting, "field 'tv_go_setting'", TextView.class);
    tvGoSettingView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The activity reaches its row toggles through this container by child position rather than
    // through the six fields below.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayout'", LinearLayout.class);
    target.tgStrategy = Utils.findRequiredViewAsType(source, R.id.tgStrategy, "field 'tgStrategy'", ToggleButton.class);
    target.tgTrading = Utils.findRequiredViewAsType(source, R.id.tgTrading, "field 'tgTrading'", ToggleButton.class);
    target.tgDipositWithdraw = Utils.findRequiredViewAsType(source, R.id.tgDipositWithdraw, "field 'tgDipositWithdraw'", ToggleButton.class);
    target.tgActivity = Utils.findRequiredViewAsType(source, R.id.tgActivity, "field 'tgActivity'", ToggleButton.class);
    target.tgSystem = Utils.findRequiredViewAsType(source, R.id.tgSystem, "field 'tgSystem'", ToggleButton.class);
    target.tgOther = Utils.findRequiredViewAsType(source, R.id.tgOther, "field 'tgOther'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // A repeated unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_setting = null;
    target.mLayout = null;
    target.tgStrategy = null;
    target.tgTrading = null;
    target.tgDipositWithdraw = null;
    target.tgActivity = null;
    target.tgSystem = null;
    target.tgOther = null;

    // Removing the listener drops its reference to the activity.
    tvGoSettingView.setOnClickListener(null);
    tvGoSettingView=null;
  }
}
