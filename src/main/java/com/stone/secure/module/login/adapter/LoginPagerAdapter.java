/*
 * Feeds a fragment pager from two parallel lists, where position n shows fragment n with title n,
 * so the title list needs an entry for every fragment. The page count comes from the fragment list
 * alone.
 */
package com.stone.secure.module.login.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LoginPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mViewList;
    private List<String> mTitleList;


    public LoginPagerAdapter(FragmentManager fm, List<Fragment> mViewList, List<String> mTitleList) {
        super(fm);
        this.mViewList = mViewList;
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }


    /**
     * Removes the page through the parent, then logs its position, which shows when the pager
     * drops a page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Log.i("LoginPagerAdapter", "destroyItem: " + position);
    }

    @Override
    public int getItemPosition(Object object) {
        // 每次刷新都重新创建页面
        return POSITION_NONE;
    }
}
