package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.event.UnReadMessageEvent;
import com.stone.secure.module.me.message.MessageTypeActivity;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.SysUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeToolbar extends RelativeLayout {
    RelativeLayout rl_topToolbar;
    TextView tv_topTitle;
    LinearLayout rl_topbutton;
    RelativeLayout rl_message;
    ImageView iv_bell;
    ImageView iv_server;
    MessageCountTextView tvMsgCount;
    private Context mContext;

    public HomeToolbar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public HomeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    private void init() {
        // Inflated with no parent, so the root's layout params are dropped. addView below uses the
        // defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_hometoolbar, null);
        rl_topToolbar = view.findViewById(R.id.rl_topToolbar);
        tv_topTitle = view.findViewById(R.id.tv_topTitle);
        rl_topbutton = view.findViewById(R.id.rl_topbutton);
        rl_message = view.findViewById(R.id.rl_message);
        iv_server = view.findViewById(R.id.iv_server);
        tvMsgCount = view.findViewById(R.id.tv_message_count);
        iv_bell = view.findViewById(R.id.iv_bell);
        Glide.with(mContext).asGif().load(R.drawable.ic_home_service).into(iv_server);
        rl_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCountUtil.sendEvent("首页", "消息中心");
                MessageTypeActivity.startActivityToSelf(getContext());
            }
        });

        iv_server.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SysUtil.handleCustomerService(getContext());
            }
        });

        this.addView(view);

        // Decided once at construction. Later changes to the flag are not picked up.
        if (SysUtil.isShowCustomServiceIcon()) {
            iv_server.setVisibility(VISIBLE);
        } else {
            iv_server.setVisibility(GONE);
        }
    }

    private int maxToolbarHeight = DensityUtil.dp2px(100);

    /**
     * Unlike register(), this does not unregister first. EventBus throws if the same subscriber is
     * registered twice.
     */
    public void fixHeight() {
        EventBus.getDefault().register(this);
    }

    public void register() {
        // Unregistering first lets register() be called repeatedly without an EventBus error.
        unRegister();
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessage(UnReadMessageEvent countEvent) {
        // Events flagged as receiver are ignored here.
        if (countEvent.isReceiver()) {
            return;
        }
        if (tvMsgCount != null) {
            // Both branches turn a positive number into -1 and anything else into 0. The actual
            // count is never passed on.
            if (LoginState.instance().isGuest()) {
                tvMsgCount.setTheText(countEvent.getNumber() > 0 ? -1 : 0);
            } else {
                tvMsgCount.setTheText(countEvent.getNumber() <= 0 ? 0 : -1);
            }
        }

    }

    public void startBellAnim() {
        // No animation when the badge holds 0.
        int count = tvMsgCount.getUnredCount();
        if (count == 0) {
            return;
        }
        // Swings from -30 to 30 degrees about the top centre. One pass plus 4 reversed repeats at
        // 150 ms each runs about 750 ms.
        Animation animation = new RotateAnimation(-30f, 30f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillAfter(false);
        animation.setDuration(150L);
        animation.setRepeatCount(4);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new AccelerateInterpolator());
        rl_message.startAnimation(animation);
    }
}
