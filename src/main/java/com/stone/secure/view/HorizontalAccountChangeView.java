/*
 * A collapsible account switcher: a strip holding a current-account label, an other-account label
 * and a toggle button, slid sideways by animating the left margin of its inner list. Construction
 * inflates the layout and then records the list's starting margin, which both animators use as the
 * collapsed end point, while 0 is the expanded one. Taps on the toggle or current label call show
 * or hide depending on isShowing. Taps on the other label collapse the strip and hand control to
 * the registered listener. refreshView reads the login singleton to decide which label names which
 * account.
 */
package com.stone.secure.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.database.manager.LoginState;

public class HorizontalAccountChangeView extends RelativeLayout implements View.OnClickListener {
    private TextView tvAccountOther;
    private TextView tvAccountCurrent;
    private ImageButton btnShow;
    private ValueAnimator animatorShow;
    private ValueAnimator animatorHide;
    private ObjectAnimator animatorBtnShow;
    private ObjectAnimator animatorBtnHide;

    /**
     * Left margin the list has in the layout, read once in initData; it is the collapsed position
     * the hide animation returns to.
     */
    private int defalutLeftMargin = 0;
    /**
     * The list's own params object, changed in place by both animators and re-applied with
     * setLayoutParams on each animation step.
     */
    private ViewGroup.MarginLayoutParams params;
    private OnClickAccuntChanged onClickAccuntChanged;

    public void setOnClickAccuntChanged(OnClickAccuntChanged onClickAccuntChanged) {
        this.onClickAccuntChanged = onClickAccuntChanged;
    }

    LinearLayout llAccountList;

    public HorizontalAccountChangeView(Context context) {
        super(context);
        init();
        initData();
    }

    public HorizontalAccountChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initData();
    }

    public HorizontalAccountChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initData();
    }


    /**
     * Must run before initData, which reads llAccountList's layout params; each constructor keeps
     * that order.
     */
    private void init() {
        View v = this.inflate(getContext(), R.layout.layout_horizontalaccount, null);
        llAccountList = v.findViewById(R.id.ll_account_list);
        tvAccountOther = v.findViewById(R.id.tv_account_other);
        tvAccountCurrent = v.findViewById(R.id.tv_account_current);
        btnShow = v.findViewById(R.id.btn_show);
        tvAccountCurrent.setOnClickListener(this);
        tvAccountOther.setOnClickListener(this);
        btnShow.setOnClickListener(this);
        addView(v);

    }

    private void initData() {
        // The cast relies on the list's parent in the inflated layout giving it margin-capable
        // params.
        params = (ViewGroup.MarginLayoutParams) llAccountList.getLayoutParams();
        defalutLeftMargin = params.leftMargin;
    }


    /**
     * The two labels swap text by the account type in LoginState; when the state is neither real
     * nor demo, both labels keep their old text.
     */
    public void refreshView() {
        if (LoginState.instance().isReal()) {
            tvAccountOther.setText("体验");
            tvAccountCurrent.setText("实盘");
        } else if (LoginState.instance().isDemo()) {
            tvAccountCurrent.setText("体验");
            tvAccountOther.setText("实盘");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show:
                if (isShowing) {
                    hide();
                } else {
                    show();
                }
                break;
            // The current label works as a second toggle, same as the button.
            case R.id.tv_account_current:
                if (isShowing) {
                    hide();
                } else {
                    show();
                }
                break;
            case R.id.tv_account_other:
                // With no listener set, tapping the other label does nothing, not even collapsing
                // the strip.
                if (onClickAccuntChanged != null) {
                    hide();
                    onClickAccuntChanged.onAccountChanged();
                }
                break;
        }

    }

    public void show() {
        // Built once on the first show and reused, so the start value is the defalutLeftMargin
        // read at construction.
        if (animatorShow == null) {
            animatorShow = new ValueAnimator();
            animatorShow = ValueAnimator.ofInt(defalutLeftMargin, 0);
            animatorShow.setDuration(300);
            animatorShow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (int) animation.getAnimatedValue();
                    // Only raises the margin: with a start margin of -200, values run -200 up to 0
                    // and each is applied only when above the current margin, so a show started
                    // mid-hide never pulls the list back left.
                    if (params.leftMargin < curValue) {
                        params.leftMargin = curValue;
                        llAccountList.setLayoutParams(params);
                    }
                }
            });
            animatorShow.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (animatorBtnShow == null) {
                        // Created on the first slide start and reused; it spins the button 0 to
                        // 180 degrees over 500 ms, outlasting the 300 ms slide.
                        animatorBtnShow = ObjectAnimator.ofFloat(btnShow, "rotation", 0f, 180f);
                        animatorBtnShow.setDuration(500);
                    }

                    animatorBtnShow.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animatorShow.start();
        // The flag flips as soon as the slide starts, not when it ends, so a tap during the slide
        // reverses direction at once.
        isShowing = true;

    }

    private boolean isShowing = false;

    private void hide() {
        if (animatorHide == null) {
            animatorHide = new ValueAnimator();
            // Mirror of show, running from 0 back to the collapsed margin.
            animatorHide = ValueAnimator.ofInt(0, defalutLeftMargin);
            animatorHide.setDuration(300);
            animatorHide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (int) animation.getAnimatedValue();
                    // Only lowers the margin, so with a start margin of -200 the list moves from 0
                    // toward -200 and a hide started mid-show never pushes it right.
                    if (params.leftMargin > curValue) {
                        params.leftMargin = curValue;
                        llAccountList.setLayoutParams(params);
                    }
                }
            });
            animatorHide.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (animatorBtnHide == null) {
                        // Turns the button back from 180 to 0 degrees, undoing the show rotation.
                        animatorBtnHide = ObjectAnimator.ofFloat(btnShow, "rotation", 180f, 0f);
                        animatorBtnHide.setDuration(500);
                    }

                    animatorBtnHide.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animatorHide.start();
        isShowing = false;
    }

    /**
     * Called right after the collapse starts when the other-account label is tapped.
     */
    public interface OnClickAccuntChanged {
        void onAccountChanged();
    }

}
