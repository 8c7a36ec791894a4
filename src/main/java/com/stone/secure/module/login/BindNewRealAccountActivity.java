/*
 * Collects a name and ID-card number and binds a new real account to the current user. onCreate
 * sets up data binding with BindNewRealAccountViewModel, which holds the error text and UI state,
 * and binds the two EditTexts with ButterKnife. It then reads the follow-up intent extras and
 * checks the user's mobile number. The next button validates the input locally and then calls
 * bindRealAccount. The outcome is either OpenAccountSuccessActivity or an error message in the
 * view model, and both subscriptions are disposed in onDestroy.
 */
package com.stone.secure.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivityV2;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.databinding.ActivityBindNewRealAccountBinding;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.module.me.account.BindUserAccountActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.utils.IDCardValidate;
import com.stone.secure.utils.RegexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BindNewRealAccountActivity extends BaseActivityV2 {

    private ActivityBindNewRealAccountBinding activityBindNewRealAccountBinding;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etId)
    EditText etId;
    private Disposable disposable;
    /**
     * The page to continue with after binding. It is read from the extras and passed on unchanged
     * to whichever page opens next.
     */
    private Intent nextIntent;
    /**
     * When this is 0, goBind finishes this page after starting the bind page. Bundle.getInt gives
     * 0 when the key is absent.
     */
    private int intentType;
    private Disposable bindRealDisposable;
    private Dialog mProgressDialog;
    private LoginRequestHelper loginRequestHelper;
    private BindNewRealAccountViewModel bindNewRealAccountViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates and sets the layout first, and ButterKnife then binds against that
        // binding's root, so both work on the same view tree.
        activityBindNewRealAccountBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_new_real_account);
        bindNewRealAccountViewModel = new ViewModelProvider(this).get(BindNewRealAccountViewModel.class);
        activityBindNewRealAccountBinding.setLifecycleOwner(this);
        activityBindNewRealAccountBinding.setViewModel(bindNewRealAccountViewModel);
        ButterKnife.bind(this, activityBindNewRealAccountBinding.getRoot());
        // showLoadingDialog builds its dialog from mContext, so this must be set before any
        // loading dialog is shown.
        mContext = this;
        // initData starts the mobile check that sets up the view model's UI state before the
        // toolbar is configured.
        initData();
        setToolBar();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.bind_new_account_screen_name);
    }

    protected void setToolBar() {
        initToolBar();
        mTitle.setText(getScreenName());
        mToolBar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            nextIntent = bundle.getParcelable("GO_NEXT_PAGE_KEY");
            intentType = bundle.getInt("GO_NEXT_PAGE_INTENT_TYPE_KEY");
        }
        checkMobileEnable();
    }

    @OnTextChanged(value = R.id.etName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable editable) {
        // Editing either field clears the error currently shown.
        bindNewRealAccountViewModel.clearErrMsg();
    }

    @OnTextChanged(value = R.id.etId, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterIdTextChanged(Editable editable) {
        bindNewRealAccountViewModel.clearErrMsg();
    }


    /**
     * Switches to BindUserAccountActivity and passes on the same follow-up intent and type.
     */
    public void goBind () {
        Intent intent = new Intent(this, BindUserAccountActivity.class);
        intent.putExtra("GO_NEXT_PAGE_KEY", nextIntent);
        intent.putExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", intentType);
        startActivity(intent);
        if (intentType == 0) {
            finish();
        }
    }

    public void goNext () {
        String msg = checkNameAndId();
        // An empty message means both fields passed. Otherwise the message is toasted, stored as
        // the view model's error, and the error state is switched on.
        if (msg.isEmpty()) {
            bindRealAccount();
        } else {
            showToast(msg);
            bindNewRealAccountViewModel.errMsg.setValue(msg);
            bindNewRealAccountViewModel.updateErrMsg(true,false);
        }
    }

    private void checkMobileEnable () {
        // With no current account an empty mobile string is sent.
        String mobile = UserManager.instance().getCurrentAccountBean() != null ? UserManager.instance().getCurrentAccountBean().getMobile() : "";
        // The check's boolean result goes to initUi, and any error leads to initUi(false, true)
        // instead.
        disposable = RxHttpManager.verifyPhoneCardId(mobile,"1")
                .doOnError(e -> {
                    bindNewRealAccountViewModel.initUi(false, true);
                }).subscribe(result -> {
                    bindNewRealAccountViewModel.initUi(result.isResult(), true);
                }, e -> {
                    bindNewRealAccountViewModel.initUi(false, true);
                });
    }


    private void bindRealAccount() {
        showLoadingDialog();
        // The request reads the raw field texts, and a successful result reaches bindSuccess three
        // seconds later.
        bindRealDisposable = RxHttpManager.bindRealAccount(etName.getText().toString(), etId.getText().toString())
                .doOnError(e -> {
                    bindFail(e);
                })
                .delay(3, TimeUnit.SECONDS)
                // delay hands on from a computation thread; the page is updated on the main one
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    bindSuccess(bean);
                }, e -> {
                    bindFail(e);
                });
    }

    private void bindSuccess(AccountInfoBean accountInfoBean) {
        dismissLoadingDialog();
        // The current account is attached as the only linked account of the new one before it is
        // passed on under the key "open".
        List<AccountInfoBean> list = new ArrayList<>();
        list.add(UserManager.instance().getCurrentAccountBean());
        accountInfoBean.setLinkedAccounts(list);
        Intent intent = new Intent(this, OpenAccountSuccessActivity.class);
        intent.putExtra("open", accountInfoBean);
        intent.putExtra("GO_NEXT_PAGE_KEY", nextIntent);
        intent.putExtra("GO_NEXT_PAGE_INTENT_TYPE_KEY", intentType);
        startActivity(intent);
        // The bind page is finished on success, so back navigation skips it.
        finish();
    }

    private void bindFail(Throwable e) {
        dismissLoadingDialog();
        // The failure is cast to MyNetException, and its message, prefixed with "*", becomes the
        // view model's error text.
        MyNetException myNetException = (MyNetException) e;
        bindNewRealAccountViewModel.updateErrMsg(true,false);
        bindNewRealAccountViewModel.errMsg.setValue("*" + myNetException.getMessage());
    }

    /**
     * Returns an empty string when valid, otherwise the first error found. The ID is checked
     * first, so with both fields blank the message asks for the ID. An invalid ID is reported
     * before any name check, and a name containing a digit is rejected. For the two format errors,
     * focus moves to the offending field.
     */
    private String checkNameAndId () {
        String name = etName.getText().toString();  //获取姓名
        String id = etId.getText().toString();
        String msg = "";
        if (TextUtils.isEmpty(id)) {
            msg = "*请输入身份证号";
            showToast("请输入身份证号");
            return msg;
        }
        if (!IDCardValidate.isValidate(id)) {
            msg = "*请输入正确的身份证号";
            etId.requestFocus();
        } else if (TextUtils.isEmpty(name)) {
            msg = "*请输入姓名";
        } else if (RegexUtils.hasDigit(name)) {
            msg = "*姓名格式错误";
            etName.requestFocus();
        }
        return msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscription is disposed only while still live, so no result is delivered to the
        // destroyed page.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }

        if (bindRealDisposable != null && !bindRealDisposable.isDisposed()){
            bindRealDisposable.dispose();
        }
    }

    /**
     * Both text views share this handler, and the clicked id chooses between binding an existing
     * account and submitting this form.
     */
    @OnClick({R.id.tvGoBind, R.id.tvGoNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGoBind:
                goBind();
                break;
            case R.id.tvGoNext:
                goNext();
                break;
        }
    }

    /**
     * The dialog is built once on first use and then reused. The user cannot cancel it, and an
     * exception while showing it is only printed.
     */
    private void showLoadingDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(mContext, R.style.CustomDialog);
                mProgressDialog.setContentView(R.layout.dialog_progress);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            // Returns quietly if the dialog was never built or is already hidden, so repeated
            // calls do nothing.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog.setCancelable(false);
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
