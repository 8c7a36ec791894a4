/*
 * Connects ForgetPasswordActivity to its layout: it looks up the next button, the two edit texts
 * and the prompt text, assigns them to the activity's fields, and routes clicks on the button to
 * onClick. Only the button gets a listener, so only its view is kept for unbind. unbind clears the
 * activity's fields and detaches that listener, and it can run only once.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View view7f0900bf;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so construction fails if any of these ids is missing from
     * source.
     */
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no argument, so the clicked view is not passed on.
                target.onClick();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'etPhoneOrEmail'", EditText.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A null target marks a binding that was already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.etName = null;
        target.etPhoneOrEmail = null;
        target.tv_prompt = null;

        // Removing the listener drops the listener's reference to the activity.
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
    }
}
