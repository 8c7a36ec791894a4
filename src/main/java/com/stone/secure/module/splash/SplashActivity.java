package com.stone.secure.module.splash;

import android.content.Intent;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.main.MainActivity;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "启动页";
    }

    @Override
    protected void initViews() {
        toMainActivity();
    }

    /**
     * 进入首页
     * <p>
     * The tab extras are passed on when this screen was started with them; otherwise the home tab
     * is opened.
     */
    private void toMainActivity() {
        int tag = getIntent().getIntExtra("tag", MainActivity.HOME_TAG);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tag", tag);
        // Like MainActivity, the jump target defaults to the requested tab.
        intent.putExtra(MainActivity.JUMP_INDEX, getIntent().getIntExtra(MainActivity.JUMP_INDEX, tag));
        startActivity(intent);
        finish();
    }
}
