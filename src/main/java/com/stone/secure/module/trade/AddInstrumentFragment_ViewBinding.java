package com.stone.secure.module.trade;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

/**
 * Assigns the fragment's recycler view from the inflated layout and clears it on unbind.
 * findRequiredViewAsType fails if the id is missing or the view is of another type, and a second
 * unbind throws IllegalStateException.
 */
public class AddInstrumentFragment_ViewBinding implements Unbinder {
    private AddInstrumentFragment target;

    public AddInstrumentFragment_ViewBinding(AddInstrumentFragment target, View source) {
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(source,R.id.recycleView,"field 'recycleView'",RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddInstrumentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycleView = null;
    }
}
