// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the default load-more row,
// built in code so that it needs no layout resource.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleLoadMoreView extends LoadMoreView {
    /**
     * Ids are generated for each instance at run time, unlike the library, which uses fixed ids
     * from its bundled layout.
     */
    private final int loadingId = View.generateViewId();
    private final int loadFailId = View.generateViewId();
    private final int loadEndId = View.generateViewId();

    /**
     * No layout: createView builds the row.
     */
    @Override
    public int getLayoutId() {
        // The library returns its bundled layout here; this stub returns 0.
        return 0;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingId);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loading.addView(progressBar);
        TextView loadingText = newText(context, "正在加载…");
        loadingText.setPadding((int) (8 * density), 0, 0, 0);
        loading.addView(loadingText);
        row.addView(loading);

        TextView loadFail = newText(context, "加载失败，点击重试");
        loadFail.setId(loadFailId);
        row.addView(loadFail);

        TextView loadEnd = newText(context, "没有更多数据了");
        loadEnd.setId(loadEndId);
        row.addView(loadEnd);
        return row;
    }

    private TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(14);
        tv.setTextColor(0xff999999);
        return tv;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return loadFailId;
    }

    @Override
    protected int getLoadEndViewId() {
        return loadEndId;
    }
}
