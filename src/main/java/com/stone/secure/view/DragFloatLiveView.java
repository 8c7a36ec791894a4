/*
 * A floating icon that the user drags up and down inside its parent and that slides to the
 * parent's right edge when released. Touches on all three icon layouts go through dragEvent. On
 * press it records the position, on move it shifts the view by the vertical change within the
 * parent's bounds, and on release it handles a tap or animates to the edge. A tap calls the
 * listener while the main icon shows; otherwise it restores the main icon and the cancel button.
 * If fading is enabled, myRunable fades the view two seconds after each release.
 */
package com.stone.secure.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;

/**
 * Each constructor calls initView before obtainStyleAttrs, because obtainStyleAttrs sets resources
 * on the views that initView binds.
 */
public class DragFloatLiveView extends LinearLayout {
    //父布局长宽
    private int parentHeight;
    /**
     * Sampled from the parent on ACTION_DOWN and 0 until then; ACTION_MOVE does nothing while
     * either parent dimension is 0.
     */
    private int parentWidth;
    private ViewGroup parent;
    //用于记录拖动时上一次的坐标位置
    private int lastX;
    /**
     * Only Y is tracked: lastX and downX are set to 0 on press and eventX is always 0, so the
     * horizontal change is always 0.
     */
    private int lastY;
    @BindView(R.id.iv_all_live)
    ImageView ivAllLive;
    //用于记录按下时的坐标位置
    private int downX, downY;
    /**
     * The main icon; whether it is visible decides whether a tap calls onClickIcon or restores the
     * expanded state.
     */
    @BindView(R.id.layoutIconLive)
    RelativeLayout layoutIcon;
    /**
     * Collapsed side icons; cancel shows one of them, chosen by isLeft, and a tap hides both
     * again.
     */
    @BindView(R.id.layoutIcon_for_left)
    RelativeLayout layoutIconLeft;
    @BindView(R.id.layoutIcon_for_right)
    RelativeLayout layoutIconRight;
    @BindView(R.id.iv_for_left)
    ImageView rcLeftFire;
    @BindView(R.id.iv_for_right)
    ImageView rcRightFire;
    @BindView(R.id.ivCancle)
    ImageView ivCancle;


    /**
     * True only after an ACTION_MOVE that actually moved the view; cleared on press and on a
     * zero-distance move, and read by isNotDrag.
     */
    private boolean isDrag;
    private boolean isQuicklyMove;
    private float marginLeft, marginRight, marginBottom;

    /**
     * From attribute index 4, default false; when false, myRunable schedules no fade.
     */
    private boolean enableFade;

    private int cancleiconResId;
    private int iconResId;
    /**
     * Set by moveHide; decides which side icon the cancel button shows.
     */
    private boolean isLeft = false;
    private boolean isAlreadtClose = false;


    /**
     * This constructor skips obtainStyleAttrs, so fading stays off and no icon or cancel resource
     * is set in code.
     */
    public DragFloatLiveView(Context context) {
        super(context);
        initView(context);
    }

    public DragFloatLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    public DragFloatLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DragFloatLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        obtainStyleAttrs(attrs);
    }


    /**
     * Reads attributes by index. The margins and the fade flag default to their current values (0
     * and false), while the two icons fall back to fixed drawables.
     */
    private void obtainStyleAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DragFloatActionView);
        marginLeft = a.getDimension(0, marginLeft);
        marginRight = a.getDimension(1, marginRight);
        marginBottom = a.getDimension(2, marginBottom);
        enableFade = a.getBoolean(4, enableFade);
        iconResId = a.getResourceId(5, R.drawable.icon_zbrk_dbxf);
        cancleiconResId = a.getResourceId(3, R.drawable.icon_zbrk_gb);

        // The values are already copied into fields, so recycling here, before the views are
        // updated, is allowed.
        a.recycle();

        layoutIcon.setBackgroundResource(iconResId);
        ivCancle.setImageResource(cancleiconResId);
    }

    /**
     * Inflates the layout into this view and binds the fields. The three icon layouts share
     * dragEvent, so a drag that starts on any of them moves the whole view.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_drag_float_for_live, this, true);
        ButterKnife.bind(this, view);
        layoutIcon.setOnTouchListener((v, event) -> dragEvent(event));
        layoutIconLeft.setOnTouchListener((v, event) -> dragEvent(event));
        layoutIconRight.setOnTouchListener((v, event) -> dragEvent(event));
        // Notifies the listener first, then collapses to one side icon; a later tap on that side
        // icon restores the main icon in ACTION_UP.
        ivCancle.setOnClickListener(v->{
            if (onDragFloatOnclick!=null){
                onDragFloatOnclick.onCancel();
            }
            isAlreadtClose = true;
            layoutIcon.setVisibility(GONE);
            ivCancle.setVisibility(GONE);
            if (isLeft){
                layoutIconLeft.setVisibility(VISIBLE);
                layoutIconRight.setVisibility(GONE);
            }else {
                layoutIconLeft.setVisibility(GONE);
                layoutIconRight.setVisibility(VISIBLE);
            }
        });
    }


    /**
     * Ignores its argument and only requests a redraw.
     */
    public void setAllNewVisible(boolean visible) {
        invalidate();
    }

    /**
     * Returns true unless isNotDrag holds and this view's own onTouchEvent declines the event.
     */
    private boolean dragEvent(MotionEvent event) {
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isQuicklyMove = false;
                setAlpha(0.9f);
                setPressed(true);
                isDrag = false;
                // Keeps the parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = 0;
                lastY = rawY;
                downX = 0;
                downY = rawY;
                if (null != getParent()) {
                    // The parent's size is read once per press, so a resize during a drag is not
                    // seen until the next ACTION_DOWN.
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isQuicklyMove = true;
                // The sizes are ints, so this check means a size of 0, as before any press.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDrag = false;
                    break;
                }
                isDrag = true;

                setAlpha(0.9f);
                int eventX = 0;
                int eventY = rawY;
                int dx = eventX - lastX;
                int dy = eventY - lastY;
                //移动距离为0时不处理
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                // Example: getY 100, lastY 500 and rawY 530 give y 130.
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                // Storing the last position makes the next move apply only the new change.
                lastX = eventX;
                lastY = eventY;
                break;
            case MotionEvent.ACTION_UP:
                // A release less than 10 px from the press, measured vertically, counts as a tap.
                if (Math.abs(0 - downX) < 10 && Math.abs(rawY - downY) < 10) {
                    if (onDragFloatOnclick != null&& layoutIcon.getVisibility()==View.VISIBLE) {
                        onDragFloatOnclick.onClickIcon();
                    }else {
                        layoutIcon.setVisibility(VISIBLE);
                        ivCancle.setVisibility(VISIBLE);
                        layoutIconLeft.setVisibility(GONE);
                        layoutIconRight.setVisibility(GONE);
                    }
                    // Restarts the fade delay after a tap.
                    myRunable();
                } else {
                    // The view stays put only if it did not move and already sits exactly at the
                    // left or right edge; otherwise it slides to the right edge.
                    if (!isNotDrag()) {
                        setPressed(false);
                        moveHide(0, rawY);
                    } else {
                        myRunable();
                    }
                }
                break;
        }
        //如果是拖拽则消耗事件，否则正常传递即可。
        return !(isNotDrag() && !super.onTouchEvent(event));

    }

    /**
     * Uses exact float equality, which holds after the X clamp or after moveHide's animation has
     * finished.
     */
    private boolean isNotDrag() {
        return (!isDrag && (getX() == 0 || getX() == parentWidth - getWidth()));
    }


    /**
     * X animates by parentWidth - width - getX, so the view ends at the right edge whatever rawX
     * is. endY keeps the current y unless rawY falls outside 0 to parentHeight. Example:
     * parentHeight 1000, height 100 and rawY 1020 give endY 800.
     */
    private void moveHide(int rawX, int rawY) {
        //靠边
        int endY = (int) getY();
        if (rawY >= parentHeight) {
            endY = parentHeight - getHeight() * 2;
        } else if (rawY < 0) {
            endY = getHeight() * 2;
        }
        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX() - 0).y(endY).start();
        myRunable();
        // Compares sizes, not position. Example: parent 1080 and view 600 give 480 < 540 (integer
        // division), so isLeft is true.
        isLeft = parentWidth - getWidth() < parentWidth / 2;
    }

    /**
     * Bound to the looper of the thread that constructs the view; runnable lowers alpha to 0.3.
     */
    Handler handler = new Handler();
    Runnable runnable = () -> setAlpha(0.3f);

    /**
     * Removes any pending fade before posting, so only the latest call's 2000 ms delay runs.
     */
    private void myRunable() {
        if (enableFade) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2000);
        }
    }


    /**
     * Holds one listener. With null, a tap restores the main icon instead, and cancel notifies no
     * one.
     */
    public void setOnDragFloatOnclick(OnDragFloatOnclick onDragFloatOnclick) {
        this.onDragFloatOnclick = onDragFloatOnclick;
    }

    private OnDragFloatOnclick onDragFloatOnclick;

    /**
     * onClickIcon fires on a tap while the main icon is visible; onCancel fires on the cancel
     * button before the view collapses.
     */
    public interface OnDragFloatOnclick {
        void onClickIcon();

        void onCancel();
    }
}
