/*
 * Binds the four views of a ReminderDialog into its fields, looking each up by resource id in the
 * dialog's decor view or in a given root, and clears them again on unbind. A lookup fails if the
 * view is missing or has the wrong type. Unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ReminderDialog_ViewBinding implements Unbinder{
    private ReminderDialog target;

    public ReminderDialog_ViewBinding(ReminderDialog target) {
        // With no explicit root, the views are looked up in the dialog window's decor view, so the
        // dialog's content has to be set before this runs.
        this(target,target.getWindow().getDecorView());
    }

    public ReminderDialog_ViewBinding(ReminderDialog target,View source) {
        this.target = target;
        target.iv = Utils.findRequiredViewAsType(source,R.id.iv,"field 'iv'",ImageView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source,R.id.tv_tip,"field 'tv_tip'",TextView.class);
        target.tv_give_up = Utils.findRequiredViewAsType(source,R.id.tv_give_up,"field 'tv_give_up'",TextView.class);
        target.tv_open_account = Utils.findRequiredViewAsType(source,R.id.tv_open_account,"field 'tv_open_account'",TextView.class);
    }

    @Override
    public void unbind() {
        ReminderDialog target = this.target;
        if (target == null) throw  new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view fields means a repeated unbind hits the check above.
        this.target = null;

        target.iv = null;
        target.tv_tip = null;
        target.tv_give_up = null;
        target.tv_open_account = null;

    }
}
