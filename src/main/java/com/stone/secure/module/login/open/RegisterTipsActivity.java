/*
 * Shows a fixed submission-result screen: the toolbar gets a constant title and the layout comes
 * from a single fixed resource.
 */
package com.stone.secure.module.login.open;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

/**
 * 提交提示
 */
public class RegisterTipsActivity extends BaseActivity {

    @Override
    protected void initToolBar() {
        mTitle.setText("提交结果");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_create_rish_layout;
    }



}
