/*
 * Binds six WechatInfoActivity fields to their views by id and sends clicks on ll_clear and
 * tv_save to the activity's click method through debouncing listeners. The single-argument
 * constructor searches the window's decor view. unbind nulls the fields, detaches both listeners,
 * and throws if it is called a second time.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class WechatInfoActivity_ViewBinding implements Unbinder {
    private WechatInfoActivity target;
    /**
     * Kept so unbind can remove the listeners, which capture the activity.
     */
    private View llClearClickView;
    private View tvSaveClickView;

    public WechatInfoActivity_ViewBinding(WechatInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WechatInfoActivity_ViewBinding(final WechatInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id or a wrong view type fails here with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.ll_clear,"field 'll_clear' and method 'click'");
        target.ll_clear = Utils.castView(view, R.id.ll_clear,"field 'll_clear'", LinearLayout.class);
        llClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These views are bound for display only and get no listener.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account,"field 'et_account'", EditText.class);
        target.tv_err_tip = Utils.findRequiredViewAsType(source, R.id.tv_err_tip,"field 'tv_err_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save,"field 'tv_save' and method 'click'");
        target.tv_save = Utils.castView(view, R.id.tv_save,"field 'tv_save'", TextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete,"field 'iv_delete'", ImageView.class);
        target.wechat_tip = Utils.findRequiredViewAsType(source, R.id.wechat_tip,"field 'wechat_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        WechatInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check above rejects any later call.
        this.target = null;

        target.ll_clear = null;
        target.et_account = null;
        target.tv_err_tip = null;
        target.tv_save = null;
        target.iv_delete = null;
        target.wechat_tip = null;

        llClearClickView.setOnClickListener(null);
        llClearClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
    }
}
