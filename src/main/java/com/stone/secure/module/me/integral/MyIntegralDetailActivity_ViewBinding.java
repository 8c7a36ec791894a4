/*
 * Wires MyIntegralDetailActivity's view fields to views in a layout and sends clicks on six of
 * them to the activity's onClick. The constructor looks up each view by resource id, casts it,
 * stores it on the target and keeps a private reference to each clickable view. unbind later reads
 * those references to detach listeners, so it must run after construction and only once. Lookups
 * use ButterKnife's required variants, so a missing id fails during construction rather than
 * leaving a field null.
 */
package com.stone.secure.module.me.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class MyIntegralDetailActivity_ViewBinding implements Unbinder {
    private MyIntegralDetailActivity target;
    /**
     * Each one is kept only so unbind can clear the listener set in the constructor, and it holds
     * the same view as the matching target field.
     */
    private View view7f09024c;
    private View view7f09078d;
    private View view7f090778;
    private View view7f090764;
    private View view7f0907ae;
    private View view7f09066e;

    /**
     * Binds against the activity's window decor view, so it must be called after the content view
     * is set, or the required lookups find nothing.
     */
    public MyIntegralDetailActivity_ViewBinding(MyIntegralDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyIntegralDetailActivity_ViewBinding(final MyIntegralDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09024c = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has handled, so
        // a double tap reaches onClick once. All six listeners call the same onClick, which has to
        // tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one step and get no private reference,
        // because unbind has no listener to remove from them.
        target.ivIssue = Utils.findRequiredViewAsType(source, R.id.iv_issue, "field 'ivIssue'", ImageView.class);
        target.rbGetIntegral = Utils.findRequiredViewAsType(source, R.id.rb_get_integral, "field 'rbGetIntegral'", RadioButton.class);
        target.rbUseIntegral = Utils.findRequiredViewAsType(source, R.id.rb_use_integral, "field 'rbUseIntegral'", RadioButton.class);
        target.rgIntegral = Utils.findRequiredViewAsType(source, R.id.rg_integral, "field 'rgIntegral'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onClick'");
        target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
        view7f09078d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        view7f090778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onClick'");
        target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
        view7f090764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_startDate, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
        view7f0907ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
        view7f09066e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind call reaches
        // the null check and throws instead of clearing twice.
        MyIntegralDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivIssue = null;
        target.rbGetIntegral = null;
        target.rbUseIntegral = null;
        target.rgIntegral = null;
        target.tvSelectType = null;
        target.tvReset = null;
        target.tvQuery = null;
        target.rlIntegral = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.refreshLayout = null;

        // Listeners come off through the stored views, not through the target fields, because
        // those fields were set to null just above.
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f09078d.setOnClickListener(null);
        view7f09078d = null;
        view7f090778.setOnClickListener(null);
        view7f090778 = null;
        view7f090764.setOnClickListener(null);
        view7f090764 = null;
        view7f0907ae.setOnClickListener(null);
        view7f0907ae = null;
        view7f09066e.setOnClickListener(null);
        view7f09066e = null;
    }
}
