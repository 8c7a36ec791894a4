/*
 * Connects the withdrawal screen's views to fields on the activity and routes clicks from two of
 * them to the activity's onClick; unbind undoes all of this. The constructor looks up each view by
 * id under source and casts it to the field's type. ButterKnife's required-view lookups throw when
 * an id is missing or has the wrong type. The two clickable views are also kept in fields of this
 * class, so unbind can still reach them to detach their listeners after it has nulled the
 * activity's fields. Build this once, after the layout is in place, and call unbind at most once.
 */
package com.stone.secure.module.me.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class WithdrawMoneyNextActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null means the bindings have already been
     * cleared.
     */
    private WithdrawMoneyNextActivity target;

    /**
     * These are kept apart from the activity's fields so unbind can remove the click listeners
     * even after those fields are set to null.
     */
    private View tvSendView;
    private View tvWithdrawalRequestView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set, or
     * every required lookup fails.
     */
    public WithdrawMoneyNextActivity_ViewBinding(WithdrawMoneyNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawMoneyNextActivity_ViewBinding(final WithdrawMoneyNextActivity target, View source) {
        this.target = target;

        target.canUseProveTitle = Utils.findRequiredViewAsType(source, R.id.can_use_prove_title, "field 'canUseProveTitle'", TextView.class);
        target.canUseProveValue = Utils.findRequiredViewAsType(source, R.id.can_use_prove_value, "field 'canUseProveValue'", TextView.class);
        target.canUseProveUnit = Utils.findRequiredViewAsType(source, R.id.can_use_prove_unit, "field 'canUseProveUnit'", TextView.class);
        target.withdrawalTitle = Utils.findRequiredViewAsType(source, R.id.withdrawal_title, "field 'withdrawalTitle'", TextView.class);
        target.withdrawalValue = Utils.findRequiredViewAsType(source, R.id.withdrawal_value, "field 'withdrawalValue'", EditText.class);
        target.withdrawalUnit = Utils.findRequiredViewAsType(source, R.id.withdrawal_unit, "field 'withdrawalUnit'", TextView.class);
        target.withdrawalNoticeHint = Utils.findRequiredViewAsType(source, R.id.withdrawal_notice_hint, "field 'withdrawalNoticeHint'", TextView.class);
        target.loginPasswordTitle = Utils.findRequiredViewAsType(source, R.id.login_password_title, "field 'loginPasswordTitle'", TextView.class);
        target.loginPasswordValue = Utils.findRequiredViewAsType(source, R.id.login_password_value, "field 'loginPasswordValue'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'etSmsCode'", EditText.class);
        // The view is fetched once as a plain View and then cast. The same object is both stored
        // in the field and given the listener. The description string names both the field and the
        // method, so a lookup error points at both.
        View view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // This listener debounces rapid repeated clicks. Both buttons call the same
        // target.onClick, so the activity must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawalPasswordNoticeHint = Utils.findRequiredViewAsType(source, R.id.withdrawal_password_notice_hint, "field 'withdrawalPasswordNoticeHint'", TextView.class);
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
        target.tvChargeReason = Utils.findRequiredViewAsType(source, R.id.tv_charge_reason, "field 'tvChargeReason'", TextView.class);
        target.llNext1 = Utils.findRequiredViewAsType(source, R.id.ll_next1, "field 'llNext1'", LinearLayout.class);
        // Reuses the local variable from the send button. By this point the earlier view is
        // already saved in tvSendView.
        view = Utils.findRequiredView(source, R.id.tv_withdrawal_request, "field 'tvWithdrawalRequest' and method 'onClick'");
        target.tvWithdrawalRequest = Utils.castView(view, R.id.tv_withdrawal_request, "field 'tvWithdrawalRequest'", Button.class);
        tvWithdrawalRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawalRootLayout = Utils.findRequiredViewAsType(source, R.id.withdrawal_root_layout, "field 'withdrawalRootLayout'", ScrollView.class);
    }

    @Override
    public void unbind() {
        WithdrawMoneyNextActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canUseProveTitle = null;
        target.canUseProveValue = null;
        target.canUseProveUnit = null;
        target.withdrawalTitle = null;
        target.withdrawalValue = null;
        target.withdrawalUnit = null;
        target.withdrawalNoticeHint = null;
        target.loginPasswordTitle = null;
        target.loginPasswordValue = null;
        target.etSmsCode = null;
        target.tvSend = null;
        target.withdrawalPasswordNoticeHint = null;
        target.tvCommission = null;
        target.tvChargeReason = null;
        target.llNext1 = null;
        target.tvWithdrawalRequest = null;
        target.withdrawalRootLayout = null;

        // Detaching the listeners drops the anonymous classes, which hold the activity through the
        // captured target.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvWithdrawalRequestView.setOnClickListener(null);
        tvWithdrawalRequestView = null;
    }
}
