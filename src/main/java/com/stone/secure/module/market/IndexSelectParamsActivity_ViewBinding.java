/*
 * Wires IndexSelectParamsActivity's annotated fields to views found in a source view and routes
 * both button clicks to its onClick. The constructor does the lookups and attaches listeners.
 * unbind clears the fields and detaches the listeners, and it may run only once.
 */
package com.stone.secure.module.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class IndexSelectParamsActivity_ViewBinding implements Unbinder {
  private IndexSelectParamsActivity target;

  /**
   * Both clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296410;

  private View view2131296408;

  public IndexSelectParamsActivity_ViewBinding(IndexSelectParamsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public IndexSelectParamsActivity_ViewBinding(final IndexSelectParamsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.params_contanier = Utils.findRequiredViewAsType(source, R.id.params_contanier, "field 'params_contanier'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    view2131296410 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; both buttons call the same onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recovery, "field 'bt_recovery' and method 'onClick'");
    target.bt_recovery = Utils.castView(view, R.id.bt_recovery, "field 'bt_recovery'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexSelectParamsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_prompt = null;
    target.params_contanier = null;
    target.bt_save = null;
    target.bt_recovery = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
