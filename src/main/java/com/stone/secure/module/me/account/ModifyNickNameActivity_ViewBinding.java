/*
 * Connects the nickname screen's bound fields and its click method to views. The constructor finds
 * each required view by id, casts it and stores it on the target. Clicks on the clear and save
 * views go through debouncing listeners into click(). unbind reverses all of this by nulling the
 * fields and detaching both listeners. It may run once; a second call throws
 * IllegalStateException.
 */
package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
    private ModifyNickNameActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f090343;

    private View view7f090781;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
        // Uses the activity window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ll_clear, "field 'll_clear' and method 'click'");
        target.ll_clear = Utils.castView(view, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
        view7f090343 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches click() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.tv_err_tip = Utils.findRequiredViewAsType(source, R.id.tv_err_tip, "field 'tv_err_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'click'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view7f090781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNickNameActivity target = this.target;
        // target is cleared right after this check, which is what makes a repeated unbind fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_clear = null;
        target.et_account = null;
        target.tv_err_tip = null;
        target.tv_save = null;
        target.iv_delete = null;

        view7f090343.setOnClickListener(null);
        view7f090343 = null;
        view7f090781.setOnClickListener(null);
        view7f090781 = null;
    }
}
