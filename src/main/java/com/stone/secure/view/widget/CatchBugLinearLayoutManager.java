package com.stone.secure.view.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass is pending. RecyclerView
 * then throws "Inconsistency detected" (IndexOutOfBoundsException); here that pass is logged and
 * skipped, and the next notify lays the list out again.
 */
public class CatchBugLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "CatchBugLayoutManager";

    public CatchBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
