/*
 * Shows the app name with a version suffix and routes four rows to the product introduction, the
 * client agreement and privacy terms in a web view, and the feedback screen.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.feedback.FeedbackActivity;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.Api;
import com.stone.secure.utils.ActivityUtil;

/**
 * 关于我们：应用名称、版本，产品介绍、客户协议、隐私条款入口
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("关于我们");
    }

    @Override
    protected void initViews() {
        // The version text is a fixed string joined to the app_name resource, so a new release
        // needs this literal changed here.
        tvVersionName.setText(getString(R.string.app_name) + " v3.8.0");
    }

    /**
     * Only the ids in the annotation reach this handler, and an id added there needs its own case
     * in the switch to do anything.
     */
    @OnClick({R.id.tv_product_introduce, R.id.tv_agreement, R.id.tv_privacy_policy, R.id.tv_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_product_introduce: //产品介绍
                ActivityUtil.startActivity(this, IntroduceActivity.class);
                break;
            case R.id.tv_agreement:
                MyWebViewActivity.startMessageDeatial(this, "客户协议", Api.clientAgreement());
                break;
            case R.id.tv_privacy_policy:
                MyWebViewActivity.startMessageDeatial(this, "隐私条款", Api.getPrivacyUrl());
                break;
            case R.id.tv_feedback: //我的APP我做主：问题反馈与反馈记录
                ActivityUtil.startActivity(this, FeedbackActivity.class);
                break;
        }
    }
}
