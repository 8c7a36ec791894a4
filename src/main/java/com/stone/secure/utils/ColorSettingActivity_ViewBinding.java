/*
 * Connects a ColorSettingActivity to its layout. It fills the two check-mark fields from the view
 * tree, and routes clicks on both rows to target.onClick through debouncing listeners. unbind
 * undoes all of this, and it may be called once only.
 */
package com.stone.secure.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ColorSettingActivity_ViewBinding implements Unbinder {
    private ColorSettingActivity target;

    /**
     * Row views are kept so unbind can later detach their click listeners.
     */
    private View rlRedRoseGreen;
    private View rlRedFallGreen;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity.
     */
    public ColorSettingActivity_ViewBinding(ColorSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ColorSettingActivity_ViewBinding(final ColorSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not an ImageView; the string only names the
        // field in that error.
        target.iv_red_rose_green = Utils.findRequiredViewAsType(source, R.id.iv_red_rose_green, "field 'iv_red_rose_green'", ImageView.class);
        target.iv_red_fall_green = Utils.findRequiredViewAsType(source, R.id.iv_red_fall_green, "field 'iv_red_fall_green'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_red_rose_green, "method 'onClick'");
        rlRedRoseGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_red_fall_green, "method 'onClick'");
        rlRedFallGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ColorSettingActivity target = this.target;
        // A null target means unbind already ran; a second call fails here instead of touching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_red_rose_green = null;
        target.iv_red_fall_green = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        rlRedRoseGreen.setOnClickListener(null);
        rlRedRoseGreen = null;
        rlRedFallGreen.setOnClickListener(null);
        rlRedFallGreen = null;
    }
}
