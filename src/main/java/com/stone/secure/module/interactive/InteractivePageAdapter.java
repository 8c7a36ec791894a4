/*
 * Supplies the interactive pager's pages from a list of TabResult tabs. The count and page titles
 * come straight from the list. Each page fragment is picked by matching the tab's title against
 * the same localized strings the fragment uses. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package com.stone.secure.module.interactive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.net.rxnet.result.TabResult;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractivePageAdapter extends FragmentStatePagerAdapter {

    private List<TabResult> list = new ArrayList<>();

    /**
     * These strings are resolved once per adapter from the application instance.
     */
    public final String[] titles = {HSApplication.getInstance().getString(R.string.real_time_ask),
            HSApplication.getInstance().getString(R.string.square_ask),
            HSApplication.getInstance().getString(R.string.my_ask)
    };

    public InteractivePageAdapter(FragmentManager fm, List<TabResult> list) {
        super(fm);
        this.list = list;
    }

    /**
     * This only swaps the reference; the pager sees the new list after notifyDataSetChanged.
     */
    public void setList(List<TabResult> list) {
        this.list = list;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * For example, a tab titled with R.string.square_ask yields the square fragment with 1, and
     * the my-ask title yields the same fragment class with 2.
     */
    private Fragment getFragment(int position) {
        if (SysUtil.isEmpty(list)) return null;
        ViewPagerBaseFragment fragment = null;
        String title = list.get(position).getTitle();

        if (title.equals(titles[0])) {
            fragment = RealTimeAskFragment.newInstance(0);
        } else if (title.equals(titles[1])) {
            fragment = QuestionAndAnswerSquareFragment.newInstance(1);
        } else if (title.equals(titles[2])) {

            fragment = QuestionAndAnswerSquareFragment.newInstance(2);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (SysUtil.isEmpty(list))
            return "";
        return list.get(position).getTitle();

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
