/*
 * Hosts InteractiveFragment under the "互动" title. initViews reads the int extra "type", defaulting
 * to 1 when it is absent, and places the fragment built for that value into fg_interaction.
 */
package com.stone.secure.module.interactive;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;

public class InteractiveActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("互动");
    }

    @Override
    protected void initViews() {
        super.initViews();
        int index =getIntent().getIntExtra("type",1);
        FragmentManager fm =getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses replace rather than add, so at most one fragment sits in the container.
        ft.replace(R.id.fg_interaction,InteractiveFragment.newInstance(index));
        ft.commit();
    }

    @Override
    public String getScreenName() {
        return "互动";
    }
}
