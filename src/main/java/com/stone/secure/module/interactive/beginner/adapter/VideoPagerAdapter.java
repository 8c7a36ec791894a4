/*
 * Supplies the pages of a tabbed video pager. The title list sets how many pages exist and what
 * each tab reads, while getItem builds a VideoListFragment whose argument is fixed by the page
 * position. Because getItemPosition returns POSITION_NONE, a notifyDataSetChanged after setList
 * drops and rebuilds every page.
 */
package com.stone.secure.module.interactive.beginner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.stone.secure.module.interactive.beginner.VideoListFragment;
import com.stone.secure.utils.SysUtil;

import java.util.List;
import java.util.Objects;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> list;

    public VideoPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.list = list;
    }

    /**
     * Replacing the list does not refresh the pager by itself, so the caller still has to notify
     * the adapter.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return Objects.requireNonNull(getFragment(position));
    }

    /**
     * Positions 0 to 3 each map to a fixed number passed to VideoListFragment.newInstance. If
     * SysUtil.isEmpty reports the list empty, or the position is any other value, the result is
     * null.
     */
    private Fragment getFragment(int position) {
        if (SysUtil.isEmpty(list)) {
            return null;
        }
        VideoListFragment fragment = null;
        if (position == 0) {
            fragment = VideoListFragment.newInstance(34);
        } else if (position == 1) {
            fragment = VideoListFragment.newInstance(21);
        } else if (position == 2) {
            fragment = VideoListFragment.newInstance(22);
        } else if (position == 3) {
            fragment = VideoListFragment.newInstance(23);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (SysUtil.isEmpty(list)) {
            return "";
        }
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
