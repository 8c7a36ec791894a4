/*
 * Screen that shows the topic history list below a title, hosting HotTopicHistoryFragment in
 * layoutContent. startActivityToSelf launches it from any Context.
 */
package com.stone.secure.module.topic;

import android.content.Context;
import android.content.Intent;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

public class HotTopicHistoryActivity extends BaseActivity {

    public static void startActivityToSelf(Context context) {
        Intent intent = new Intent(context, HotTopicHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        this.initToolbar();
        this.initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hottopic_history;
    }

    private void initToolbar() {
        this.mTitle.setText(R.string.historyHopic);
    }

    private void initContent() {
        // When the activity is recreated, the fragment manager restores the existing fragment.
        // Adding only into an empty container avoids a second, stacked copy.
        if (this.mFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            this.mFragmentManager.beginTransaction()
                    .add(R.id.layoutContent, HotTopicHistoryFragment.newInstance())
                    .commit();
        }
    }
}
