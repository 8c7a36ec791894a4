/*
 * A card for one teacher in a selection row. init inflates a header layout holding the name, rate
 * and avatar, adds it as the only child, and builds two scale animators that act on the info
 * block. Callers fill the card with setName, setRate and setHeader, then switch its look with
 * setSelected or setUnSelected, which recolor the avatar border and start the matching animator.
 * While either animator runs, the card is disabled and not clickable, so a tap cannot restart an
 * animation halfway. The constructor calls init, which must run before any setter because the
 * setters use the views it looks up.
 */
package com.stone.secure.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.R;

public class TeacherSelectChildView extends LinearLayout {

    private LinearLayout ll_info;
    private TextView tv_name;
    private TextView tv_teacher_rate;
    private CircleImageView img_header;

    // 选中状态时动画
    private ValueAnimator selectedAnimator;
    // 未选中状态时动画
    private ValueAnimator unselectedAnimator;

    public TeacherSelectChildView(Context context) {
        super(context);
        init();
    }

    public void init() {
        // With a null root the inflated layout's own root layout attributes are not applied;
        // addView below gives it this LinearLayout's default params instead.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_teacher_header, null);
        ll_info = (LinearLayout) v.findViewById(R.id.ll_info);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_teacher_rate = (TextView) v.findViewById(R.id.tv_teacher_rate);
        img_header = (CircleImageView) v.findViewById(R.id.img_header);
        // Weight 1 lets sibling cards in a parent LinearLayout row split its space between them.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        setLayoutParams(layoutParams);
        addView(v);

        // The selected card's info block shrinks from 1.02 to 1.0 over 500 ms, so it settles at
        // normal size.
        selectedAnimator = ValueAnimator.ofFloat(1.02f, 1.0f);
        selectedAnimator.setDuration(500);
        selectedAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Input is turned back on only when the animation finishes.
                setEnabled(true);
                setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Taps are blocked for the length of the animation.
                setEnabled(false);
                setClickable(false);
            }
        });
        selectedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns a Float because the animator was built with ofFloat;
                // using it on both axes keeps the scale uniform.
                ll_info.setScaleX((Float) animation.getAnimatedValue());
                ll_info.setScaleY((Float) animation.getAnimatedValue());
            }
        });

        // The deselected card goes from 0.85 to 0.77 over 300 ms and ends at 77% size; it always
        // starts at 0.85, whatever its current scale.
        unselectedAnimator = ValueAnimator.ofFloat(0.85f, 0.77f);
        unselectedAnimator.setDuration(300);
        unselectedAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setEnabled(true);
                setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setEnabled(false);
                setClickable(false);
            }
        });
        unselectedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ll_info.setScaleX((Float) animation.getAnimatedValue());
                ll_info.setScaleY((Float) animation.getAnimatedValue());
            }
        });
    }

    public void setRate(String rate) {
        // String concatenation adds a percent sign, so "62" shows as "62%" and a null rate shows
        // as "null%".
        tv_teacher_rate.setText(rate + "%");
    }

    public void setName(String name) {
        tv_name.setText(name);
    }

    public void setHeader(String header) {
        // If the load fails, the default head drawable is shown; DiskCacheStrategy.ALL keeps both
        // the source image and the resized image in Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_defalut_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext()).load(header)
                .apply(options).into(img_header);
    }

    public void setSelected() {
        // The yellow border marks the active card, and the animation then brings its info block
        // down to full scale.
        img_header.setBorderColorResource(R.color.circle_yellow);
        selectedAnimator.start();
    }

    public void setUnSelected() {
        // The gray border and the shrink to 0.77 mark the card as not chosen.
        img_header.setBorderColorResource(R.color.circle_gray);
        unselectedAnimator.start();
    }
}
