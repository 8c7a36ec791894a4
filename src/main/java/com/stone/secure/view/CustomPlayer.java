/*
 * Plays a video inside a black frame that stacks a VideoView, a loading spinner and a play/pause
 * icon, all centred. setVideoPath shows the spinner and hides the icon, and the prepared callback
 * then hides the spinner and starts playback without a tap. start, pause, completion and error
 * each end in updateControl, which reads isPlaying to choose the icon and whether it is visible.
 * Taps on the icon toggle playback, and taps on the frame toggle the icon while playing. release
 * ends playback through stopPlayback.
 */
package com.stone.secure.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.ToastUtils;

/**
 * 视频播放控件：VideoView 加一个居中的播放/暂停按钮。
 * 点击画面显示或隐藏按钮，播放中按钮隐藏，暂停、播完时按钮常显。
 */
public class CustomPlayer extends FrameLayout {

    private static final String TAG = "CustomPlayer";

    private VideoView mVideoView;
    private ImageView mIvPlay;
    private ProgressBar mProgressBar;

    public CustomPlayer(Context context) {
        super(context);
        initView(context);
    }

    public CustomPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(0xff000000);

        mVideoView = new VideoView(context);
        // Added first so it is drawn beneath the spinner and icon; WRAP_CONTENT height with CENTER
        // gravity leaves black bands above and below a short video.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mIvPlay = new ImageView(context);
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mIvPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressBar.setVisibility(GONE);
                // Calls this class's start, not the VideoView's, so the icon is refreshed along
                // with starting playback.
                start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end isPlaying is false, so the icon comes back as the play image and
                // stays visible.
                updateControl();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                HsLogUtil.e(TAG, "play error what = " + what + ", extra = " + extra);
                mProgressBar.setVisibility(GONE);
                // The spinner is hidden here too, since a failed preparation never reaches
                // onPrepared.
                updateControl();
                ToastUtils.showShortToast(getContext(), "视频加载失败，请稍后重试");
                // 已处理，不再弹系统的错误框
                return true;
            }
        });

        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the player's live state rather than a stored flag, so the choice
                // matches what is actually playing.
                if (mVideoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有播放中才隐藏按钮
                if (mVideoView.isPlaying()) {
                    // Each tap on the frame flips the icon while playing; when paused,
                    // updateControl keeps it visible and this branch is skipped.
                    mIvPlay.setVisibility(mIvPlay.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
    }

    /**
     * 设置视频地址并开始缓冲，准备好后自动播放
     */
    public void setVideoPath(String path) {
        mProgressBar.setVisibility(VISIBLE);
        // Hidden during buffering; onPrepared or onError brings it back through updateControl.
        mIvPlay.setVisibility(GONE);
        mVideoView.setVideoPath(path);
    }

    public void start() {
        mVideoView.start();
        updateControl();
    }

    public void pause() {
        // When canPause is false nothing is paused, but the icon is still refreshed to match the
        // player's state.
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
        updateControl();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * 停止播放并释放播放器，页面销毁时调用
     */
    public void release() {
        mVideoView.stopPlayback();
    }

    private void updateControl() {
        if (mVideoView.isPlaying()) {
            mIvPlay.setImageResource(android.R.drawable.ic_media_pause);
            mIvPlay.setVisibility(GONE);
        } else {
            mIvPlay.setImageResource(android.R.drawable.ic_media_play);
            mIvPlay.setVisibility(VISIBLE);
        }
    }
}
