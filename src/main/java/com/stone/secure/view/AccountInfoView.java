/*
 * Shows the logged-in account's name, real or demo type and balance. Each value is read from
 * UserManager and LoginState every time refresh runs, so the view holds no state of its own beyond
 * its three TextViews. It is registered with the default EventBus only between attach and detach,
 * so a view off screen gets no socket events. SocketReceiveEvents of any type other than 11 are
 * ignored.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.utils.NumUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情页登录后的账户栏：账号、实盘/体验、余额。
 * Refreshes itself when attached and on every account-info push (socket type 11).
 */
public class AccountInfoView extends LinearLayout {

    private TextView tvAccount;
    private TextView tvAccountType;
    private TextView tvBalance;

    public AccountInfoView(Context context) {
        this(context, null);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this LinearLayout itself, so layout_account_info must hold these three ids
        // or refresh would meet a null view.
        LayoutInflater.from(context).inflate(R.layout.layout_account_info, this, true);
        tvAccount = findViewById(R.id.tv_account);
        tvAccountType = findViewById(R.id.tv_account_type);
        tvBalance = findViewById(R.id.tv_balance);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so an attach without a detach in
        // between must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN delivers on the UI thread even when the event is posted from a socket thread, which
     * refresh needs because it sets view text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMessage(SocketReceiveEvent event) {
        if (event.type == 11) {
            refresh();
        }
    }

    /**
     * The balance stays as it was until the socket has sent the account info.
     */
    private void refresh() {
        tvAccount.setText(UserManager.instance().getAccount());
        // When neither isReal nor isDemo holds, the type label keeps whatever text it had before.
        if (LoginState.instance().isReal()) {
            tvAccountType.setText("实盘");
        } else if (LoginState.instance().isDemo()) {
            tvAccountType.setText("体验");
        }
        LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
        if (socketInfo != null && socketInfo.Data != null) {
            tvBalance.setText(NumUtil.format(socketInfo.Data.Balance));
        }
    }
}
