/*
 * Shows one login form that serves either a real or a demo account, chosen by the boolean argument
 * that newInstance stores. onCreate reads the arguments. initView wires the field listeners and
 * registers the request helper, which onDestroyView unregisters. fetchData then fills the form
 * from the arguments or from saved preferences. The save checkbox state lives in the
 * "app_auto_login" preferences, and onPause writes the typed account and password to the "xsjy"
 * preferences. Pressing login checks both fields, hands real logins straight to the host activity,
 * and sends demo logins through a server check first.
 */
package com.stone.secure.module.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.base.callback.OnLoginInterface;
import com.stone.secure.module.login.ForgetPasswordActivity;
import com.stone.secure.module.login.VerifyDemoAccountActivity;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.login.open.DemoRegisterActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.SPUtils;

/**
 * 通用登录界面
 */
public class LoginFragment extends ViewPagerBaseFragment implements View.OnClickListener {
    /**
     * Set from the arguments in onCreate; it picks the preference keys, screen name, log tag and
     * login path.
     */
    private boolean mIsReal = true; //是否是真实页面
    private LoginRequestHelper loginRequestHelper;
    @BindView(R.id.et_username)
    EditText mEtUserName;
    @BindView(R.id.iv_username_close)
    ImageView mIvUserNameClose;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_password_close)
    ImageView mIvPassWordClose;
    @BindView(R.id.checkbox_save)
    CheckBox checkboxSave;
    @BindView(R.id.ll_register_content)
    LinearLayout ll_register_content;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    /**
     * Stays null when the host activity does not implement OnLoginInterface; pressing login then
     * sends only the analytics event.
     */
    private OnLoginInterface loginInterface;
    /**
     * Argument key for the real/demo flag, written by newInstance and read in onCreate.
     */
    public static final String LOGIN_TYPE = "login_type";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnLoginInterface) {
            loginInterface = (OnLoginInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment needs arguments, as
        // newInstance supplies.
        mIsReal = bundle.getBoolean(LOGIN_TYPE);
        mCategory = bundle.getString("category");
        // Prefixes the inherited tag, so real and demo instances log under different names.
        TAG = (mIsReal ? "Real" : "Demo") + TAG;
    }


    @Override
    public void onDestroyView() {
        if (null != loginRequestHelper) {
            loginRequestHelper.unRegister();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        SPUtils spUtils = new SPUtils(HSApplication.getInstance(), "xsjy");
        // Writes only when the save box is checked; with it unchecked, entries stored earlier are
        // left as they are. Real and demo forms use separate keys, so each keeps its own pair.
        if (checkboxSave.isChecked() && mIsReal) {
            spUtils.putString("temp_real_a", mEtUserName.getText().toString().trim());
            spUtils.putString("temp_real_p", mEtPassword.getText().toString().trim());
        } else if (checkboxSave.isChecked() && !mIsReal) {
            spUtils.putString("temp_demo_a", mEtUserName.getText().toString().trim());
            spUtils.putString("temp_demo_p", mEtPassword.getText().toString().trim());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real;
    }

    @Override
    public String getScreenName() {
        return mIsReal ? "真实账户登录" : "体验账户登录";
    }


    @Override
    protected void initView(View rootView) {
        // Starts unselected; the text watchers below select it once both fields hold text.
        tv_login.setSelected(false);
        loginRequestHelper = new LoginRequestHelper(getActivity());
        loginRequestHelper.register();
        // While the account field has focus, its clear icon shows only if the field holds text,
        // and the password clear icon is hidden, so at most one clear icon is visible. The
        // finishing checks skip view updates while the activity is closing.
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
                        if (!getActivity().isFinishing()) {
                            mIvUserNameClose.setVisibility(View.GONE);
                        }
                    } else {
                        if (!getActivity().isFinishing()) {
                            mIvUserNameClose.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!getActivity().isFinishing()) {
                        mIvPassWordClose.setVisibility(View.GONE);
                    }
                } else if (!getActivity().isFinishing()) {
                    mIvUserNameClose.setVisibility(View.GONE);
                }
            }
        });

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "a" while the password "x" is already present shows the clear
                // icon and selects the login button. Deleting back to empty hides the icon and
                // unselects the button. The password is trimmed here, so a password of only spaces
                // leaves the button as it was.
                String content = editable.toString();
                if (content.isEmpty()) {
                    if (!getActivity().isFinishing()) {
                        mIvUserNameClose.setVisibility(View.GONE);
                    }
                    tv_login.setSelected(false);
                } else {
                    if (!getActivity().isFinishing()) {
                        mIvUserNameClose.setVisibility(View.VISIBLE);
                    }
                    String password = mEtPassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(password)) {
                        tv_login.setSelected(true);
                    }
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                        mIvPassWordClose.setVisibility(View.GONE);
                    } else {
                        mIvPassWordClose.setVisibility(View.VISIBLE);
                    }
                    mIvUserNameClose.setVisibility(View.GONE);
                } else {
                    mIvPassWordClose.setVisibility(View.GONE);
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the account watcher, except that the account is checked untrimmed.
                String content = editable.toString();
                if (content.isEmpty()) {
                    mIvPassWordClose.setVisibility(View.GONE);
                    tv_login.setSelected(false);
                } else {
                    mIvPassWordClose.setVisibility(View.VISIBLE);
                    String account = mEtUserName.getText().toString();
                    if (!TextUtils.isEmpty(account)) {
                        tv_login.setSelected(true);
                    }
                }
            }
        });

        // The links for opening new accounts are hidden in VIP mode.
        ll_register_content.setVisibility(CompileManger.getInstance().isVipMode() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fetchData() {
        boolean isSaveReal = new SPUtils(getContext(), "app_auto_login").getBoolean("isSaveReal", false);
        boolean isSave_demo = new SPUtils(getContext(), "app_auto_login").getBoolean("isSave_Demo", false);

        if (mIsReal) {
            // setChecked calls onChanged only when the state actually changes, and that call
            // writes the same flag back, so the stored value stays the same.
            checkboxSave.setChecked(isSaveReal);
        }else{
            checkboxSave.setChecked(isSave_demo);
        }

        initAccounAndPWD(isSaveReal,isSave_demo);

        // Runs after the text is filled in, so the account focus listener sees the loaded value
        // when focus moves here.
        mEtUserName.requestFocus();
    }

    /**
     * Fills the fields from the arguments when they carry an account and the intent's select_type
     * matches this form (0 for real, 1 for demo). Otherwise it loads the pair saved in onPause if
     * this form's save flag is set. Example: with select_type 1 and an account argument, the demo
     * form shows that account, while the real form ignores the argument and loads its saved pair
     * only if isSaveReal is true.
     */
    private void initAccounAndPWD(boolean isSaveReal,boolean isSave_demo){
        Bundle bundle = getArguments();
        int select_type = 0;
        // With no activity attached, select_type stays 0, which matches only the real form.
        if(getActivity()!=null){
            select_type = getActivity().getIntent().getIntExtra("select_type", 0);
        }

        if (bundle.containsKey("account") && ((mIsReal && select_type == 0) || (!mIsReal && select_type == 1))) {
            String account = bundle.getString("account");
            String password = bundle.getString("password");
            mEtUserName.setText(account);
            mEtPassword.setText(password);
        } else {
            SPUtils spUtils = new SPUtils(getContext(), "xsjy");
            if(mIsReal && isSaveReal) {
                mEtUserName.setText(spUtils.getString("temp_real_a"));
                mEtPassword.setText(spUtils.getString("temp_real_p"));
            }else if(!mIsReal && isSave_demo){
                mEtUserName.setText(spUtils.getString("temp_demo_a"));
                mEtPassword.setText(spUtils.getString("temp_demo_p"));
            }
        }
    }

    /**
     * checkbox_show switches the password between plain and masked input and refocuses the field.
     * checkbox_save stores this form's save flag, which fetchData reads on the next load.
     */
    @OnCheckedChanged({R.id.checkbox_show, R.id.checkbox_save})
    public void onChanged(CompoundButton v, boolean isCheck) {
        switch (v.getId()) {
            case R.id.checkbox_show:
                // TYPE_CLASS_TEXT alone shows the characters; adding TYPE_TEXT_VARIATION_PASSWORD
                // masks them.
                mEtPassword.setInputType(isCheck ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEtPassword.requestFocus();
                break;

            case R.id.checkbox_save:
                if (mIsReal) { //缓存是否保存真实账号登录
                    new SPUtils(getContext(), "app_auto_login").putBoolean("isSaveReal", isCheck);
                } else {//缓存是否保存体验账号登录
                    new SPUtils(getContext(), "app_auto_login").putBoolean("isSave_Demo", isCheck);
                }
                break;
            default:
                break;
        }
    }

    /**
     * iv_pwd is routed here but has no case, so it falls to default and does nothing.
     */
    @OnClick({R.id.view_newsimu, R.id.view_newreal, R.id.tv_forget_password, R.id.tv_login, R.id.iv_username_close, R.id.iv_password_close, R.id.iv_pwd})
    @Override
    public void onClick(View v) {
        // A click the base class judges to be a double click is dropped before any branch runs.
        if (isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_username_close:
                mEtUserName.setText("");
                break;
            case R.id.iv_password_close:
                mEtPassword.setText("");
                break;
            case R.id.view_newsimu: {
                EventCountUtil.sendEvent(mCategory, "开立体验账户", "登录");
                // 体验账户
                DemoRegisterActivity.startActivity(mCategory, getActivity());
            }
            break;
            case R.id.view_newreal: {
                EventCountUtil.sendEvent(mCategory, "开立真实账户", "登录");
                // 实盘账户
                RealRegisterActivity.startActivity(mCategory, getActivity());
            }
            break;
            case R.id.tv_forget_password:
                EventCountUtil.sendEvent(mCategory, "忘记密码", "登录");
                // Passes "1" for the real form and "2" for the demo form.
                ForgetPasswordActivity.startActivity(mIsReal ? "1" : "2", getActivity());
                break;
            case R.id.tv_login:
                EventCountUtil.sendEvent(mCategory, "登录按钮", "登录");
                // Both values are trimmed, so input of only spaces counts as empty and stops with
                // a toast.
                String account = mEtUserName.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }

                if (loginInterface != null) {
                    if (mIsReal) {
                        loginInterface.loginRealAccount(account, password, checkboxSave.isChecked());
                    } else {
                        // Demo logins first ask the server whether this account number already
                        // belongs to a demo account.
                        isPhoneNumberisEmptyOrNot(account, password);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the arguments that onCreate and initAccounAndPWD read. The category gets a suffix
     * naming the form. The password is stored only together with a non-empty account, so an empty
     * account leaves out both keys and the form falls back to saved preferences.
     */
    public static LoginFragment newInstance(boolean isReal, String category, String account, String password) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(LOGIN_TYPE, isReal);
        bundle.putString("category", category + "-" + (isReal ? "登录真实交易" : "登录体验交易"));
        if (!TextUtils.isEmpty(account)) {
            bundle.putString("account", account);
            bundle.putString("password", password);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A true result stores the account under temp_demo_a and opens the verify screen. A false
     * result logs in directly with the current save flag. A null result does nothing. A failure
     * prints the stack trace and shows a network-error toast.
     */
    private void isPhoneNumberisEmptyOrNot(String account, String password) {
        RxHttpManager.getisPhoneNumberisEmptyOrNot(account,new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult entity) {
                Log.d("httpApiData:", "data:" + entity);
                if (entity != null) {
                    if (entity.isData()) {// data 为true  模拟账号存在此手机号
                        // The verify page reads the account from temp_demo_a, which onPause
                        // writes only when the password is to be saved.
                        new SPUtils(getContext(), "xsjy").putString("temp_demo_a", account);
                        VerifyDemoAccountActivity.startActivity(getActivity());
                    } else {// 模拟账号不存在的手机号，直接进行登录
                        // loginInterface is non-null here, because the only caller, onClick,
                        // checks it before calling this method.
                        loginInterface.loginDemoAccount(account, password, checkboxSave.isChecked());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                showToast("网络异常，请稍后重试");
            }
        });
    }
}
