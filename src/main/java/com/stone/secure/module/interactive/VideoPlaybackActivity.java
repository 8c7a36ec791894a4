/*
 * Plays one video whose address and title come from the launching intent's extras. initArgument
 * reads the extras, initToolBar shows the title and initViews hands the address to the bound
 * player. onPause pauses the player and onDestroy releases it.
 */
package com.stone.secure.module.interactive;

import android.text.TextUtils;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.view.CustomPlayer;

/**
 * 视频播放页，extras：video_url 视频地址，title 标题
 */
public class VideoPlaybackActivity extends BaseActivity {

    @BindView(R.id.customPlayer)
    CustomPlayer customPlayer;

    private String videoUrl;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_playback;
    }

    @Override
    protected void initArgument() {
        videoUrl = getIntent().getStringExtra("video_url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initToolBar() {
        // A missing or empty title extra falls back to a fixed title.
        mTitle.setText(TextUtils.isEmpty(title) ? "视频" : title);
    }

    @Override
    public String getScreenName() {
        return "视频播放";
    }

    @Override
    protected void initViews() {
        // With no address, the player is never given a path and only a toast is shown.
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频地址有误");
            return;
        }
        customPlayer.setVideoPath(videoUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        customPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        customPlayer.release();
        super.onDestroy();
    }
}
