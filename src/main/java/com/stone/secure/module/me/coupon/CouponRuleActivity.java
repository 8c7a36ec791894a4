/*
 * Shows the rules for one coupon. The coupon id arrives as an "id" intent extra and is handed to a
 * CouponRuleFragment, which is placed in the layoutContent container.
 */
package com.stone.secure.module.me.coupon;

import android.content.Context;
import android.content.Intent;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

public class CouponRuleActivity extends BaseActivity {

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
        mTitle.setText(R.string.couponRule);
    }

    private void addContent() {
        String id = getIntent().getStringExtra("id");
        // After recreation the fragment manager restores the earlier fragment, so adding only when
        // the container is empty avoids stacking a second copy.
        if (mFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            mFragmentManager.beginTransaction().add(R.id.layoutContent, CouponRuleFragment.newInstance(id)).commit();
        }
    }

    /**
     * Callers should launch through here so that the extra key matches the one addContent reads.
     */
    public static void startActivityToSelf(Context mContext, String id) {
        Intent intent = new Intent(mContext, CouponRuleActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }
}
