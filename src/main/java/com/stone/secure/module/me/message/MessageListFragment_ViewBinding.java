/*
 * Binds the fragment's RecyclerView and empty view by id from the given root view and nulls them
 * in unbind. Unlike the activity binding, the caller must supply the root view.
 */
package com.stone.secure.module.me.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        MessageListFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
