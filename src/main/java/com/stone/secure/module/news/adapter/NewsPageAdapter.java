/*
 * Supplies the news tab pager with one page per TabResult, picking the fragment class from the
 * tab's exact title and using that title as the tab text. setList only swaps the backing list.
 * Because getItemPosition always answers POSITION_NONE, a notifyDataSetChanged call after setList
 * makes the pager drop and recreate every page instead of keeping pages built from the old list.
 */
package com.stone.secure.module.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.news.NewsListFragment;
import com.stone.secure.module.news.TradingOpportunityFragment;
import com.stone.secure.net.rxnet.result.TabResult;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Replaced wholesale by the constructor and by setList; getCount calls size() on it without a
     * check, so it must not be null.
     */
    private List<TabResult> list = new ArrayList<>();

    public NewsPageAdapter(FragmentManager fm, List<TabResult> list) {
        super(fm);
        this.list = list;
    }

    public void setList(List<TabResult> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * Picks the page type by exact title text. A title matching none of the three cases gets a blank
     * page; a list SysUtil.isEmpty reports empty returns null.
     */
    private Fragment getFragment(int position){
        if(SysUtil.isEmpty(list)){
            return null;
        }
        ViewPagerBaseFragment fragment = null;
        switch (list.get(position).title) {
            case "热点新闻":
                fragment = NewsListFragment.newHotNewInstance();
                break;
            case "建仓建议":
                fragment = NewsListFragment.newCommentInstance();
                break;
            case "交易机会":
                fragment = TradingOpportunityFragment.newInstance();
                break;
            default:
                // Unknown titles return a plain Fragment at once because it is not a
                // ViewPagerBaseFragment and cannot go through the shared variable.
                return new Fragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(SysUtil.isEmpty(list)){
            return "";
        }
        return list.get(position).getTitle();
    }
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages on each data change, so a
        // new tab order or new titles take effect.
        return POSITION_NONE;
    }
}
