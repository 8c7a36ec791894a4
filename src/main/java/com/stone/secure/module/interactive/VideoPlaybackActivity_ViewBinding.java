/*
 * Binds the activity's player view into customPlayer and sets it back to null on unbind. The
 * single-argument constructor uses the window's decor view as the root to search, and a second
 * unbind throws because target is already cleared.
 */
package com.stone.secure.module.interactive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.CustomPlayer;

public class VideoPlaybackActivity_ViewBinding implements Unbinder {
  private VideoPlaybackActivity target;

  public VideoPlaybackActivity_ViewBinding(VideoPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlaybackActivity_ViewBinding(VideoPlaybackActivity target, View source) {
    this.target = target;

    target.customPlayer = Utils.findRequiredViewAsType(source, R.id.customPlayer, "field 'customPlayer'", CustomPlayer.class);
  }

  @Override
  public void unbind() {
    VideoPlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customPlayer = null;
  }
}
