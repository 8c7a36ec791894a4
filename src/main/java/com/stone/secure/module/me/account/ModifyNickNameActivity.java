/*
 * Lets the user edit their nickname. It is started for a result with the current nickname, and
 * that nickname pre-fills the field. On save it checks the trimmed text and sends it to the
 * server. When the server answers true, it returns the new name to the caller under the "nickName"
 * extra. The save button is greyed and made unclickable when the field starts empty or a check
 * fails, and any later edit turns it back on and hides the error tip, so the user must change the
 * text before trying again.
 */
package com.stone.secure.module.me.account;

import android.app.Activity;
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
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;

public class ModifyNickNameActivity extends BaseActivity {

    /**
     * The request code is fixed at 0, so the caller must match its onActivityResult on code 0. The
     * result intent carries only the new nickname.
     */
    public static void starActivityForResult(Activity activity, String nickName, String headImg) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headImg", headImg);
        activity.startActivityForResult(intent, 0);
    }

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

    private String headImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("修改昵称");
    }

    @Override
    protected void initViews() {
        String nickName = getIntent().getStringExtra("nickName");
        headImg = getIntent().getStringExtra("headImg");
        // The text watcher is attached after this setText, so pre-filling does not fire it, and
        // the save button keeps whatever state the layout gives it.
        if(!TextUtils.isEmpty(nickName)){
            et_account.setText(nickName);
        }else{
            tv_save.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color_dbdbdb));
            tv_save.setClickable(false);
            iv_delete.setVisibility(View.INVISIBLE);
        }
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon tracks whether the field has text. Any edit, including one that
                // empties the field, re-enables save and hides the error. Emptiness is only
                // checked again when save is clicked.
                if (TextUtils.isEmpty(charSequence)) {
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
                tv_err_tip.setText("");
                tv_err_tip.setVisibility(View.INVISIBLE);
                tv_save.setClickable(true);
                tv_save.setBackgroundResource(R.drawable.shape_radius_select_button_red);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    @OnClick({R.id.ll_clear,R.id.tv_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_clear:
                // Emptying the field fires onTextChanged, which hides the clear icon and
                // re-enables save.
                et_account.setText("");
                break;
            case R.id.tv_save:
                handleEditText();
                break;
        }
    }

    private void handleEditText() {
        // The text is trimmed before any check, so "  Tom " is saved as "Tom" and input of only
        // spaces counts as empty.
        String nickName = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            tv_err_tip.setText("请输入您的昵称");
            tv_err_tip.setVisibility(View.VISIBLE);
            tv_save.setClickable(false);
            tv_save.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color_dbdbdb));
        } else if (nickName.length() > 20) {
            tv_err_tip.setText("昵称超过20个字符,请重新输入");
            tv_err_tip.setVisibility(View.VISIBLE);
            tv_save.setClickable(false);
            tv_save.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color_dbdbdb));
        } else {
            updateUserInfo(nickName);
        }
    }

    private void updateUserInfo(String nickName) {
        // Only the nickname is sent; the second argument is passed as an empty string.
        RxHttpManager.updateUserInfo(nickName,"",new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                // A false result does nothing: no toast is shown and the screen stays open with
                // save still clickable.
                if(data){
                    showToast("修改成功！");
                    Intent intent = new Intent();
                    intent.putExtra("nickName",nickName);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the exception message is shown as a toast, and save stays enabled for
                // a retry.
                showToast(e.getMessage());
            }
        });
    }
}
