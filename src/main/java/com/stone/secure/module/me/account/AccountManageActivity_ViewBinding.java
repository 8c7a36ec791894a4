/*
 * Connects AccountManageActivity to its layout: each bound field is looked up by id in the source
 * view and assigned, and seven of those views also get a debounced click listener that forwards to
 * the activity's onClick. The clickable views are kept in this object's own fields, because unbind
 * needs them to detach the listeners after the activity's fields are nulled. unbind may run only
 * once per binding; a second call throws.
 */
package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as already cleared.
     */
    private AccountManageActivity target;

    /**
     * Saved copies of the seven clickable views, used solely to remove their listeners in unbind.
     */
    private View layoutPersonalView;
    private View tvBankNewsView;
    private View tvAccountLevelView;
    private View rlNicknameView;
    private View rlHeaderView;
    private View rlWechatAccountView;
    private View tvChangePhoneView;

    public AccountManageActivity_ViewBinding(AccountManageActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tv_wechat_account = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tv_wechat_account'", TextView.class);
        target.tvPersonalNotice = Utils.findRequiredViewAsType(source, R.id.tvPersonalNotice, "field 'tvPersonalNotice'", TextView.class);
        target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
        target.ivPersonalInfoNext = Utils.findRequiredViewAsType(source, R.id.ivPersonalInfoNext, "field 'ivPersonalInfoNext'", ImageView.class);
        View view;
        // For clickable views the lookup and the cast are split so the same view can be stored in
        // the activity field and also kept here for its listener.
        view = Utils.findRequiredView(source, R.id.layout_personal, "field 'layoutPersonal' and method 'onClick'");
        target.layoutPersonal = Utils.castView(view, R.id.layout_personal, "field 'layoutPersonal'", ConstraintLayout.class);
        layoutPersonalView = view;
        // DebouncingOnClickListener drops rapid repeat clicks; every clickable view forwards to
        // the single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_news, "field 'tvBankNews' and method 'onClick'");
        target.tvBankNews = Utils.castView(view, R.id.tv_bank_news, "field 'tvBankNews'", TextView.class);
        tvBankNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_level, "field 'tvAccountLevel' and method 'onClick'");
        target.tvAccountLevel = Utils.castView(view, R.id.tv_account_level, "field 'tvAccountLevel'", TextView.class);
        tvAccountLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivNicknameNext = Utils.findRequiredViewAsType(source, R.id.iv_nickname_next, "field 'ivNicknameNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onClick'");
        target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
        rlNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivHeader is looked up by the id tv_header and must be an ImageView.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'ivHeader'", ImageView.class);
        target.ivHeaderNext = Utils.findRequiredViewAsType(source, R.id.iv_header_next, "field 'ivHeaderNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onClick'");
        target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        rlHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wechat_account, "field 'rlWechatAccount' and method 'onClick'");
        target.rlWechatAccount = Utils.castView(view, R.id.rl_wechat_account, "field 'rlWechatAccount'", RelativeLayout.class);
        rlWechatAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onClick'");
        target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
        tvChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountManageActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.tv_wechat_account = null;
        target.tvPersonalNotice = null;
        target.tvPersonal = null;
        target.ivPersonalInfoNext = null;
        target.layoutPersonal = null;
        target.tvBankNews = null;
        target.tvAccountLevel = null;
        target.tvNickname = null;
        target.ivNicknameNext = null;
        target.rlNickname = null;
        target.ivHeader = null;
        target.ivHeaderNext = null;
        target.rlHeader = null;
        target.ivNext = null;
        target.rlWechatAccount = null;
        target.tvChangePhone = null;

        // Listeners are removed through the views saved at bind time, because the activity's
        // references were just nulled; each saved view is then dropped.
        layoutPersonalView.setOnClickListener(null);
        layoutPersonalView = null;
        tvBankNewsView.setOnClickListener(null);
        tvBankNewsView = null;
        tvAccountLevelView.setOnClickListener(null);
        tvAccountLevelView = null;
        rlNicknameView.setOnClickListener(null);
        rlNicknameView = null;
        rlHeaderView.setOnClickListener(null);
        rlHeaderView = null;
        rlWechatAccountView.setOnClickListener(null);
        rlWechatAccountView = null;
        tvChangePhoneView.setOnClickListener(null);
        tvChangePhoneView = null;
    }
}
