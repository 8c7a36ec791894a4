/*
 * Binds the annotated fields of SelectIndexDialog to views found under a source view, and routes
 * clicks on the close button and the four show and hide texts to onViewClicked. Each clickable
 * view is also kept in a private field so that unbind can remove its listener. unbind clears the
 * dialog's fields and these listeners, and it may be called only once.
 */
package com.stone.secure.module.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SelectIndexDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    private SelectIndexDialog target;

    private View viewShowSub;
    private View viewHideSub;
    private View viewShowMain;
    private View viewHideMain;
    private View viewClose;


    @UiThread
    public SelectIndexDialog_ViewBinding(SelectIndexDialog target) {
        // Uses the decor view of the dialog window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectIndexDialog_ViewBinding(final SelectIndexDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and names the field and the method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShowSub' and method 'onViewClicked'");
        target.tvShowSub = Utils.castView(view, R.id.tv_show, "field 'tvShowSub'", TextView.class);
        viewShowSub = view;
        // DebouncingOnClickListener suppresses clicks that follow too quickly after the last one,
        // so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHideSub' and method 'onViewClicked'");
        target.tvHideSub = Utils.castView(view, R.id.tv_hide, "field 'tvHideSub'", TextView.class);
        viewHideSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The grids get no click handler here; their item clicks come from the adapters.
        target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycle_zhu, "field 'recyclerViewMain'", RecyclerView.class);
        target.recyclerViewAssistant = Utils.findRequiredViewAsType(source, R.id.recycle_fu, "field 'recyclerViewAssistant'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_show_main, "field 'tvShowMain' and method 'onViewClicked'");
        target.tvShowMain = Utils.castView(view, R.id.tv_show_main, "field 'tvShowMain'", TextView.class);
        viewShowMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hide_main, "field 'tvHideMain' and method 'onViewClicked'");
        target.tvHideMain = Utils.castView(view, R.id.tv_hide_main, "field 'tvHideMain'", TextView.class);
        viewHideMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        // The close button has no field in the dialog; it is kept only in viewClose for unbind.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectIndexDialog target = this.target;
        // A second call finds target already cleared and throws, so unbinding can be done only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the dialog's bound fields so they stop holding views; any later use of them in the
        // dialog would meet null.
        target.tvShowSub = null;
        target.tvHideSub = null;
        target.recyclerViewMain = null;
        target.recyclerViewAssistant = null;
        target.tvShowMain = null;
        target.tvHideMain = null;
        target.tvNotice = null;

        // Removing the click listeners drops their references to the dialog.
        viewShowSub.setOnClickListener(null);
        viewShowSub = null;
        viewHideSub.setOnClickListener(null);
        viewHideSub = null;
        viewShowMain.setOnClickListener(null);
        viewShowMain = null;
        viewHideMain.setOnClickListener(null);
        viewHideMain = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
