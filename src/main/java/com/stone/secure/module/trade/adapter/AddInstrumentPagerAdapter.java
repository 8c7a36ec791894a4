/*
 * Pages one AddInstrumentFragment per string in the tab list, using each string both as that
 * fragment's argument and as its tab title.
 */
package com.stone.secure.module.trade.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.stone.secure.module.trade.AddInstrumentFragment;
import com.stone.secure.utils.SysUtil;

import java.util.List;

public class AddInstrumentPagerAdapter extends FragmentPagerAdapter{

    private List<String> list;

    public AddInstrumentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Must be called before the pager queries getCount, which reads the list directly.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    private Fragment getFragment(int position) {
        return AddInstrumentFragment.newInstance(list.get(position));
    }

   public List<String> getTabs(){
        return list;
   }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (SysUtil.isEmpty(list))return "";
        return list.get(position);
    }

    /**
     * POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged, so a new
     * tab list rebuilds the fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
