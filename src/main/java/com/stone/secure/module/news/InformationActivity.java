/*
 * Hosts six market-news fragments in a ViewPager linked to a SlidingTabLayout, all wired up inside
 * initToolBar. The tab titles in tabs and the fragments chosen in getFragmentAtIndex match by
 * position 0 to 5, so reordering one requires reordering the other. Callers pick the opening tab
 * through the index extra set by startActivity.
 */
package com.stone.secure.module.news;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.view.SlidingTabLayout;

/**
 * 市场信号
 */
public class InformationActivity extends BaseActivity {

    /**
     * The index is stored under TAB_INDEX and read back in initToolBar. For example, index 4 opens
     * the 交易机会 tab.
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, InformationActivity.class);
        intent.putExtra(TAB_INDEX, index);
        context.startActivity(intent);
    }

    private ViewPager mViewPager;
    private SlidingTabLayout slidingTabLayout;
    private String[] tabs;

    private int fromIndex = 0;
    private static String TAB_INDEX = "tab_index";

    private MyAppPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsletter;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mTitle.setText("市场信号&资讯");

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        tabs = new String[]{"财经日历", "市场快讯",
                "每日解盘","建仓建议","交易机会", "热点新闻"};

        mAdapter = new MyAppPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        // The limit equals the tab count, so all six pages stay alive once created instead of
        // being torn down while swiping.
        mViewPager.setOffscreenPageLimit(tabs.length);

        slidingTabLayout.setViewPager(mViewPager);

        if (getIntent() != null) {
            // A missing extra yields -1. ViewPager clamps a negative item to 0, so the first tab
            // shows.
            fromIndex = getIntent().getIntExtra(TAB_INDEX, -1);
            setTab(fromIndex);
        }
    }

    public void setTab(int index){
        mViewPager.setCurrentItem(index);
    }

    /**
     * Count and titles both come from tabs. Each page's fragment is built on demand by
     * getFragmentAtIndex.
     */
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

    /**
     * Positions 0 to 5 each map to one fragment, and any other position returns null. getCount
     * keeps requests inside that range. Positions 3 and 5 both use NewsListFragment through
     * different factory methods.
     */
    private Fragment getFragmentAtIndex(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = CalendarFragment.newInstance();
                break;
            case 1:
                fragment = NewsFlashFragment.newNewsFlashInstance();
                break;
            case 2:
                fragment = DailySolutionFragment.newNewsFlashInstance();
                break;
            case 3:
                fragment = NewsListFragment.newCommentInstance();
                break;

            case 4:
                fragment = TradingOpportunityFragment.newInstance();
                break;
            case 5:
                fragment = NewsListFragment.newHotNewInstance();
                break;

        }
        return fragment;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On release of the back key the activity finishes, and super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
