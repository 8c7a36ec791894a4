/*
 * Shows a two-tab screen: tab 0 reveals a beginner panel of four guide images, and tab 1 reveals a
 * frame holding a VideoLessonFragment. initToolBar adds the tab titles to tabs, and initViews
 * reads them to build the tab bar. initViews passes the intent's "type" to the video fragment and
 * uses "index" to choose the starting tab. Tapping a guide image opens BeginnerListActivity with a
 * string type from "0" to "3".
 */
package com.stone.secure.module.interactive.beginner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.view.IndicatorTabBar;

import java.util.ArrayList;
import java.util.List;

public class BeginnerActivity extends BaseActivity {
    @BindView(R.id.iv_guide1)
    ImageView ivGuide1;
    @BindView(R.id.iv_guide2)
    ImageView ivGuide2;
    @BindView(R.id.iv_guide3)
    ImageView ivGuide3;
    @BindView(R.id.iv_guide4)
    ImageView ivGuide4;
    @BindView(R.id.tablayout)
    IndicatorTabBar tablayout;
    @BindView(R.id.ll_beginner)
    LinearLayout llBeginner;

    @BindView(R.id.fg_video)
    FrameLayout fgVideo;

    /**
     * Tab titles are added by initToolBar and read by initViews to size and build the tab bar. If
     * initViews read this list while it was still empty, setMaxColumn would get 0.
     */
    private List<String> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beginnerguide;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tablayout.setMaxColumn(tabs.size());
        tablayout.setTabSpaceEqual(true);
        tablayout.initView(tabs);
        // Both extras default to 0, so an intent without them passes type 0 to the video fragment
        // and selects tab 0.
        int type = getIntent().getIntExtra("type", 0);
        int index = getIntent().getIntExtra("index", 0);

        // Using replace rather than add keeps at most one fragment in the video frame.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fg_video, VideoLessonFragment.newInstance(type));
        transaction.commit();
        tablayout.setOnTabSelectedListener(new IndicatorTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IndicatorTabBar.TabView tabView) {
                int i = tabView.getIndex();
                // Indexes other than 0 and 1 match no case and leave both panels as they were.
                switch (i) {
                    case 0:
                        llBeginner.setVisibility(View.VISIBLE);
                        fgVideo.setVisibility(View.GONE);
                        break;
                    case 1:
                        llBeginner.setVisibility(View.GONE);
                        fgVideo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // The listener is registered before this call, so the starting selection can reach it and
        // switch the panels.
        tablayout.setTabSelected(index);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("交易进阶");
        tabs.add("新手指南");
        tabs.add("视频教程");
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Each image maps to a level passed as a string extra: guide1 gives "0" and guide4 gives "3".
     * BeginnerListActivity reads it with getStringExtra and switches on the string, so it must
     * stay a string.
     */
    @OnClick({R.id.iv_guide1, R.id.iv_guide2, R.id.iv_guide3, R.id.iv_guide4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_guide1:
                startActivity(new Intent(this, BeginnerListActivity.class).putExtra("type", "0"));
                break;
            case R.id.iv_guide2:
                startActivity(new Intent(this, BeginnerListActivity.class).putExtra("type", "1"));
                break;
            case R.id.iv_guide3:
                startActivity(new Intent(this, BeginnerListActivity.class).putExtra("type", "2"));
                break;
            case R.id.iv_guide4:
                startActivity(new Intent(this, BeginnerListActivity.class).putExtra("type", "3"));
                break;
        }
    }

    @Override
    public String getScreenName() {
        return "交易进阶";
    }
}
