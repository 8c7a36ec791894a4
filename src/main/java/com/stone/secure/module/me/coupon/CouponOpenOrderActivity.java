/*
 * Hosts the coupon open-order fragment. The start helpers put the coupon id, symbol, count and an
 * optional back flag into the intent, and addContent reads them back to create the fragment in the
 * content container. Back either behaves normally or, when the flag is set, opens MainActivity
 * with jumpIndex 4 and closes this screen.
 */
package com.stone.secure.module.me.coupon;

import android.content.Context;
import android.content.Intent;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.main.MainActivity;

public class CouponOpenOrderActivity extends BaseActivity {

    private boolean isBackMe;

    /**
     * Without isBackMe the flag reads as false, so back behaves normally.
     */
    public static void startActivityToSelf(Context context, String id, String symbol, int num) {
        Intent intent = new Intent(context, CouponOpenOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("symbol", symbol);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    public static void startActivityToSelf(Context context, String id, String symbol, int num, boolean isBackMe) {
        Intent intent = new Intent(context, CouponOpenOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("symbol", symbol);
        intent.putExtra("num", num);
        intent.putExtra("isBackMe", isBackMe);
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
        mTitle.setText(R.string.couponOpenOrder);
    }

    private void addContent() {
        String id = getIntent().getStringExtra("id");
        String symbol = getIntent().getStringExtra("symbol");
        // A missing num reads as 0.
        int num = getIntent().getIntExtra("num", 0);
        isBackMe = getIntent().getBooleanExtra("isBackMe", false);
        // The fragment is only added when the container is empty. After the activity is recreated,
        // the restored fragment is reused instead of a second one being stacked on top.
        if (mFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.layoutContent, CouponOpenOrderFragment.newInstance(id, symbol, num))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // isBackMe is set in addContent, so it holds the intent's value only once initViews has
        // run.
        if (isBackMe) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
            // jumpIndex 4 is left to MainActivity to act on.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("jumpIndex", 4);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
