/*
 * Binds FAQActivity's views by id and routes clicks on six of them to its onClick method, using
 * ButterKnife's helper classes. The constructor looks up each view under the given source, stores
 * it in the activity's field, and keeps its own reference to every clickable view. unbind later
 * uses those references to detach the listeners and clears all the fields. unbind can succeed only
 * once per binding.
 */
package com.stone.secure.module.me.faq;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  private View tvSearchView;
  private View tvIntegralFaqView;
  private View tvGoldPointFaqView;
  private View tvLevelFaqView;
  private View tvHelpCenterView;
  private View tvManualSolutionView;

  /**
   * Uses the activity window's decor view as the root, so lookups cover the whole window content.
   */
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout change that drops one of these views fails here at bind time.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Kept so unbind can remove the listener after the activity's field has been nulled.
    tvSearchView = view;
    // The listener suppresses rapid repeat taps and forwards the tapped view, so onClick can tell
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_faq, "field 'tvIntegralFaq' and method 'onClick'");
    target.tvIntegralFaq = Utils.castView(view, R.id.tv_integral_faq, "field 'tvIntegralFaq'", TextView.class);
    tvIntegralFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goldPoint_faq, "field 'tvGoldPointFaq' and method 'onClick'");
    target.tvGoldPointFaq = Utils.castView(view, R.id.tv_goldPoint_faq, "field 'tvGoldPointFaq'", TextView.class);
    tvGoldPointFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_faq, "field 'tvLevelFaq' and method 'onClick'");
    target.tvLevelFaq = Utils.castView(view, R.id.tv_level_faq, "field 'tvLevelFaq'", TextView.class);
    tvLevelFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_helpCenter, "field 'tvHelpCenter' and method 'onClick'");
    target.tvHelpCenter = Utils.castView(view, R.id.tv_helpCenter, "field 'tvHelpCenter'", TextView.class);
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views take no clicks, so they are only looked up, cast and assigned.
    target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.rvFaqList = Utils.findRequiredViewAsType(source, R.id.rv_faq_list, "field 'rvFaqList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_solution, "field 'tvManualSolution' and method 'onClick'");
    target.tvManualSolution = Utils.castView(view, R.id.tv_manual_solution, "field 'tvManualSolution'", TextView.class);
    tvManualSolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.tvSearch = null;
    target.tvIntegralFaq = null;
    target.tvGoldPointFaq = null;
    target.tvLevelFaq = null;
    target.tvHelpCenter = null;
    target.tvSecondaryTitle = null;
    target.llGuide = null;
    target.llCenter = null;
    target.rvFaqList = null;
    target.tvManualSolution = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvIntegralFaqView.setOnClickListener(null);
    tvIntegralFaqView = null;
    tvGoldPointFaqView.setOnClickListener(null);
    tvGoldPointFaqView = null;
    tvLevelFaqView.setOnClickListener(null);
    tvLevelFaqView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;
    tvManualSolutionView.setOnClickListener(null);
    tvManualSolutionView = null;
  }
}
