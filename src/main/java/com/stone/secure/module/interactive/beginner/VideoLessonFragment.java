/*
 * Shows four video-level tabs over a ViewPager whose pages come from a VideoPagerAdapter built
 * from the same tab titles. initArgument fills the four titles and reads the "type" argument set
 * by newInstance. initView then sizes the tab bar to those titles, links it to the pager and
 * attaches the adapter.
 */
package com.stone.secure.module.interactive.beginner;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.module.interactive.beginner.adapter.VideoPagerAdapter;
import com.stone.secure.view.IndicatorTabBar;

import java.util.ArrayList;
import java.util.List;

public class VideoLessonFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    IndicatorTabBar tablayout;
    @BindView(R.id.viewpager_video)
    ViewPager viewpagerVideo;
    private List<String> tabs = new ArrayList<>();

    private int type = 0;
    /**
     * Type travels in the arguments Bundle, which Android restores when it re-creates the
     * fragment; initArgument reads it back with a default of 0.
     */
    public static VideoLessonFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        VideoLessonFragment fragment = new VideoLessonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_lesson;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        tabs.add("入门教程");
        tabs.add("初阶教程");
        tabs.add("中阶教程");
        tabs.add("高阶教程");
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        tablayout.setMaxColumn(tabs.size());
        tablayout.setTabSpaceEqual(false);
        tablayout.initView(tabs);
        tablayout.setViewPager(viewpagerVideo);

        VideoPagerAdapter videoPagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), tabs);
        viewpagerVideo.setAdapter(videoPagerAdapter);
        // A limit of 4 with four tabs keeps every page alive once it is created, so switching tabs
        // does not tear pages down.
        viewpagerVideo.setOffscreenPageLimit(4);
    }
}
