/*
 * Hosts a MessageListFragment for one message category, with the toolbar title taken from the
 * typeName extra. The category number from the "type" extra is passed to the fragment through
 * newInstance.
 */
package com.stone.secure.module.me.message;

import android.content.Context;
import android.content.Intent;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

/**
 * 消息列表
 */
public class MessageListAtivity extends BaseActivity {

    private int mType;
    private String typeName;

    public static void startActivityToSelf(Context context, int type, String typeName) {
        Intent intent = new Intent(context, MessageListAtivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initToolbar();
        initContent();
    }

    @Override
    protected void initArgument() {
        // Falls back to category 1 when the extra is missing.
        mType = getIntent().getIntExtra("type", 1);
        typeName = getIntent().getStringExtra("typeName");
    }

    private void initToolbar() {
        // Reads the extra again rather than the typeName field; both come from the same intent.
        mTitle.setText(getIntent().getStringExtra("typeName"));
    }

    private void initContent() {
        // Adds the fragment only when the container is empty, so a restored fragment after
        // recreation is not stacked under a second copy.
        if (mFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.layoutContent, MessageListFragment.newInstance(mType))
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_fragment_content;
    }
}
