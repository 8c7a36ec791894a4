/*
 * Connects the integral screen's views to fields of a MyIntegralActivity and routes clicks on six
 * of them to that activity's single onClick method. The constructor looks up each view by id under
 * a root view and casts it to the field's type. For each clickable view it keeps the view in a
 * private field and installs a listener. unbind reverses this: it nulls every field it set on the
 * target and detaches every listener. It must therefore run once, after construction; a second
 * call throws.
 */
package com.stone.secure.module.me.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;
import com.stone.secure.view.CircleProgress;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private MyIntegralActivity target;

    /**
     * Views that received a click listener, kept here so unbind can remove each listener after the
     * target's own fields are nulled. The prize-wheel view has no matching field on the target, so
     * this is the only reference to it.
     */
    private View tvIntegralDetailsView;
    private View ivBackView;
    private View ivIssueView;
    private View tvUpgradeView;
    private View tvGoldPointView;
    private View tvPrizeWheelView;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's inflated content.
     */
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, and the quoted
     * description names the field or method in that error message. Binding stops at the first
     * failure, and fields set before it stay set.
     */
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
        target.tvCurrentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tvCurrentIntegral'", TextView.class);
        target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast, so the field and the listener share one instance.
        View view = Utils.findRequiredView(source, R.id.tv_integral_details, "field 'tvIntegralDetails' and method 'onClick'");
        target.tvIntegralDetails = Utils.castView(view, R.id.tv_integral_details, "field 'tvIntegralDetails'", TextView.class);
        tvIntegralDetailsView = view;
        // The debouncing listener ignores a click that arrives right after another one. Otherwise
        // it forwards the clicked view to target.onClick, which tells views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.rvGetIntegral = Utils.findRequiredViewAsType(source, R.id.rv_getIntegral, "field 'rvGetIntegral'", RecyclerView.class);
        target.rvConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.rv_consumeIntegral, "field 'rvConsumeIntegral'", RecyclerView.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_issue, "field 'ivIssue' and method 'onClick'");
        target.ivIssue = Utils.castView(view2, R.id.iv_issue, "field 'ivIssue'", ImageView.class);
        ivIssueView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.percentCircleProgress = Utils.findRequiredViewAsType(source, R.id.percentCircleProgress, "field 'percentCircleProgress'", CircleProgress.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_detail1, "field 'tvDetail1'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvUpgrade' and method 'onClick'");
        target.tvUpgrade = Utils.castView(view3, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
        tvUpgradeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_goldPoint, "field 'tvGoldPoint' and method 'onClick'");
        target.tvGoldPoint = Utils.castView(view4, R.id.tv_goldPoint, "field 'tvGoldPoint'", TextView.class);
        tvGoldPointView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llHeadGg = Utils.findRequiredViewAsType(source, R.id.ll_head_bg, "field 'llHeadGg'", LinearLayout.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail2, "field 'tvDetail2'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.tvDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_detail3, "field 'tvDetail3'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", NestedScrollView.class);
        // Bound only for its click; no activity field receives this view.
        View view5 = Utils.findRequiredView(source, R.id.tv_prizeWheel, "method 'onClick'");
        tvPrizeWheelView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyIntegralActivity target = this.target;
        // Copying to a local and clearing the field first makes a second call fail with this
        // exception instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields drops its references into the view tree.
        target.tvCurrentLevel = null;
        target.tvCurrentIntegral = null;
        target.tvDiscounts = null;
        target.tvDescription = null;
        target.tvIntegral = null;
        target.tvIntegralDetails = null;
        target.rlInfo = null;
        target.rvGetIntegral = null;
        target.rvConsumeIntegral = null;
        target.ivBack = null;
        target.ivIssue = null;
        target.percentCircleProgress = null;
        target.refreshLayout = null;
        target.tvTitle1 = null;
        target.tvDetail1 = null;
        target.tvUpgrade = null;
        target.tvGoldPoint = null;
        target.llHeadGg = null;
        target.tvTitle2 = null;
        target.tvDetail2 = null;
        target.tvTitle3 = null;
        target.tvDetail3 = null;
        target.mScrollView = null;

        // Removing each listener also drops its anonymous class, which holds the activity.
        tvIntegralDetailsView.setOnClickListener(null);
        tvIntegralDetailsView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivIssueView.setOnClickListener(null);
        ivIssueView = null;
        tvUpgradeView.setOnClickListener(null);
        tvUpgradeView = null;
        tvGoldPointView.setOnClickListener(null);
        tvGoldPointView = null;
        tvPrizeWheelView.setOnClickListener(null);
        tvPrizeWheelView = null;
    }
}
