/*
 * Connects DayProfitAndLossFragment's ivSub and tvNoHistory to views found by id under the given
 * root, failing with a message that names the field when a view is missing or has another type.
 * unbind nulls both fields and can run once; a second call throws.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class DayProfitAndLossFragment_ViewBinding implements Unbinder {
    private DayProfitAndLossFragment target;

    @UiThread
    public DayProfitAndLossFragment_ViewBinding(DayProfitAndLossFragment target, View source) {
        this.target = target;

        target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
        target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        DayProfitAndLossFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a repeated unbind fail.
        this.target = null;

        target.ivSub = null;
        target.tvNoHistory = null;
    }
}
