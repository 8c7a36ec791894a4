/*
 * Screen for editing the current user's value stored as UserWechat. initViews prefills the input
 * from UserManager's current account, and a text watcher re-enables saving after any edit. On
 * save, the input is trimmed and checked: an empty value or one over 30 characters shows an inline
 * tip and disables saving. Otherwise it is sent through RxHttpManager.sendUserWechatAccount. A
 * true result updates the cached account, returns the value as the "wechatAccount" extra with
 * RESULT_OK, and finishes the activity. Clicks arrive through click, which the generated binding
 * class wires up.
 */
package com.stone.secure.module.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.ToastUtils;

public class WechatInfoActivity extends BaseActivity {


    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_err_tip)
    TextView tv_err_tip;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.wechat_tip)
    TextView wechat_tip;
    private String wechatAccount;


    /**
     * Clearing the text fires the text watcher, which hides iv_delete and makes tv_save clickable
     * again; tv_save runs validation and the upload.
     */
    @OnClick({R.id.ll_clear, R.id.tv_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_clear:
                et_account.setText("");
                break;
            case R.id.tv_save:
                handleEditText();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_wechat_account;
    }

    /**
     * Uses request code 0; the caller gets the "wechatAccount" extra only after a successful
     * upload.
     */
    public static void starActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, WechatInfoActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Plain start with no result expected, so the saved value is not returned to the caller.
     */
    public static void starActivity(Context activity) {
        Intent intent = new Intent(activity, WechatInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        mTitle.setText(getString(R.string.write_wechat_account));
    }

    @Override
    protected void initViews() {
        // Defaults to empty, so a missing current account takes the disabled-save branch below.
        String wechatAccount = "";
        if (UserManager.instance().getCurrentAccountBean() != null) {
            wechatAccount = UserManager.instance().getCurrentAccountBean().getUserWechat();
        }

        if (!TextUtils.isEmpty(wechatAccount)) {
            // The watcher is added only after this call, so prefilling does not trigger it and
            // leaves the default save style in place.
            et_account.setText(wechatAccount);

        } else {
            // With nothing to prefill, save is greyed and unclickable and the delete icon stays
            // hidden until the user types.
            tv_save.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_dbdbdb));
            tv_save.setClickable(false);
            iv_delete.setVisibility(View.INVISIBLE);
        }
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon shows only while there is text.
                if (TextUtils.isEmpty(charSequence)) {
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
                // Any change, including one that empties the field, clears the error and
                // re-enables save; handleEditText rejects an empty value later.
                tv_err_tip.setText("");
                tv_err_tip.setVisibility(View.INVISIBLE);
                tv_save.setClickable(true);
                tv_save.setBackgroundResource(R.drawable.shape_radius_select_button);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The tip text comes from passing a fixed string through a project utility rather than
        // from resources.
        wechat_tip.setText(com.stone.secure.utils.TextUtils.Base64BaseToDefaultApi("Kuivt+Whq+WGmeaCqOeahOW+ruS/oeWPtyzkvr/kuo7kuJPlsZ7lrqLmnI3kuLrmgqjmj5Dkvpvmm7TlkajliLDnmoTmipXotYTmnI3liqEu"));
    }


    private void handleEditText() {
        // Trimmed before the checks, so "  abc  " is saved as "abc" and input made only of spaces
        // counts as empty.
        String wechatAccount = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(wechatAccount)) {
            tv_err_tip.setText("请填写您的微信号");
            tv_err_tip.setVisibility(View.VISIBLE);
            tv_save.setClickable(false);
            tv_save.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_dbdbdb));
            return;
        }
        // length counts UTF-16 units: 30 passes and 31 is rejected.
        if (wechatAccount.length() > 30) {
            tv_err_tip.setText("微信号超过30个字符,请重新输入");
            tv_err_tip.setVisibility(View.VISIBLE);
            tv_save.setClickable(false);
            tv_save.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_dbdbdb));
            return;
        }

        //上传到服务器
        RxHttpManager.sendUserWechatAccount(wechatAccount, new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            // Runs once the server answers; isData false is treated as a failed upload, and the
            // screen stays open so the user can retry.
            @Override
            public void onSuccess(BooleanResult bean) {
                if (!bean.isData()) {
                    ToastUtils.showLongToast(WechatInfoActivity.this, "微信号上传失败");
                } else {
                    ToastUtils.showLongToast(WechatInfoActivity.this, "微信号上传成功");
                    //更新当前账户信息
                    AccountInfoBean currentAccountBean = UserManager.instance().getCurrentAccountBean();
                    // The cache is updated only if an account is still loaded, and the object is
                    // written back through setCurrentAccountBean.
                    if (currentAccountBean != null) {
                        currentAccountBean.setUserWechat(wechatAccount);
                        UserManager.instance().setCurrentAccountBean(currentAccountBean);
                    }
                    // The local trimmed value is returned, not the raw field text.
                    Intent intent = new Intent();
                    intent.putExtra("wechatAccount", wechatAccount);
                    WechatInfoActivity.this.setResult(RESULT_OK, intent);
                    WechatInfoActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Exception ex) {
                ToastUtils.showLongToast(WechatInfoActivity.this, "微信号上传失败");
            }
        });
    }
}
