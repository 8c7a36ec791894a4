/*
 * Binds the live view's seven child fields by id from a source view, then clears them in unbind.
 * Each lookup must find a view of the expected type, or construction fails.
 */
package com.stone.secure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class DragFloatLiveView_ViewBinding implements Unbinder {
    private DragFloatLiveView target;

    /**
     * Uses the target as its own source, which fits a view that inflates its children into itself.
     */
    public DragFloatLiveView_ViewBinding(DragFloatLiveView target) {
        this(target, target);
    }

    /**
     * findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
     * field name appears in that error.
     */
    public DragFloatLiveView_ViewBinding(DragFloatLiveView target, View source) {
        this.target = target;

        target.ivAllLive = Utils.findRequiredViewAsType(source, R.id.iv_all_live, "field 'ivAllLive'", ImageView.class);
        target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layoutIconLive, "field 'layoutIcon'",
                RelativeLayout.class);
        target.ivCancle = Utils.findRequiredViewAsType(source, R.id.ivCancle, "field 'ivCancle'", ImageView.class);
        target.layoutIconRight = Utils.findRequiredViewAsType(source, R.id.layoutIcon_for_right, "field 'layoutIconRight'",
                RelativeLayout.class);
        target.rcRightFire = Utils.findRequiredViewAsType(source, R.id.iv_for_right, "field 'rcRightFire'", ImageView.class);
        target.layoutIconLeft = Utils.findRequiredViewAsType(source, R.id.layoutIcon_for_left, "field 'layoutIconLeft'",
                RelativeLayout.class);
        target.rcLeftFire = Utils.findRequiredViewAsType(source, R.id.iv_for_left, "field 'rcLeftFire'", ImageView.class);
    }

    @Override
    public void unbind() {
        DragFloatLiveView target = this.target;
        // Because target is set to null below, a second unbind throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAllLive = null;
        target.layoutIcon = null;
        target.ivCancle = null;
        target.layoutIconRight = null;
        target.rcRightFire = null;
        target.layoutIconLeft = null;
        target.rcLeftFire = null;
    }
}
