/*
 * Connects PhoneVerifyActivity's view fields and its onClick handler to views looked up by id, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * root for every lookup.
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

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
    private PhoneVerifyActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewObtainCode;
    private View viewComplete;

    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
        this.target = target;

        View view;
        // Lookup fails with an error if the id is missing; the description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onClick'");
        target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
        viewObtainCode = view;
        // The debouncing listener drops a second click that comes right after the first, so a
        // double tap does not start two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These inputs only get field references and no listeners.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etFirmePwd = Utils.findRequiredViewAsType(source, R.id.et_firme_pwd, "field 'etFirmePwd'", EditText.class);
    }

    @Override
    public void unbind() {
        PhoneVerifyActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvObtainCode = null;
        target.btnComplete = null;
        target.etCode = null;
        target.etNewPwd = null;
        target.etFirmePwd = null;

        viewObtainCode.setOnClickListener(null);
        viewObtainCode = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
