/*
 * Hosts the message-center screen: a static launcher opens this activity, which sets the toolbar
 * title and places one MessageTypeFragment into the content container of the shared base layout.
 */
package com.stone.secure.module.me.message;

import android.content.Context;
import android.content.Intent;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

public class MessageTypeActivity extends BaseActivity {


    public static void startActivityToSelf(Context context) {
        Intent intent = new Intent(context, MessageTypeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_fragment_content;
    }
    @Override
    protected void initViews() {
        initToolbar();
        addContent();
    }

    private void initToolbar() {
        mTitle.setText(R.string.messageCenter);
    }

    private void addContent() {
        // The null check stops a recreated activity from adding a second copy on top of the
        // fragment that its fragment manager has restored.
        if (mFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.layoutContent, MessageTypeFragment.newInstance())
                    .commit();
        }
    }





}
