package com.stone.secure.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

/**
 * Binds the views of an EverydayUnscrambleView and routes clicks on both clJp containers to its
 * onViewClicked; unbind() undoes this once.
 */
public class EverydayUnscrambleView_ViewBinding implements Unbinder {
  private EverydayUnscrambleView target;

  private View clJp1View;

  private View clJp2View;

  public EverydayUnscrambleView_ViewBinding(EverydayUnscrambleView target) {
    // The view itself is the search root, so every id below must sit inside its own hierarchy.
    this(target, target);
  }

  public EverydayUnscrambleView_ViewBinding(final EverydayUnscrambleView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold all of these ids.
    target.tvJpDay1 = Utils.findRequiredViewAsType(source, R.id.tvJpDay1, "field 'tvJpDay1'", TextView.class);
    target.tvJpTime1 = Utils.findRequiredViewAsType(source, R.id.tvJpTime1, "field 'tvJpTime1'", TextView.class);
    target.llJp1 = Utils.findRequiredViewAsType(source, R.id.llJp1, "field 'llJp1'", LinearLayout.class);
    target.tvJpSymbol1 = Utils.findRequiredViewAsType(source, R.id.tvJpSymbol1, "field 'tvJpSymbol1'", TextView.class);
    target.tvJpPress1 = Utils.findRequiredViewAsType(source, R.id.tvJpPress1, "field 'tvJpPress1'", TextView.class);
    target.tvJpTearing1 = Utils.findRequiredViewAsType(source, R.id.tvJpTearing1, "field 'tvJpTearing1'", TextView.class);
    target.llJpNum1 = Utils.findRequiredViewAsType(source, R.id.llJpNum1, "field 'llJpNum1'", LinearLayout.class);
    target.tvJpStatus1 = Utils.findRequiredViewAsType(source, R.id.tvJpStatus1, "field 'tvJpStatus1'", TextView.class);
    target.tvJpSell1 = Utils.findRequiredViewAsType(source, R.id.tvJpSell1, "field 'tvJpSell1'", TextView.class);
    target.tvJpBuy1 = Utils.findRequiredViewAsType(source, R.id.tvJpBuy1, "field 'tvJpBuy1'", TextView.class);
    // Kept in clJp1View so unbind() can still reach the view after target.clJp1 has been nulled.
    view = Utils.findRequiredView(source, R.id.clJp1, "field 'clJp1' and method 'onViewClicked'");
    target.clJp1 = Utils.castView(view, R.id.clJp1, "field 'clJp1'", ConstraintLayout.class);
    clJp1View = view;
    // The debouncing listener ignores a repeat click posted before the previous one has been
    // handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJpDay2 = Utils.findRequiredViewAsType(source, R.id.tvJpDay2, "field 'tvJpDay2'", TextView.class);
    target.tvJpTime2 = Utils.findRequiredViewAsType(source, R.id.tvJpTime2, "field 'tvJpTime2'", TextView.class);
    target.llJp2 = Utils.findRequiredViewAsType(source, R.id.llJp2, "field 'llJp2'", LinearLayout.class);
    target.tvJpSymbol2 = Utils.findRequiredViewAsType(source, R.id.tvJpSymbol2, "field 'tvJpSymbol2'", TextView.class);
    target.tvJpPress2 = Utils.findRequiredViewAsType(source, R.id.tvJpPress2, "field 'tvJpPress2'", TextView.class);
    target.tvJpTearing2 = Utils.findRequiredViewAsType(source, R.id.tvJpTearing2, "field 'tvJpTearing2'", TextView.class);
    target.llJpNum2 = Utils.findRequiredViewAsType(source, R.id.llJpNum2, "field 'llJpNum2'", LinearLayout.class);
    target.tvJpStatus2 = Utils.findRequiredViewAsType(source, R.id.tvJpStatus2, "field 'tvJpStatus2'", TextView.class);
    target.tvJpSell2 = Utils.findRequiredViewAsType(source, R.id.tvJpSell2, "field 'tvJpSell2'", TextView.class);
    target.tvJpBuy2 = Utils.findRequiredViewAsType(source, R.id.tvJpBuy2, "field 'tvJpBuy2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clJp2, "field 'clJp2' and method 'onViewClicked'");
    target.clJp2 = Utils.castView(view, R.id.clJp2, "field 'clJp2'", ConstraintLayout.class);
    clJp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EverydayUnscrambleView target = this.target;
    // A second unbind() throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    target.tvJpDay1 = null;
    target.tvJpTime1 = null;
    target.llJp1 = null;
    target.tvJpSymbol1 = null;
    target.tvJpPress1 = null;
    target.tvJpTearing1 = null;
    target.llJpNum1 = null;
    target.tvJpStatus1 = null;
    target.tvJpSell1 = null;
    target.tvJpBuy1 = null;
    target.clJp1 = null;
    target.tvJpDay2 = null;
    target.tvJpTime2 = null;
    target.llJp2 = null;
    target.tvJpSymbol2 = null;
    target.tvJpPress2 = null;
    target.tvJpTearing2 = null;
    target.llJpNum2 = null;
    target.tvJpStatus2 = null;
    target.tvJpSell2 = null;
    target.tvJpBuy2 = null;
    target.clJp2 = null;

    // Goes through the saved views, since the target fields were already set to null.
    clJp1View.setOnClickListener(null);
    clJp1View = null;
    clJp2View.setOnClickListener(null);
    clJp2View = null;
  }
}
