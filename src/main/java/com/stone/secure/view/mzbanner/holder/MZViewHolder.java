package com.stone.secure.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds the page once, onBind fills it with the data at position.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
