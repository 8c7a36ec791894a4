/*
 * Binds the settings screen's views to fields of a SettingActivity and routes clicks from twelve
 * views to the activity's single onClick method, then undoes all of it in unbind. The one-argument
 * constructor uses the activity window's decor view as the search root. The two-argument
 * constructor looks up each view by id with findRequiredView, which fails if the id is absent, and
 * casts it to the field's type. Each clickable view is also kept in a private field so that unbind
 * can detach its listener later. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in; set back to null by unbind, where it also serves as
     * the already-unbound flag.
     */
    private SettingActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the last two of these have
     * no matching activity field.
     */
    private View tvChangePsdClickView;
    private View tvScreenSettingClickView;
    private View tvClearCacheClickView;
    private View tvAboutUsClickView;
    private View tvLoginOutClickView;
    private View isRegisterClickView;
    private View flUpgradeClickView;
    private View flMessageClickView;
    private View tvEditClickView;
    private View tvCancellationClickView;
    private View loginSettingClickView;
    private View setColorSchemeClickView;

    /**
     * Searches the whole window, so the layout must already be inflated, or the first required
     * lookup fails.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message thrown when the id is missing or the
        // view has another type.
        view = Utils.findRequiredView(source, R.id.tv_change_psd, "field 'tvChangePsd' and method 'onClick'");
        target.tvChangePsd = Utils.castView(view, R.id.tv_change_psd, "field 'tvChangePsd'", TextView.class);
        tvChangePsdClickView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view passes itself here, so onClick has to tell the views apart by
                // their ids.
                target.onClick(p0);
            }
        });
        // Bound as a plain View, with no cast and no listener.
        target.changePsdLine = Utils.findRequiredView(source, R.id.change_psd_line, "field 'changePsdLine'");
        view = Utils.findRequiredView(source, R.id.tv_screen_setting, "field 'tvScreenSetting' and method 'onClick'");
        // Cast to LinearLayout rather than TextView, so the activity field must be declared with a
        // compatible type or the cast fails.
        target.tvScreenSetting = Utils.castView(view, R.id.tv_screen_setting, "field 'tvScreenSetting'", LinearLayout.class);
        tvScreenSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache' and method 'onClick'");
        target.tvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
        tvClearCacheClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
        target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
        tvAboutUsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for a display-only view that
        // gets no listener.
        target.tvGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_go_setting, "field 'tvGoSetting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
        target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
        tvLoginOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tvCash'", TextView.class);
        // The layout id iv_is_registe_psd fills the isRegister ImageView field, which is clickable
        // as well.
        view = Utils.findRequiredView(source, R.id.iv_is_registe_psd, "field 'isRegister' and method 'onClick'");
        target.isRegister = Utils.castView(view, R.id.iv_is_registe_psd, "field 'isRegister'", ImageView.class);
        isRegisterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These ToggleButton and TextView fields are bound without any click listener here.
        target.isOffen = Utils.findRequiredViewAsType(source, R.id.switch_is_offen, "field 'isOffen'", ToggleButton.class);
        target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
        target.tvUpgradeDec = Utils.findRequiredViewAsType(source, R.id.tv_updrade_dec, "field 'tvUpgradeDec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_upgrade, "field 'flUpgrade' and method 'onClick'");
        target.flUpgrade = Utils.castView(view, R.id.fl_upgrade, "field 'flUpgrade'", FrameLayout.class);
        flUpgradeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The snake-case field fl_message pairs with the camel-case click holder
        // flMessageClickView.
        view = Utils.findRequiredView(source, R.id.fl_message, "field 'fl_message' and method 'onClick'");
        target.fl_message = Utils.castView(view, R.id.fl_message, "field 'fl_message'", FrameLayout.class);
        flMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_settingcontent = Utils.findRequiredViewAsType(source, R.id.ll_settingcontent, "field 'll_settingcontent'", LinearLayout.class);
        target.tv_show_color_scheme = Utils.findRequiredViewAsType(source, R.id.tv_show_color_scheme, "field 'tv_show_color_scheme'", TextView.class);
        // R.id.tvEdit is a camel-case id, unlike most ids in this layout; the lookup is still
        // required.
        view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tvEdit,"field 'tvEdit'",TextView.class);
        tvEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail,"field 'tvEmail'", TextView.class);
        target.tgSubscribe = Utils.findRequiredViewAsType(source, R.id.tgSubscribe,"field 'tgSubscribe'", ToggleButton.class);
        target.switchIsMsg = Utils.findRequiredViewAsType(source, R.id.switch_is_msg,"field 'switchIsMsg'", ToggleButton.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew,"field 'tvNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancellation,"field 'tvCancellation' and method 'onClick'");
        target.tvCancellation = Utils.castView(view,R.id.tvCancellation, "field 'tvCancellation'", TextView.class);
        tvCancellationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for clicks only: the description names no field, and no activity field receives
        // this view.
        view = Utils.findRequiredView(source, R.id.tv_login_setting,"method 'onClick'");
        loginSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same click-only binding as above; it is held only in setColorSchemeClickView.
        view = Utils.findRequiredView(source, R.id.tv_set_color_scheme,"method 'onClick'");
        setColorSchemeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases every reference taken in the constructor; calling it twice throws.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeat call fails fast at the check above.
        this.target = null;

        // Nulls every activity field the constructor set, so the activity no longer holds views
        // after unbinding.
        target.tvChangePsd = null;
        target.changePsdLine = null;
        target.tvScreenSetting = null;
        target.tvClearCache = null;
        target.tvAboutUs = null;
        target.tvGoSetting = null;
        target.tvLoginOut = null;
        target.tvCash = null;
        target.isRegister = null;
        target.isOffen = null;
        target.tvUpgrade = null;
        target.tvUpgradeDec = null;
        target.flUpgrade = null;
        target.fl_message = null;
        target.ll_settingcontent = null;
        target.tv_show_color_scheme = null;
        target.tvEdit = null;
        target.tvEmail = null;
        target.tgSubscribe = null;
        target.switchIsMsg = null;
        target.tvNew = null;
        target.tvCancellation = null;

        // The anonymous listeners capture target, so each view's listener is removed before the
        // reference to the view is dropped.
        tvChangePsdClickView.setOnClickListener(null);
        tvChangePsdClickView = null;
        tvScreenSettingClickView.setOnClickListener(null);
        tvScreenSettingClickView = null;
        tvClearCacheClickView.setOnClickListener(null);
        tvClearCacheClickView = null;
        tvAboutUsClickView.setOnClickListener(null);
        tvAboutUsClickView = null;
        tvLoginOutClickView.setOnClickListener(null);
        tvLoginOutClickView = null;
        isRegisterClickView.setOnClickListener(null);
        isRegisterClickView = null;
        flUpgradeClickView.setOnClickListener(null);
        flUpgradeClickView = null;
        flMessageClickView.setOnClickListener(null);
        flMessageClickView = null;
        tvEditClickView.setOnClickListener(null);
        tvEditClickView = null;
        tvCancellationClickView.setOnClickListener(null);
        tvCancellationClickView = null;
        loginSettingClickView.setOnClickListener(null);
        loginSettingClickView = null;
        setColorSchemeClickView.setOnClickListener(null);
        setColorSchemeClickView = null;
    }
}
