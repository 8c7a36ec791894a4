/*
 * Switches between fragments in one container by adding each fragment at most once, then hiding
 * and showing it. Fragments live in a fixed-size array indexed by position and are created on
 * demand through OnMyFragmentMangerCallback. The constructor first removes every fragment already
 * held by the FragmentManager, so the container ends up holding only fragments added by this
 * helper.
 */
package com.stone.secure.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MyCacheFragmentMangerHelper {
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private int layoutId;
    private OnMyFragmentMangerCallback callback;
    private Fragment[] mFragments;

    public MyCacheFragmentMangerHelper(int layoutId, int fragmentSize, FragmentManager fragmentManager,OnMyFragmentMangerCallback callback) {
        this.layoutId = layoutId;
        this.callback = callback;

        mFragments = new Fragment[fragmentSize];
        this.fragmentManager = fragmentManager;

        cleanFragmentManager();
    }

    public Fragment getCurrentFragment(){
        return currentFragment;
    }

    private void cleanFragmentManager() {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (null != fragments && !fragments.isEmpty()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (null != fragment) {
                    ft.remove(fragment);
                }
            }
            ft.commit();
        }
    }


    /**
     * Does not hide any earlier current fragment. It is meant to be called once before
     * showFragment, and it creates, adds and shows in separate transactions.
     */
    public void setDefaultFragment(int index){
        newFragmet(index);

        addFragment(mFragments[index]);
        this.currentFragment = mFragments[index];

        fragmentManager.beginTransaction()
                .show(this.currentFragment)
                .commit();
    }

    /**
     * A null current fragment compares equal to an empty slot. So before setDefaultFragment,
     * calling this for an unused index returns without creating anything.
     */
    public void showFragment(int index) {
        if (this.currentFragment == mFragments[index]) return;

        // A newly added fragment is already visible, so only the previous fragment needs hiding.
        if (mFragments[index] == null) {
            newFragmet(index);
            addFragment(mFragments[index]);

            if (this.currentFragment != null) {
                fragmentManager.beginTransaction()
                        .hide(this.currentFragment)
                        .commit();
            }
            this.currentFragment = mFragments[index];
        } else {
            // For a fragment that already exists, the hide and the show are committed together in
            // one transaction.
            fragmentManager.beginTransaction()
                    .hide(this.currentFragment)
                    .show(mFragments[index])
                    .commit();
            this.currentFragment = mFragments[index];
        }
    }

    private void addFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .add(layoutId, fragment)
                .commit();
    }

    /**
     * Fills a slot only when it is empty and a callback is set. Otherwise the slot is left as it
     * is, possibly null.
     */
    private void newFragmet(int index) {
        if (callback != null) {
            if (mFragments[index] == null) {
                mFragments[index] = callback.onNewFragment(index);
            }
        }
    }


    public interface OnMyFragmentMangerCallback {
        /**
         * 当Fragment没有初始化（空）时，创建
         *
         * @param index
         */
        Fragment onNewFragment(int index);
    }
}
