/*
 * Feeds a ViewPager with SelectedFragment pages and their tab titles from two parallel lists
 * supplied together through setList. The page count comes from the fragment list, and titles are
 * read by the same position from the title list.
 */
package com.stone.secure.module.trade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.stone.secure.module.market.SelectedFragment;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> list;

    public MarketPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private List<SelectedFragment> mFragments = new ArrayList<>();

    /**
     * When a different fragment list is passed, the old one is cleared in place before being
     * replaced, so any caller still holding the old list sees it emptied. Passing the same list
     * leaves it untouched.
     */
    public void setList(List<String> list, List<SelectedFragment> mFragments){
        this.list = list;
        if (this.mFragments != mFragments && this.mFragments.size() > 0) {
            this.mFragments.clear();
        }
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every page an empty title instead of failing on get.
        if (SysUtil.isEmpty(list)){
            return "";
        }
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so new lists from setList take effect.
        return POSITION_NONE;
    }
}
