/*
 * Binds the activity's title, time and body views by id from a root view onto its fields and nulls
 * them in unbind. Utils.findRequiredViewAsType fails when a view with the id is missing or has
 * another type.
 */
package com.stone.secure.module.me.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // Uses the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
