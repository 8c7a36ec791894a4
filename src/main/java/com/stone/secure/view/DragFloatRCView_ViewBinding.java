/*
 * Binds eight child fields of DragFloatRCView by id from a source view and clears them again in
 * unbind. Compared with the live view's binding, it adds a number text and a background image and
 * uses other ids for the icons and side layouts.
 */
package com.stone.secure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class DragFloatRCView_ViewBinding implements Unbinder {
    private DragFloatRCView target;

    /**
     * Passes the target as the source, so the ids are searched among the target's own children.
     */
    public DragFloatRCView_ViewBinding(DragFloatRCView target) {
        this(target, target);
    }

    /**
     * The target is kept so unbind can clear the same fields; each required lookup throws if its
     * id is missing or has another type.
     */
    public DragFloatRCView_ViewBinding(DragFloatRCView target, View source) {
        this.target = target;

        target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
        target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layoutIcon, "field 'layoutIcon'",
                RelativeLayout.class);
        target.ivCancle = Utils.findRequiredViewAsType(source, R.id.ivCancle, "field 'ivCancle'", ImageView.class);
        target.ivNewBg = Utils.findRequiredViewAsType(source, R.id.iv_new_bg, "field 'ivNewBg'", ImageView.class);
        target.layoutIconRight = Utils.findRequiredViewAsType(source, R.id.layoutIcon_for_right_small, "field 'layoutIconRight'",
                RelativeLayout.class);
        target.rcRightFire = Utils.findRequiredViewAsType(source, R.id.rc_right_fire, "field 'rcRightFire'", ImageView.class);
        target.layoutIconLeft = Utils.findRequiredViewAsType(source, R.id.layoutIcon_for_left_small, "field 'layoutIconLeft'",
                RelativeLayout.class);
        target.rcLeftFire = Utils.findRequiredViewAsType(source, R.id.rc_left_fire, "field 'rcLeftFire'", ImageView.class);
    }

    @Override
    public void unbind() {
        DragFloatRCView target = this.target;
        // A second unbind throws here because the stored target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the references to the child views once unbind runs.
        target.tvNewNum = null;
        target.layoutIcon = null;
        target.ivCancle = null;
        target.ivNewBg = null;
        target.layoutIconRight = null;
        target.rcRightFire = null;
        target.layoutIconLeft = null;
        target.rcLeftFire = null;
    }
}
