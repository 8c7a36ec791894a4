package com.stone.secure.module.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.stone.secure.module.home.FlashFragment;
import com.stone.secure.module.home.ImportanceFragment;
import com.stone.secure.module.interactive.RealTimeAskFragment;

/**
 * News pages at the bottom of the home screen, in the order of its tabs: 解盘, 互动, 快讯.
 */
public class HomeNewsPageAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public HomeNewsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ImportanceFragment();
            case 1:
                // Type 1 hides the bottom bar of each question row.
                return RealTimeAskFragment.newInstance(1);
            default:
                return new FlashFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
