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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.stone.secure.R;

public class DragFloatRCView extends LinearLayout {
    //父布局长宽
    private int parentHeight;
    private int parentWidth;
    private ViewGroup parent;
    //用于记录拖动时上一次的坐标位置
    private int lastX;
    private int lastY;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.iv_new_bg)
    ImageView ivNewBg;
    //用于记录按下时的坐标位置
    private int downX, downY;
    @BindView(R.id.layoutIcon)
    RelativeLayout layoutIcon;
    @BindView(R.id.layoutIcon_for_right_small)
    RelativeLayout layoutIconRight;
    @BindView(R.id.rc_right_fire)
    ImageView rcRightFire;
    @BindView(R.id.layoutIcon_for_left_small)
    RelativeLayout layoutIconLeft;
    @BindView(R.id.rc_left_fire)
    ImageView rcLeftFire;
    @BindView(R.id.ivCancle)
    ImageView ivCancle;


    private boolean isDrag;
    private boolean isQuicklyMove;
    private float marginLeft, marginRight, marginBottom;

    private boolean enableFade;

    private int cancleiconResId;
    private int iconResId;
    private boolean isLeft = false;
    private boolean isAlreadtClose = false;


    public DragFloatRCView(Context context) {
        super(context);
        initView(context);
    }

    public DragFloatRCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    public DragFloatRCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DragFloatRCView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        obtainStyleAttrs(attrs);
    }


    /**
     * Attributes are read by index from the shared DragFloatActionView styleable: 0-2 margins, 3
     * cancel icon, 4 fade switch, 5 icon. This must follow initView, since it writes into bound
     * views.
     */
    private void obtainStyleAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DragFloatActionView);
        marginLeft = a.getDimension(0, marginLeft);
        marginRight = a.getDimension(1, marginRight);
        marginBottom = a.getDimension(2, marginBottom);
        enableFade = a.getBoolean(4, enableFade);
        iconResId = a.getResourceId(5, R.drawable.rc_chatroom_icon);
        cancleiconResId = a.getResourceId(3, R.drawable.ico_new_coupon_close);

        a.recycle();

        // The background GIF is loaded through Glide into ivNewBg. The load is tied to the
        // lifecycle of this view's host.
        Glide.with(this).asGif().load(R.drawable.rc_chatroom_icon).into(ivNewBg);
        ivCancle.setImageResource(cancleiconResId);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_drag_float_for_rc, this, true);
        ButterKnife.bind(this, view);
        layoutIcon.setOnTouchListener((v, event) -> dragEvent(event));
        // Only the main icon and the small right icon forward touches to the drag handler.
        layoutIconRight.setOnTouchListener((v, event) -> dragEvent(event));
    }


    /**
     * true shows the count and the main icon and hides the small right icon; false reverses all
     * three.
     */
    public void setNewVisible(boolean visible) {
        tvNewNum.setVisibility(visible ? VISIBLE : GONE);
        layoutIconRight.setVisibility(visible ? GONE : VISIBLE);
        layoutIcon.setVisibility(visible ? VISIBLE : GONE);
        invalidate();
    }

    public void setNewMsgNum(int num) {
        // The count is shown as plain decimal text, so 0 displays as "0".
        tvNewNum.setText(num + "");
    }

    /**
     * Touch handler shared by both icon containers. X inputs are fixed at 0, so dragging moves
     * only vertically. Horizontal placement comes from moveHide.
     */
    private boolean dragEvent(MotionEvent event) {
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isQuicklyMove = false;
                setAlpha(0.9f);
                setPressed(true);
                isDrag = false;
                // Stops ancestors from intercepting the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = 0;
                lastY = rawY;
                downX = 0;
                downY = rawY;
                if (null != getParent()) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isQuicklyMove = true;
                // The ints make this a check for an unmeasured parent, size 0 or less. Movement is
                // skipped then.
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
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    // Keeps the bottom edge inside the parent. With parent 1000 and view 120, y
                    // 950 becomes 880.
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                lastX = eventX;
                lastY = eventY;
                break;
            case MotionEvent.ACTION_UP:
                // Less than 10 px of vertical travel counts as a tap.
                if (Math.abs(0 - downX) < 10 && Math.abs(rawY - downY) < 10) {
                    // With a listener set, a tap reports the click and clears the badge: count
                    // hidden, right icon shown, number reset to 0. Without one, only the fade
                    // timer restarts.
                    if (onDragFloatOnclick != null) {
                        onDragFloatOnclick.onClickIcon();
                        setNewVisible(false);
                        setNewMsgNum(0);
                    }
                    myRunable();
                } else {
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
     * True only when this gesture did not drag and x sits exactly on the left or right edge.
     */
    private boolean isNotDrag() {
        return (!isDrag && (getX() == 0 || getX() == parentWidth - getWidth()));
    }


    /**
     * Animates to the right edge over 500 ms. With parent 1080, width 150 and x 300, xBy is 630.
     * Raw y at or past the parent height lifts the view to two heights above the bottom; a
     * negative y puts it two heights from the top.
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
        isLeft = rawX < parentWidth / 2;
    }

    Handler handler = new Handler();
    Runnable runnable = () -> setAlpha(0.3f);

    /**
     * Restarts the 2 s fade to 0.3 alpha, keeping one pending fade. Does nothing unless enableFade
     * is set.
     */
    private void myRunable() {
        if (enableFade) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2000);
        }
    }


    public void setOnDragFloatOnclick(OnDragFloatOnclick onDragFloatOnclick) {
        this.onDragFloatOnclick = onDragFloatOnclick;
    }

    private OnDragFloatOnclick onDragFloatOnclick;

    public interface OnDragFloatOnclick {
        void onClickIcon();

        void onCancel();
    }
}
