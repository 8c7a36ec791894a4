/*
 * Connects the rate screen's four text views and its rate list to the activity's fields, and
 * clears them on unbind. Every lookup is required, so a missing id or a wrong view type fails at
 * bind time.
 */
package com.stone.secure.module.me.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class WithdrawMoneyRateActivity_ViewBinding implements Unbinder {
    private WithdrawMoneyRateActivity target;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    public WithdrawMoneyRateActivity_ViewBinding(WithdrawMoneyRateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawMoneyRateActivity_ViewBinding(WithdrawMoneyRateActivity target, View source) {
        this.target = target;

        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvUsHk = Utils.findRequiredViewAsType(source, R.id.tv_us_hk, "field 'tvUsHk'", TextView.class);
        target.tvUsCny = Utils.findRequiredViewAsType(source, R.id.tv_us_cny, "field 'tvUsCny'", TextView.class);
        target.tvHkCny = Utils.findRequiredViewAsType(source, R.id.tv_hk_cny, "field 'tvHkCny'", TextView.class);
        target.rvRateList = Utils.findRequiredViewAsType(source, R.id.rv_rateList, "field 'rvRateList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WithdrawMoneyRateActivity target = this.target;
        // A second call throws; clearing target first is what makes any later call detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvToday = null;
        target.tvUsHk = null;
        target.tvUsCny = null;
        target.tvHkCny = null;
        target.rvRateList = null;
    }
}
