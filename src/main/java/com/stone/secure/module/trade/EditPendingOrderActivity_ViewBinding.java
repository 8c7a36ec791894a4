/*
 * Binds tvChangeHang on EditPendingOrderActivity and routes clicks on the iv_move_hang and
 * iv_change_hang views to the activity's onClick, which receives the clicked view. The two
 * clickable views are held only in this binding, not in activity fields, so unbind can clear their
 * listeners; a second unbind throws.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class EditPendingOrderActivity_ViewBinding implements Unbinder {

    private EditPendingOrderActivity target;

    private View ivMoveHangView;
    private View ivChangeHangView;

    @UiThread
    public EditPendingOrderActivity_ViewBinding(EditPendingOrderActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditPendingOrderActivity_ViewBinding(final EditPendingOrderActivity target, View source) {
        this.target = target;

        target.tvChangeHang = Utils.findRequiredViewAsType(source, R.id.tv_change_hang, "field 'tvChangeHang'", TextView.class);
        // Both views forward to the same target.onClick, passing the view that was clicked.
        View view = Utils.findRequiredView(source, R.id.iv_move_hang, "method 'onClick'");
        ivMoveHangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_hang, "method 'onClick'");
        ivChangeHangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        EditPendingOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvChangeHang = null;

        // Removing both listeners stops these views from holding the activity through their
        // listeners.
        ivMoveHangView.setOnClickListener(null);
        ivMoveHangView = null;
        ivChangeHangView.setOnClickListener(null);
        ivChangeHangView = null;
    }
}
