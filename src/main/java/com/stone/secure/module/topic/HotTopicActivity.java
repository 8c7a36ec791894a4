/*
 * Hosts one HotTopicFragment for a topic id passed as the "id" intent extra, and sets up a toolbar
 * whose extra action opens the topic history screen. start2Activity is the launch path: it puts
 * the id in the intent but keeps the title in a static field, not in the intent. initArgument
 * reads the id into hotTopicId, and initContent builds the fragment from the same extra. A private
 * back routine compares hotTopicId with the static homeShowTopicId to choose between returning to
 * MainActivity and just finishing.
 */
package com.stone.secure.module.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.main.MainActivity;

public class HotTopicActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance; back() compares it with this screen's
     * topic id.
     */
    public static int homeShowTopicId = -1;
    private int hotTopicId;

    private static String titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title goes into a static field rather than the intent, so a later call replaces it for
     * every instance.
     */
    public static void start2Activity(Context context, int topicId, String title) {
        context.startActivity(new Intent(context, HotTopicActivity.class).putExtra("id", topicId));
        titleText = title;
    }

    @Override
    protected void initViews() {
        initContent();
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the extras exist but hold no "id" key.
            hotTopicId = getIntent().getExtras().getInt("id");
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initToolBar() {
        mTitle.setText(R.string.hotTopic);
        mTitleAction1.setVisibility(View.VISIBLE);
        mTitleAction1.setImageResource(R.drawable.ic_topic_history);
        // The cast requires the action view's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleAction1.getLayoutParams();
        params.rightMargin = (int) getResources().getDimension(R.dimen.l_7);
        // The margin was changed on the params object in place, so setting the same object again
        // is what makes the view apply it.
        mTitleAction1.setLayoutParams(mTitleAction1.getLayoutParams());
        mTitleAction1.setOnClickListener(v ->{
            HotTopicHistoryActivity.startActivityToSelf(this);
        });
    }

    /**
     * When this topic is the one the home screen shows, it returns to MainActivity with CLEAR_TOP
     * and jumpIndex 0; otherwise it only finishes this screen.
     */
    private void back() {
        if (homeShowTopicId == hotTopicId) {
            Intent i=new Intent(this,MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("jumpIndex",0);
            startActivity(i);  //跳转到主界面
        } else {
            finish();
        }
    }



    private void initContent() {
        // After recreation the fragment manager may already hold the restored fragment, and this
        // check keeps a second one from being added on top.
        if (mFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            // Here the fallback topic id is 1, while initArgument falls back to 0 for the same
            // missing extra.
            mFragmentManager.beginTransaction()
                    .add(R.id.layoutContent, HotTopicFragment.newInstance(getIntent().getIntExtra("id", 1)))
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic;
    }
}
