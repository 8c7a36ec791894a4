/*
 * Binds the coupon fragment's list, refresh layout, two count labels and two title labels from a
 * given root view by id. Each lookup throws if the view is missing or of the wrong type. unbind
 * nulls all six fields and the target; a second call throws IllegalStateException.
 */
package com.stone.secure.module.me.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    /**
     * There is only this two-argument form, so the caller must supply the fragment's inflated root
     * to search. No click listeners are set, so unbind has none to remove.
     */
    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTookCount = Utils.findRequiredViewAsType(source, R.id.tvTookCount, "field 'mTvTookCount'", TextView.class);
        target.mTvTakeCount = Utils.findRequiredViewAsType(source, R.id.tvTakeCount, "field 'mTvTakeCount'", TextView.class);
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second call hit the check above.
        this.target = null;

        // Nulling the fields stops the fragment holding on to views after unbind.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvTookCount = null;
        target.mTvTakeCount = null;
        target.tvLeftTitle = null;
        target.tvRightTitle = null;
    }
}
