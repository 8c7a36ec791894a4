/*
 * Checks a phone number against a demo account, then submits the account name, phone, SMS code and
 * any picture key for verification. Before that it validates the typed number, asks the server
 * about it, and drives a PhoneCodeHelper whose callbacks report picture-code and slide-code
 * results. Two text watchers set isValueOK and isPasswordOK and post MSG_UPDATE_BTN. The handler
 * turns those flags into the selected and clickable state of the finish and get-code controls. The
 * account name is read from preferences in initArgument, and imgCode carries the key from a
 * successful picture check into provePhoneNumber.
 */
package com.stone.secure.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.CountDownView;

import org.greenrobot.eventbus.EventBus;

public class VerifyDemoAccountActivity extends BaseActivity {

    /**
     * When true, provePhoneNumber logs the server reply; it starts false and nothing here changes
     * it.
     */
    private boolean DEBUG = false;
    /**
     * One helper for the activity's life; getCode reconfigures it with the current number on every
     * request.
     */
    private PhoneCodeHelper helper = new PhoneCodeHelper();
    /**
     * Written by the phone watcher, read by the handler: true only when the text parses as a
     * positive number and passes the exact mobile check.
     */
    private boolean isValueOK = false;
    /**
     * Written by the code watcher: true whenever the code field holds any text.
     */
    private boolean isPasswordOK = false;
    /**
     * Key from the last successful picture check; while it is empty provePhoneNumber sends the
     * flag "false", otherwise "true".
     */
    private String imgCode = "";

    @OnClick({R.id.tv_picture_verification, R.id.iv_phone_close,
            R.id.iv_verification_close, R.id.tv_finish_verify})
    public void onClick(View view) {
        // The clear icons empty their fields, which also fires the watchers, so clearing either
        // one disables the finish button again.
        switch (view.getId()) {
            case R.id.tv_picture_verification:
                // Get-code only starts while the countdown view reports itself enabled.
                if (tv_picture_verification.isEnabled()) {
                    processGetCode();
                }
                break;
            case R.id.iv_phone_close:
                if(et_phone != null){
                    et_phone.setText("");
                }
                break;
            case R.id.iv_verification_close:
                if(et_code != null){
                    et_code.setText("");
                }
                break;
            case R.id.tv_finish_verify:
                provePhoneNumber();
                break;
        }
    }

    /**
     * process getting the code
     */
    private void processGetCode() {
        getPicCode();
    }

    /**
     * unbind the VerfifyCodeService
     */
    private void unbindVerfifyCodeService() {
        // Clearing isBindService before unbinding means a repeated call returns without calling
        // unbindService a second time.
        if (mServiceConnection != null && isBindService) {
            isBindService = false;
            unbindService(mServiceConnection);
            mServiceConnection = null;
        }
    }

    /**
     * get code 获取验证码
     */
    private void getPicCode() {
        // Stops at the first problem: an empty number asks for input and focuses the field, a
        // badly formed one only shows a toast, and neither starts a request.
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            msLabel = "请输入手机号码";
            showToast(msLabel);
            et_phone.requestFocus();
            return;
        }
        if (!RegexUtils.isMobileExact(et_phone.getText().toString().trim())) {
            msLabel = "输入手机号码格式错误";
            showToast(msLabel);
            return;
        }
        showLoadingDialog("请求中...");
        // The server's boolean decides whether the code flow may go on; a failed request is
        // treated like a refusal and shows the phone error notice.
        RxHttpManager.verifyPhoneCardid(et_phone.getText().toString().trim(), "2", new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult data) {
                dismissLoadingDialog();
                getCode(data.isResult());
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                getCode(false);
            }
        });
    }

    private void getCode(boolean canContinue){
        if(canContinue){
            error_phone_notice.setVisibility(View.GONE);
            // Reconfigures the shared helper as a non-real account with the trimmed number, a
            // slide count of 2 and no registered-phone check, then intCode starts the flow.
            // Results arrive only through the callbacks below.
            helper.setContext(this)
                    .setIsRealAccount(false)
                    .setPhoneNum(et_phone.getText().toString().trim())
                    .setCheckSlideCount(2).setNeedCheckPhoneHaseRegister(false)
                    .setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {
                        @Override
                        public void onPictureCodeSuccess(BooleanResult data, String randomKey) {
                            dismissLoadingDialog();
                            if (data.isResult()) {
                                tv_picture_verification.startCountDown();
                                // Storing the key switches provePhoneNumber to send it with the
                                // flag "true".
                                imgCode = randomKey;
                                showToast("发送成功");
                            }
                        }

                        @Override
                        public void onPictureCodeFailure(Throwable throwable) {
                            dismissLoadingDialog();
                            showToast(throwable.getMessage());
                        }

                        @Override
                        public void onPictureCodeonStartCheck() {
                            showLoadingDialog("请求中...");
                        }

                        @Override
                        public void onSlideCodeonStartCheck() {
                            showLoadingDialog("请求中...");
                        }

                        @Override
                        public void onSlideCodeSuccess(BooleanResult data) {
                            dismissLoadingDialog();
                            // Slide success is judged by isData, while the picture path uses
                            // isResult.
                            if (data.isData()) {
                                tv_picture_verification.startCountDown();
                                showToast("发送成功");
                            }
                        }

                        @Override
                        public void onSlideCodeFailure(Throwable throwable) {
                            dismissLoadingDialog();
                            showToast(throwable.getMessage());
                        }

                        @Override
                        public void onStartVerifyPhone() {
                            showLoadingDialog("请求中...");
                        }

                        @Override
                        public void onFinishVerifyPhone() {
                            dismissLoadingDialog();
                        }
                    }).intCode();
        }else {
            error_phone_notice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * check if the phone number is correct
     * 检查短信验证码和手机号码是否匹配
     */
    private void provePhoneNumber() {
        // Sends the preference account name, the trimmed phone, the picture key with its flag, and
        // the trimmed code. Example: with no picture step yet, imgCode is "" and the flag is
        // "false".
        RxHttpManager.getProvePhoneNumber(username, et_phone.getText().toString().trim(), imgCode,
                imgCode.equals("") ? "false" : "true", et_code.getText().toString().trim(), new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                    @Override
                    public void onSuccess(BooleanResult data) {
                        if (DEBUG) {
                            Log.d("httpApiData:", "data:" + data.toString());
                        }
                        // A reply whose data is false changes nothing on screen: the notice keeps
                        // its state and no dialog appears.
                        if (data != null && data.isData()) {
                            error_sns_number_notice.setVisibility(View.GONE);
                            showOtherNoticeDialog("验证成功");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Only a failed request shows the code error notice.
                        error_sns_number_notice.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                });
    }

    /*
    * 显示其他通知提示样式框
    */
    private void showOtherNoticeDialog(String noticeLabel) {
        // Only the center button closes the activity after dismissing the dialog; the side buttons
        // just dismiss it.
        XsjyNewDialog.OnDialogClickListener listener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View v, Dialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void onLeftClickListener(View v, Dialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void onCenterClickListener(View v, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        };
        ShowDialogUtil.showCloseDaliog(this, noticeLabel, getString(R.string.ok), listener);
    }

    @Override
    protected void initToolBar() {
        mTitle.setText(getString(R.string.account_verify));
        mTitleAction2.setVisibility(View.VISIBLE);
        mTitleAction2.setImageResource(R.drawable.icon_server);
        // Records the customer-service event first, then hands off to the customer-service helper.
        mTitleAction2.setOnClickListener((v) -> {
            EventCountUtil.sendEvent("我的", "联系客服");
            SysUtil.handleCustomerService(VerifyDemoAccountActivity.this);
        });

        mToolBar.setNavigationOnClickListener((View v) -> onBackPressed());
    }

    /**
     * Passes no extras; the screen takes its account name from preferences, not from the intent.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, VerifyDemoAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.verify_demo_account_main_layout;
    }

    @Override
    protected void initViews() {
        // The finish button starts unselected and unclickable until the handler sees both flags
        // true.
        tv_finish_verify.setSelected(false);
        tv_finish_verify.setClickable(false);
        //用户名或手机号码
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Example: "0" parses to zero and "-1" to a negative, so both give false; text
                // with letters throws NumberFormatException and also gives false.
                if (!s.toString().equals("") && s != null) {
                    try {
                        if (Double.parseDouble(s.toString()) > 0 && RegexUtils.isMobileExact(s.toString().trim())) {
                            isValueOK = true;
                        } else {
                            isValueOK = false;
                        }
                    } catch (NumberFormatException e) {
                        isValueOK = false;
                    }
                } else {
                    isValueOK = false;
                }
                // Every edit posts the update, so the handler recomputes the button state from
                // both flags after each change.
                handler.sendEmptyMessage(MSG_UPDATE_BTN);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any non-empty code counts; no length or format is checked here.
                if (!s.toString().equals("") && s != null) {
                    isPasswordOK = true;
                } else {
                    isPasswordOK = false;
                }
                handler.sendEmptyMessage(MSG_UPDATE_BTN);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The only message the handler acts on; other codes are ignored.
     */
    private final int MSG_UPDATE_BTN = 0;

    // Enables the finish button only when both phone number and code are filled in
    private Handler handler = new Handler() {
        // When both flags hold, only the finish button changes and the get-code selection keeps
        // its last value. Otherwise get-code selection follows isValueOK and finish is disabled.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_BTN:
                    if (isValueOK && isPasswordOK) {
                        tv_finish_verify.setSelected(true);
                        tv_finish_verify.setClickable(true);
                    } else {
                        if (isValueOK) {
                            tv_picture_verification.setSelected(true);
                        } else {
                            tv_picture_verification.setSelected(false);
                        }
                        tv_finish_verify.setSelected(false);
                        tv_finish_verify.setClickable(false);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void initArgument() {
        super.initArgument();
        // Reads the account name under temp_demo_a from the xsjy preference file; provePhoneNumber
        // sends it as its first argument.
        SPUtils spUtils = new SPUtils(this, "xsjy");
        username = spUtils.getString("temp_demo_a");
    }

    private ServiceConnection mServiceConnection;
    private boolean isShowedDialog = false;
    private boolean isBindService = false;
    private String username = "";

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus before the base class tears the activity down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Filled by the generated binding when the activity is bound, and nulled again by its unbind.
     */
    @BindView(R.id.tv_picture_verification)
    CountDownView tv_picture_verification;
    @BindView(R.id.error_phone_notice)
    TextView error_phone_notice;
    @BindView(R.id.error_sns_number_notice)
    TextView error_sns_number_notice;
    @BindView(R.id.tv_finish_verify)
    Button tv_finish_verify;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.iv_phone_close)
    ImageView iv_phone_close;
    @BindView(R.id.iv_verification_close)
    ImageView iv_verification_close;
}
