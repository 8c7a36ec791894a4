/*
 * Percentage bar that animates from zero up to a target value. setProgressBar clears the bar and
 * label, stores the target and works out the per-tick label increment. startTicker then runs a
 * Handler-posted runnable that advances the bar and the label on every tick. The runnable stops
 * after MS100 + 1 ticks. setProgressBar must come before startTicker, because progress is reset to
 * 0 when a run finishes.
 */
package com.stone.secure.view.topic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stone.secure.R;

/**
 * 投票结果
 */
public class VoteResultView extends FrameLayout {

    private ProgressBar barVote;
    /**
     * Current label value, grown by textStep on each tick.
     */
    private float stepLength;
    /**
     * Used both as the number of ticks and as the divisor for textStep.
     */
    private static final int MS100 = 100;//变化时长
    private int progress;
    /**
     * Label increment per tick, so that the label reaches the target after MS100 ticks.
     */
    private float textStep;
    private TextView tvVotePercent;


    private int tickerCount = 0;

    public VoteResultView(@NonNull Context context) {
        super(context);
        init();
    }

    public VoteResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VoteResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Attribute-less path: only inflates, keeping the layout's own drawable, color and visibility.
     */
    private void init() {
        View mContentView = View.inflate(getContext(), R.layout.layout_vote_bar, this);
        barVote = (ProgressBar) mContentView.findViewById(R.id.barVote);
        tvVotePercent = (TextView) mContentView.findViewById(R.id.tvVotePercent);
    }

    /**
     * Reads the styleable entries by position: 0 is the progress drawable, 1 is the text color
     * (default text_main_color) and 2 shows the label (default true).
     */
    private void init(@Nullable AttributeSet attrs) {
        //得到属性数组
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.VoteResultView);
        Drawable progressDrawable = array.getDrawable(0);
        int textColor = array.getColor(1, getResources().getColor(R.color.text_main_color));
        boolean isShowText = array.getBoolean(2, true);
        View mContentView = View.inflate(getContext(), R.layout.layout_vote_bar, this);
        barVote = (ProgressBar) mContentView.findViewById(R.id.barVote);
        tvVotePercent = (TextView) mContentView.findViewById(R.id.tvVotePercent);

        //设置属性
        if (progressDrawable != null) {
            barVote.setProgressDrawable(progressDrawable);
        }
        tvVotePercent.setTextColor(textColor);
        tvVotePercent.setVisibility(isShowText ? VISIBLE : GONE);
        //最后再销毁
        array.recycle();
    }

    public void setProgressDrawable(int id) {
        barVote.setProgressDrawable(getResources().getDrawable(id));
    }

    /**
     * Example: 40 resets the bar and label to zero and sets textStep to 0.4.
     */
    public void setProgressBar(int progress) {
        reset();
        this.progress = progress;
        setText(progress);
    }

    private void setText(int progress) {
        textStep = progress * 1.0F / MS100;
    }

    private void reset() {
        tickerCount = 0;
        stepLength = 0;
        barVote.setProgress(0);
        tvVotePercent.setText("0.0%");
    }


    /**
     * Created during construction, so the runnable runs on that thread's looper.
     */
    private Handler mHandler = new Handler();

    public void startTicker() {
        // Removing pending posts first keeps repeated calls from running two tick chains at once.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1);
    }


    private Runnable mRunnable = () -> {
        // With tickerCount running 0..100, the label shows min(0.4·k, 40) on tick k and reaches
        // 40.0 on the last tick. The bar climbs one unit per tick until it reaches 40.
        if (tickerCount <= MS100) {
            // Stops without reposting and clears the target.
            if (barVote == null || barVote.getContext() == null) {
                stepLength = 0;
                progress = 0;
                return;
            }
            float val = stepLength > progress ? progress : stepLength;
            int temp = barVote.getProgress() + 1 > progress ? progress : barVote.getProgress() + 1;
            tvVotePercent.setText(String.format("%.1f%%", val));
            barVote.setProgress(temp);
            // The repost is delayed, so the two increments below still run before the next tick.
            startTicker();

            stepLength += textStep;
            tickerCount++;
        } else {
            stepLength = 0;
            progress = 0;
        }


    };


}
