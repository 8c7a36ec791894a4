/*
 * Connects the views of an inflated layout to a CollegeFragment and later disconnects them. The
 * constructor looks up each view by id in the source view, casts it and stores it in a field of
 * the fragment, or registers a click listener on it, or both. Every listener forwards the click to
 * the fragment's single onClick method. Views that carry a listener are also kept in this object
 * so that unbind can detach their listeners. Unbind undoes all of this and can be called only
 * once.
 */
package com.stone.secure.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;
import com.stone.secure.view.EverydayUnscrambleView;
import com.stone.secure.view.RoundImageView;
import com.stone.secure.view.danmu.DanmuView;

public class CollegeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses null
   * to detect a second call.
   */
  private CollegeFragment target;

  /**
   * Views with a click listener, held only so unbind can remove the listener. Several of these,
   * such as flDanmuView and tvReportView, have no matching field in the fragment.
   */
  private View ivMsgView;
  private View iv24ServiceView;
  private View tvFlashView;
  private View ivBannerView;
  private View flDanmuView;
  private View tvReportView;
  private View tvAdvancedView;
  private View tvInteractionView;
  private View tvMoreJpView;
  private View flJjView;
  private View tvMoreJjView;
  private View tvQuizView;

  /**
   * Every id used below must resolve inside source. Utils.findRequiredView throws an
   * IllegalStateException naming the field or method if a view is missing, and castView throws if
   * the view is not of the expected class. A failure part way through leaves the earlier
   * assignments and listeners in place.
   */
  public CollegeFragment_ViewBinding(final CollegeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, so it lists both the field and
    // the method that needed this view.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    // DebouncingOnClickListener drops further clicks until it has re-enabled itself on a later
    // main-thread pass. This stops a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same onClick, so that method must tell the
        // sources apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_24Service, "field 'iv24Service' and method 'onClick'");
    target.iv24Service = Utils.castView(view, R.id.iv_24Service, "field 'iv24Service'", ImageView.class);
    iv24ServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are assigned to fields only and get no listener, so unbind clears the field but
    // has no listener to remove.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_flash, "field 'tvFlash' and method 'onClick'");
    target.tvFlash = Utils.castView(view, R.id.tv_flash, "field 'tvFlash'", TextView.class);
    tvFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewJp = Utils.findRequiredViewAsType(source, R.id.viewJp, "field 'viewJp'", EverydayUnscrambleView.class);
    target.ivJj = Utils.findRequiredViewAsType(source, R.id.ivJj, "field 'ivJj'", RoundImageView.class);
    target.tvJjTitle = Utils.findRequiredViewAsType(source, R.id.tvJjTitle, "field 'tvJjTitle'", TextView.class);
    target.tvJjTime = Utils.findRequiredViewAsType(source, R.id.tvJjTime, "field 'tvJjTime'", TextView.class);
    target.danmuView = Utils.findRequiredViewAsType(source, R.id.danmu_view, "field 'danmuView'", DanmuView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // fl_danmu is bound for its click only, and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.fl_danmu, "method 'onClick'");
    flDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advanced, "method 'onClick'");
    tvAdvancedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interaction, "method 'onClick'");
    tvInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreJp, "method 'onClick'");
    tvMoreJpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flJj, "method 'onClick'");
    flJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreJj, "method 'onClick'");
    tvMoreJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quiz, "method 'onClick'");
    tvQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor by clearing every fragment field and then every listener and saved
   * view.
   */
  @Override
  public void unbind() {
    CollegeFragment target = this.target;
    // A second unbind fails here instead of clearing fields that may already belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the fragment's fields, so the guard above holds even if
    // a later step throws.
    this.target = null;

    target.ivMsg = null;
    target.iv24Service = null;
    target.rlTop = null;
    target.tvFlash = null;
    target.viewJp = null;
    target.ivJj = null;
    target.tvJjTitle = null;
    target.tvJjTime = null;
    target.danmuView = null;
    target.ivBanner = null;
    target.ivLive = null;
    target.llLive = null;
    target.refreshlayout = null;
    target.nestedScrollView = null;

    // Each anonymous listener holds a reference to the fragment. Removing the listeners drops that
    // reference from the views, so a view that outlives the fragment does not keep it in memory.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    iv24ServiceView.setOnClickListener(null);
    iv24ServiceView = null;
    tvFlashView.setOnClickListener(null);
    tvFlashView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    flDanmuView.setOnClickListener(null);
    flDanmuView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvAdvancedView.setOnClickListener(null);
    tvAdvancedView = null;
    tvInteractionView.setOnClickListener(null);
    tvInteractionView = null;
    tvMoreJpView.setOnClickListener(null);
    tvMoreJpView = null;
    flJjView.setOnClickListener(null);
    flJjView = null;
    tvMoreJjView.setOnClickListener(null);
    tvMoreJjView = null;
    tvQuizView.setOnClickListener(null);
    tvQuizView = null;
  }
}
