package com.stone.secure.module.trade;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.IndicatorTabBar;

/**
 * Looks up the activity's tab bar and pager by id, assigns them to its bound fields, and clears
 * both on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. A missing or wrongly typed view makes findRequiredViewAsType fail, and
 * a second unbind throws IllegalStateException.
 */
public class AddOptionalActivity_ViewBinding implements Unbinder {
    private AddOptionalActivity target;

    public AddOptionalActivity_ViewBinding(AddOptionalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddOptionalActivity_ViewBinding(AddOptionalActivity target, View source) {
        this.target = target;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", IndicatorTabBar.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_market, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AddOptionalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
    }
}
