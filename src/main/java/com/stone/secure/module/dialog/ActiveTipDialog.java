package com.stone.secure.module.dialog;

import android.content.Context;

import com.stone.secure.R;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.login.LoginUserActivity;

/**
 * 请登录真实账户
 * Shown when an action needs a real account. Login opens the real-account login page with the
 * given category and entry type.
 */
public class ActiveTipDialog extends SimpleMsgDialog {

    private String category;
    private int entryType;

    /**
     * entryType is one of LoginUserActivity's ENTRY_TYPE_* values, or LoginUserActivity.DEFAULT
     * for none.
     */
    public ActiveTipDialog(Context context, String category, int entryType) {
        super(context);
        this.category = category;
        this.entryType = entryType;
        setTitle(context.getString(R.string.login_real_please));
        setContent(context.getString(R.string.login_real_tip));
        setCancleButtonText(context.getString(R.string.cancel));
        setSureButtonText(context.getString(R.string.login));
    }

    @Override
    protected void onSure() {
        super.onSure();
        if (entryType == LoginUserActivity.DEFAULT) {
            LoginUserActivity.startActivity(getContext(), true, category);
        } else {
            LoginUserActivity.startActivity(getContext(), true, entryType, category);
        }
    }
}
