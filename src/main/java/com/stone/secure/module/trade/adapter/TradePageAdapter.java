package com.stone.secure.module.trade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the trade screen. The fragments are kept as given, so the caller can reach the page it
 * created; titles follow the page order built in TradeFragment.
 */
public class TradePageAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"持仓", "挂单", "当日盈亏", "更多"};

    private List<Fragment> mFragments;

    public TradePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : "";
    }
}
