/*
 * Binds BonusActivity's views and clicks to its layout and releases them again. The constructor
 * looks each view up by id under source, requiring it to exist and to be of the declared type, and
 * stores it in the matching activity field. For the six clickable views it also sets a listener
 * that forwards the click to BonusActivity.onClick and keeps the view in a private field. unbind
 * nulls the activity's fields, then detaches and drops those six listeners; it can run only once.
 */
package com.stone.secure.module.me.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

/**
 * Implements Unbinder so the owner can release every view reference it set.
 */
public class BonusActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private BonusActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View ivIssueView;
    private View tvHandNumDetailView;
    private View tvImmediateExchangeView;
    private View llDonationDetailsView;
    private View llCashingRecordView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public BonusActivity_ViewBinding(BonusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BonusActivity_ViewBinding(final BonusActivity target, View source) {
        this.target = target;


        View view;
        // The text names the field and method that need this id and ends up in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // Reuses the view found above and casts it to ImageView, failing with the field name if
        // the type differs.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing listener: a burst of taps is delivered as one click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_issue, "field 'ivIssue' and method 'onClick'");
        target.ivIssue = Utils.castView(view, R.id.iv_issue, "field 'ivIssue'", ImageView.class);
        ivIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.tvExchangeUsd = Utils.findRequiredViewAsType(source, R.id.tv_exchange_usd, "field 'tvExchangeUsd'", TextView.class);
        target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        target.tvHandNum = Utils.findRequiredViewAsType(source, R.id.tv_handNum, "field 'tvHandNum'", TextView.class);
        // Same lookup, cast and click forwarding as for iv_back; the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_handNum_detail, "field 'tvHandNumDetail' and method 'onClick'");
        target.tvHandNumDetail = Utils.castView(view, R.id.tv_handNum_detail, "field 'tvHandNumDetail'", TextView.class);
        tvHandNumDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHandExChangeNum = Utils.findRequiredViewAsType(source, R.id.tv_hand_exChangeNum, "field 'tvHandExChangeNum'", TextView.class);
        target.tvConvertibleAmount = Utils.findRequiredViewAsType(source, R.id.tv_convertibleAmount, "field 'tvConvertibleAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_immediate_exchange, "field 'tvImmediateExchange' and method 'onClick'");
        target.tvImmediateExchange = Utils.castView(view, R.id.tv_immediate_exchange, "field 'tvImmediateExchange'", TextView.class);
        tvImmediateExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvExchangeInfo = Utils.findRequiredViewAsType(source, R.id.tv_exchangeInfo, "field 'tvExchangeInfo'", TextView.class);
        target.tvDonationDetails = Utils.findRequiredViewAsType(source, R.id.tv_donation_details, "field 'tvDonationDetails'", TextView.class);
        target.tvLin1 = Utils.findRequiredViewAsType(source, R.id.tv_lin1, "field 'tvLin1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_donationDetails, "field 'llDonationDetails' and method 'onClick'");
        target.llDonationDetails = Utils.castView(view, R.id.ll_donationDetails, "field 'llDonationDetails'", LinearLayout.class);
        llDonationDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCashingRecord = Utils.findRequiredViewAsType(source, R.id.tv_cashingRecord, "field 'tvCashingRecord'", TextView.class);
        target.tvLin2 = Utils.findRequiredViewAsType(source, R.id.tv_lin2, "field 'tvLin2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_cashingRecord, "field 'llCashingRecord' and method 'onClick'");
        target.llCashingRecord = Utils.castView(view, R.id.ll_cashingRecord, "field 'llCashingRecord'", LinearLayout.class);
        llCashingRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both record lists and their containers are bound here; BonusActivity.setViewState
        // toggles the containers' visibility.
        target.rvDonationDetails = Utils.findRequiredViewAsType(source, R.id.rv_donationDetails, "field 'rvDonationDetails'", RecyclerView.class);
        target.llList1 = Utils.findRequiredViewAsType(source, R.id.ll_list1, "field 'llList1'", LinearLayout.class);
        target.rvCashingRecord = Utils.findRequiredViewAsType(source, R.id.rv_cashingRecord, "field 'rvCashingRecord'", RecyclerView.class);
        target.llList2 = Utils.findRequiredViewAsType(source, R.id.ll_list2, "field 'llList2'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llHeadGg = Utils.findRequiredViewAsType(source, R.id.ll_head_bg, "field 'llHeadGg'", LinearLayout.class);
    }

    /**
     * Releases all bindings: activity fields first, then click listeners.
     */
    @Override
    public void unbind() {
        BonusActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be freed with the layout even if the activity object
        // lives on.
        target.ivBack = null;
        target.ivIssue = null;
        target.tvExchangeUsd = null;
        target.tvMyCash = null;
        target.tvRemainingTime = null;
        target.tvHandNum = null;
        target.tvHandNumDetail = null;
        target.tvHandExChangeNum = null;
        target.tvConvertibleAmount = null;
        target.tvImmediateExchange = null;
        target.tvExchangeInfo = null;
        target.tvDonationDetails = null;
        target.tvLin1 = null;
        target.llDonationDetails = null;
        target.tvCashingRecord = null;
        target.tvLin2 = null;
        target.llCashingRecord = null;
        target.rvDonationDetails = null;
        target.llList1 = null;
        target.rvCashingRecord = null;
        target.llList2 = null;
        target.mScrollView = null;
        target.refreshLayout = null;
        target.llHeadGg = null;

        // Removing the listener drops the anonymous class that holds the activity, then the saved
        // view reference is dropped too.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivIssueView.setOnClickListener(null);
        ivIssueView = null;
        tvHandNumDetailView.setOnClickListener(null);
        tvHandNumDetailView = null;
        tvImmediateExchangeView.setOnClickListener(null);
        tvImmediateExchangeView = null;
        llDonationDetailsView.setOnClickListener(null);
        llDonationDetailsView = null;
        llCashingRecordView.setOnClickListener(null);
        llCashingRecordView = null;
    }
}
