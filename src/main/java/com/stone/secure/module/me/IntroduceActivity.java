/*
 * Runs the product-introduction screen: it sets the toolbar title and writes a version line made
 * of the app label, a fixed version string and the UMENG_CHANNEL meta-data value. A long press on
 * the app icon uploads a feedback log tagged with the current account, then thanks the user in a
 * toast.
 */
package com.stone.secure.module.me;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.UploadFileUtil;

/**
 * 简介
 **/
public class IntroduceActivity extends BaseActivity {
    /**
     * Not annotated, so initViews looks it up by hand instead of the binding filling it.
     */
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.my_product_introduction;
    }

    @Override
    public String getScreenName() {
        return "产品介绍";
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("产品介绍");
    }

    @Override
    protected void initViews() {
        tvVersion = findViewById(R.id.tv_version_name);
        // If getAppName returned null, string concatenation puts the text null at the start.
        tvVersion.setText(getAppName(this) + "v3.8.0_3800_1123_" + SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL"));

        // appIcon comes from the binding, so binding must have run before initViews or this call
        // throws NullPointerException.
        appIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                UploadFileUtil.getInstance().feedback("用户:" + UserManager.instance().getAccount() + ", 主动上传日志,不是登录失败日志");
                IntroduceActivity.this.showToast("感谢您使用" + IntroduceActivity.this.getString(R.string.app_name) + "！");
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling may still follow.
                return false;
            }
        });
    }

    /**
     * 获取APP的名字
     */
    public static synchronized String getAppName(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return String.valueOf(packageManager.getApplicationLabel(ctx.getApplicationInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception in the lookups above.
        return null;
    }

    @BindView(R.id.appIcon)
    ImageView appIcon;

    @BindView(R.id.introduce_one)
    TextView introduce_one;

    @BindView(R.id.introduce_two)
    TextView introduce_two;

    @BindView(R.id.introduce_three)
    TextView introduce_three;
}
