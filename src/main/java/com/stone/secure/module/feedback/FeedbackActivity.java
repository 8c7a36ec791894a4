/*
 * Feedback screen that pages between a feedback form and, for logged-in users, a feedback history
 * list. initViews picks the tab titles from the login state, and the pager adapter reads those
 * titles for its page count and labels while creating a new fragment for each page it needs.
 * Guests get one page with the tab strip hidden.
 */
package com.stone.secure.module.feedback;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.LoginState;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tl_sliding_tabs)
    TabLayout tablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager viewpager;

    private String[] tabs;
    private MyAppPagerAdapter mAdapter;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("我的APP我做主");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myapp;
    }

    @Override
    protected void initViews() {

        // tabs must be assigned before the adapter is attached, because getCount and getPageTitle
        // read it.
        if (LoginState.instance().isGuest()) {
            tabs = new String[]{"问题反馈"};
            tablayout.setVisibility(View.GONE);
        } else {
            tabs = new String[]{"问题反馈", "反馈记录"};
            tablayout.setVisibility(View.VISIBLE);
        }

        mAdapter = new MyAppPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so neither page is destroyed while swiping between them.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public String getScreenName() {
        return "我的APP我做主";
    }

    /**
     *
     * @param index 0 问题反馈，1 反馈记录
     */
    public void setTab(int index){
        // ViewPager clamps the index to the page count, so index 1 for a guest stays on the only
        // page.
        viewpager.setCurrentItem(index);
    }

    private Fragment getFragmentAtIndex(int index) {
        switch (index) {
            case 0:
                return FeedbackFragment.newInstance();
            case 1:
                return FeedbackHistoryFragment.newInstance();
        }
        return null;
    }


    public class MyAppPagerAdapter extends FragmentStatePagerAdapter {

        public MyAppPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAtIndex(position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }

}
