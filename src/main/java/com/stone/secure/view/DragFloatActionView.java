/*
 * A floating badge the user can drag within its parent, tap, or close. initView inflates the
 * content and binds the icon, text and close button; the XML constructors then read margins, fade
 * flag, icon resources and text from styleable attributes. Touches on the icon go to dragEvent,
 * which moves the view on ACTION_MOVE, treats an ACTION_UP within 10 px of the down point as a
 * tap, and otherwise snaps the view to the nearer side with an animation. After a tap or snap an
 * optional fade dims the view after two seconds, and the close button notifies the listener and
 * hides the view.
 */
package com.stone.secure.view;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.stone.secure.R;

public class DragFloatActionView extends LinearLayout {

    private int lastX;
    private int lastY;
    private float marginLeft;
    private float marginRight;
    private float marginBottom;
    private int iconResId;
    private int cancleiconResId;
    private boolean enableFade;
    @BindView(R.id.tvIcon)
    TextView tvIcon;
    @BindView(R.id.ivCancle)
    ImageView ivCancle;
    @BindView(R.id.layoutIcon)
    RelativeLayout layoutIcon;
    private ViewGroup parent;
    private boolean isRC;

    /**
     * Updates both the stored text and the label at once; the text can also come from the
     * attributes at creation.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        tvIcon.setText(msg);
    }

    private String msg;

    public void setOnDragFloatOnclick(OnDragFloatOnclick onDragFloatOnclick) {
        this.onDragFloatOnclick = onDragFloatOnclick;
    }

    private OnDragFloatOnclick onDragFloatOnclick;


    /**
     * Without attributes obtainStyleAttrs is skipped, so margins stay 0, fading is off, and the
     * icon and text are whatever the inflated layout sets.
     */
    public DragFloatActionView(Context context) {
        super(context);
        initView(context);
    }

    public DragFloatActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    public DragFloatActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    public DragFloatActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        obtainStyleAttrs(attrs);
    }

    /**
     * Indices are positions in the DragFloatActionView styleable array; margins and the fade flag
     * default to their current field values (0 and false), the icons default to the coupon
     * drawables, and the text may be null.
     */
    private void obtainStyleAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DragFloatActionView);
        marginLeft = typedArray.getDimension(0, marginLeft);
        marginRight = typedArray.getDimension(1, marginRight);
        marginBottom = typedArray.getDimension(2, marginBottom);
        enableFade = typedArray.getBoolean(4, enableFade);
        iconResId = typedArray.getResourceId(5, R.drawable.ico_new_coupon);
        cancleiconResId = typedArray.getResourceId(3, R.drawable.ico_new_coupon_close);
        msg = typedArray.getString(6);
        typedArray.recycle();

        layoutIcon.setBackgroundResource(iconResId);
        tvIcon.setText(msg);
        ivCancle.setImageResource(cancleiconResId);

    }


    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_drag_float, this, true);
        ButterKnife.bind(this, contentView);

        // Only the icon receives drag events; dragEvent's return value tells the framework whether
        // the touch was consumed.
        layoutIcon.setOnTouchListener((v, event) -> dragEvent(event));
        // Closing notifies the listener before hiding the whole view with GONE.
        ivCancle.setOnClickListener(v -> {
            if (onDragFloatOnclick != null) {
                onDragFloatOnclick.onCancel();
            }
            this.setVisibility(GONE);
        });
    }


    private int parentHeight;
    private int parentWidth;
    /**
     * Screen coordinates of ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int downX;
    private int downY;
    private boolean isDrag;
    private boolean isQuicklyMove;

    private boolean dragEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();//getX:获取点相对于自己(x,y)的坐标，getRawX:获取点相对于屏幕(x,y)的坐标
        int rawY = (int) event.getRawY();
        boolean result = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Records the starting points and the parent size that the move and release steps
            // need; the parent size stays as measured at the last ACTION_DOWN.
            case MotionEvent.ACTION_DOWN:
                isQuicklyMove = false;
                setAlpha(0.9f);
                setPressed(true);
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                downX = rawX;
                downY = rawY;
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isQuicklyMove = true;
                // If the parent size was not captured as positive, the move is ignored.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDrag = false;
                } else {
                    isDrag = true;

                    setAlpha(0.9f);

                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    int distance = (int) Math.sqrt((dx * dx) + (dy * dy));

                    // A move with no travel keeps isDrag false and leaves the position unchanged.
                    if (distance == 0) {
                        isDrag = false;
                        break;
                    }
                    // The new position is the current offset plus the finger's travel since the
                    // last event, clamped so the whole view stays inside the parent: with
                    // parentWidth 1080 and width 200, x = 950 becomes 880, and a negative y
                    // becomes 0.
                    float x = getX() + dx;
                    float y = getY() + dy;

                    //检测是否到达边缘 左上右下
                    x = x < 0 ? 0 : x > (parentWidth - getWidth()) ? (parentWidth - getWidth()) : x;
                    if (y < 0) {
                        y = 0;
                    } else if ((y + getHeight()) > parentHeight) {
                        y = parentHeight - getHeight();
                    }
                    setX(x);
                    setY(y);

                    // Saving this point makes the next move relative to it rather than to the down
                    // point.
                    lastX = rawX;
                    lastY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 10 px of the down point on both axes counts as a tap: the
                // listener is told and the fade timer restarts, without snapping.
                if (Math.abs(rawX - downX) < 10 && Math.abs(rawY - downY) < 10) {
                    //处理点击事件
                    if (onDragFloatOnclick != null) {
                        onDragFloatOnclick.onClickIcon();
                    }
                    myRunable();
                } else {
                    // A real drag ends with a snap to a side; otherwise only the fade timer
                    // restarts.
                    if (isNotDrag()) {
                        myRunable();
                    } else {
                        setPressed(false);//恢复初始状态
                        moveHide(rawX, rawY);
                    }
                }
                break;
        }
        // When not dragging and resting at a side edge, the event goes to LinearLayout's default
        // handling and its result is returned; in every other case the touch is reported as
        // consumed.
        result = isNotDrag() ? super.onTouchEvent(event) : true;
        return result;
    }

    private boolean isNotDrag() {
        return (!isDrag && (getX() == 0 || getX() == (parentWidth - getWidth())));
    }


    /*松开缩边处理*/
    private void moveHide(int rawX, int rawY) {
        // moveY keeps the current y unless the raw screen y of the release is at or beyond the
        // parent's height (then two view heights above the bottom) or negative (then two view
        // heights from the top).
        int moveY = (int) getY();
        if (rawY >= parentHeight) {
            moveY = parentHeight - getHeight() * 2;
        } else if (rawY < 0) {
            moveY = getHeight() * 2;

        }
        // Snaps to the side holding the release point: with parentWidth 1080, rawX of 540 or more
        // goes right, ending marginRight inside the right edge, and smaller values go left to
        // marginLeft; both animate for 500 ms with deceleration.
        if (rawX >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy((parentWidth - getWidth()) - getX() - marginRight)
                    .y(moveY)
                    .start();
            myRunable();
        } else {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .x(marginLeft)
                    .y(moveY)
                    .start();
            myRunable();
        }
    }


    /**
     * The handler and runnable dim the view to 0.3 alpha; ACTION_DOWN and moves raise it back to
     * 0.9.
     */
    Handler handler = new Handler();
    Runnable runnable = () -> {
        setAlpha(0.3f);
    };

    private void myRunable() {
        if (enableFade) {
            // Removing the pending callback first restarts the two-second timer instead of queuing
            // a second one.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * onClickIcon fires on a tap, onCancel when the close button is pressed.
     */
    public interface OnDragFloatOnclick {
        void onClickIcon();

        void onCancel();
    }

    public void setIsRC(boolean isRC) {
        this.isRC = isRC;
    }
}
