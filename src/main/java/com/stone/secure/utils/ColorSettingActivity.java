/*
 * Shows and changes which of two colour schemes is active, and stores the choice. On start,
 * initViews reads the shared static HSApplication.coloring_scheme and shows the check mark of the
 * matching row. A tap on a row goes through onClick. It writes the new scheme both to the "xsjy"
 * preferences file and to that static field, so other screens read the same value. The ImageView
 * fields are filled by ColorSettingActivity_ViewBinding, so they must be bound before initViews
 * runs.
 */
package com.stone.secure.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

public class ColorSettingActivity extends BaseActivity {

    /**
     * Package-private, not private, so the binding class in the same package can assign it;
     * visible only while "red_rose_green" is the active scheme.
     */
    @BindView(R.id.iv_red_rose_green)
    ImageView iv_red_rose_green;
    @BindView(R.id.iv_red_fall_green)
    ImageView iv_red_fall_green;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("显示设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_scheme;
    }

    @Override
    protected void initViews() {
        // Any value other than exactly "red_rose_green" falls to the else branch, so an unknown or
        // different scheme shows the fall-green mark.
        if (HSApplication.coloring_scheme.equals("red_rose_green")) {
            iv_red_rose_green.setVisibility(View.VISIBLE);
            iv_red_fall_green.setVisibility(View.GONE);
        } else {
            iv_red_rose_green.setVisibility(View.GONE);
            iv_red_fall_green.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getScreenName() {
        return "显示设置";
    }

    /**
     * Both rows share this handler; the row id decides which scheme is chosen.
     */
    @OnClick({R.id.rl_red_rose_green, R.id.rl_red_fall_green})
    public void onClick(View view) {
        SPUtils sp=new SPUtils(this,"xsjy");
        switch (view.getId()) {
            case R.id.rl_red_fall_green:
                // The visibility check skips the write when the tapped scheme is already selected,
                // so repeat taps do not touch preferences.
                if (iv_red_fall_green.getVisibility() != View.VISIBLE) {
                    // The stored preference and the in-memory static are updated together so they
                    // stay in step.
                    sp.putString("coloring_scheme","red_fall_green");
                    HSApplication.coloring_scheme="red_fall_green";
                    iv_red_fall_green.setVisibility(View.VISIBLE);
                    iv_red_rose_green.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_red_rose_green:
                if (iv_red_rose_green.getVisibility() != View.VISIBLE) {
                    sp.putString("coloring_scheme","red_rose_green");
                    HSApplication.coloring_scheme="red_rose_green";
                    iv_red_rose_green.setVisibility(View.VISIBLE);
                    iv_red_fall_green.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
