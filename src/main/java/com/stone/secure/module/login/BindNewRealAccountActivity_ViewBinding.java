/*
 * Wires a BindNewRealAccountActivity to its layout: the constructor looks up the name and id edit
 * texts, stores them on the activity, and forwards their after-text-changed events and the clicks
 * on the two go buttons to the activity's handlers. Each view and watcher it attaches is kept in
 * its own field, so unbind can detach exactly those listeners and then drop every reference.
 * Construction must come after the activity's content is in place, because every lookup is
 * required, and unbind can run only once.
 */
package com.stone.secure.module.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class BindNewRealAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private BindNewRealAccountActivity target;

    private View view7f09017d;
    /**
     * Kept so unbind can remove this exact watcher instance from the name field, since removal
     * needs the same object that was added.
     */
    private TextWatcher view7f09017dTextWatcher;
    private View view7f09017c;
    private TextWatcher view7f09017cTextWatcher;
    private View view7f09058c;
    private View view7f09058d;

    /**
     * Uses the window's decor view as the root for all lookups, so the activity's content view
     * must already be set.
     */
    public BindNewRealAccountActivity_ViewBinding(BindNewRealAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindNewRealAccountActivity_ViewBinding(final BindNewRealAccountActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error ButterKnife raises when the view is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'afterNameTextChanged'");
        target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
        view7f09017d = view;
        // Only afterTextChanged forwards to the activity; the before and on callbacks are left
        // empty.
        view7f09017dTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.afterNameTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09017dTextWatcher);
        view = Utils.findRequiredView(source, R.id.etId, "field 'etId' and method 'afterIdTextChanged'");
        target.etId = Utils.castView(view, R.id.etId, "field 'etId'", EditText.class);
        view7f09017c = view;
        view7f09017cTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.afterIdTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09017cTextWatcher);
        // tvGoBind and tvGoNext both route to the same onViewClicked, which receives the clicked
        // view as its argument.
        view = Utils.findRequiredView(source, R.id.tvGoBind, "method 'onViewClicked'");
        view7f09058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoNext, "method 'onViewClicked'");
        view7f09058d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindNewRealAccountActivity target = this.target;
        // A second call throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets it drop its references to these views after
        // unbinding.
        target.etName = null;
        target.etId = null;

        ((TextView) view7f09017d).removeTextChangedListener(view7f09017dTextWatcher);
        view7f09017dTextWatcher = null;
        view7f09017d = null;
        ((TextView) view7f09017c).removeTextChangedListener(view7f09017cTextWatcher);
        view7f09017cTextWatcher = null;
        view7f09017c = null;
        // Clearing the click listeners releases the anonymous listeners, each of which holds the
        // activity.
        view7f09058c.setOnClickListener(null);
        view7f09058c = null;
        view7f09058d.setOnClickListener(null);
        view7f09058d = null;
    }
}
