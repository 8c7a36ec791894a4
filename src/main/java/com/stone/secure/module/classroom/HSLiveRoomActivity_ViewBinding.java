/*
 * Wires an HSLiveRoomActivity's views into its fields and sends taps on the send view to its
 * onClick, then clears all of it again in unbind. The one-argument constructor looks the views up
 * under the activity's window decor view. Each lookup must succeed, so a missing id or a view of
 * the wrong type fails at construction. unbind may run only once, after which the activity's view
 * fields are null.
 */
package com.stone.secure.module.classroom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.CustomPlayer;

public class HSLiveRoomActivity_ViewBinding implements Unbinder {
  private HSLiveRoomActivity target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View tvSendView;

  public HSLiveRoomActivity_ViewBinding(HSLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HSLiveRoomActivity_ViewBinding(final HSLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    target.customPlayer = Utils.findRequiredViewAsType(source, R.id.customPlayer, "field 'customPlayer'", CustomPlayer.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession after the first, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HSLiveRoomActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customPlayer = null;
    target.tvRoomInfo = null;
    target.recyclerView = null;
    target.etContent = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
