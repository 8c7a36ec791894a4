/*
 * Connects CalendarFragment's date label, list and empty view, and sends both day buttons to
 * onClick, all looked up under the fragment's root view. unbind drops the fields and listeners and
 * throws if run twice.
 */
package com.stone.secure.module.news;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  private View tvPreDayView;
  private View tvNextDayView;

  /**
   * Only a root-view constructor exists, since a fragment has no window of its own to search.
   */
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The day buttons are not fields, so only their click listeners are attached and the views are
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pre_day, "method 'onClick'");
    tvPreDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_day, "method 'onClick'");
    tvNextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
    // second release.
    this.target = null;

    target.tvDate = null;
    target.listView = null;
    target.tvEmpty = null;

    tvPreDayView.setOnClickListener(null);
    tvPreDayView = null;
    tvNextDayView.setOnClickListener(null);
    tvNextDayView = null;
  }
}
