/*
 * Binds BeginnerActivity's views by id, wires the four guide images to its onClick, and reverses
 * all of this in unbind. The one-argument constructor searches the whole window through its decor
 * view, while the two-argument form searches the given root. It keeps its own references to the
 * clickable views, so unbind can still remove their listeners after the activity's fields are
 * cleared.
 */
package com.stone.secure.module.interactive.beginner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.IndicatorTabBar;

public class BeginnerActivity_ViewBinding implements Unbinder {
  private BeginnerActivity target;

  /**
   * These are held apart from the target's fields, which unbind nulls first, so the click
   * listeners can still be detached afterwards.
   */
  private View ivGuide1View;
  private View ivGuide2View;
  private View ivGuide3View;
  private View ivGuide4View;

  public BeginnerActivity_ViewBinding(BeginnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeginnerActivity_ViewBinding(final BeginnerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a layout missing any guide image stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_guide1, "field 'ivGuide1' and method 'onClick'");
    target.ivGuide1 = Utils.castView(view, R.id.iv_guide1, "field 'ivGuide1'", ImageView.class);
    ivGuide1View = view;
    // The debouncing listener ignores a second tap that lands before it re-enables itself on the
    // main thread, so a quick double tap opens the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide2, "field 'ivGuide2' and method 'onClick'");
    target.ivGuide2 = Utils.castView(view, R.id.iv_guide2, "field 'ivGuide2'", ImageView.class);
    ivGuide2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide3, "field 'ivGuide3' and method 'onClick'");
    target.ivGuide3 = Utils.castView(view, R.id.iv_guide3, "field 'ivGuide3'", ImageView.class);
    ivGuide3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide4, "field 'ivGuide4' and method 'onClick'");
    target.ivGuide4 = Utils.castView(view, R.id.iv_guide4, "field 'ivGuide4'", ImageView.class);
    ivGuide4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", IndicatorTabBar.class);
    target.llBeginner = Utils.findRequiredViewAsType(source, R.id.ll_beginner, "field 'llBeginner'", LinearLayout.class);
    target.fgVideo = Utils.findRequiredViewAsType(source, R.id.fg_video, "field 'fgVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BeginnerActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuide1 = null;
    target.ivGuide2 = null;
    target.ivGuide3 = null;
    target.ivGuide4 = null;
    target.tablayout = null;
    target.llBeginner = null;
    target.fgVideo = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    ivGuide1View.setOnClickListener(null);
    ivGuide1View = null;
    ivGuide2View.setOnClickListener(null);
    ivGuide2View = null;
    ivGuide3View.setOnClickListener(null);
    ivGuide3View = null;
    ivGuide4View.setOnClickListener(null);
    ivGuide4View = null;
  }
}
