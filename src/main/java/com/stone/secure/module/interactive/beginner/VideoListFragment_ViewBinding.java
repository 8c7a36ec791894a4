/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout from the given root view, throwing
 * during construction if either id is missing, and nulls both in unbind. A second unbind throws
 * IllegalStateException, because the first call clears target.
 */
package com.stone.secure.module.interactive.beginner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRfresh = Utils.findRequiredViewAsType(source, R.id.smartRfresh, "field 'smartRfresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRfresh = null;
  }
}
