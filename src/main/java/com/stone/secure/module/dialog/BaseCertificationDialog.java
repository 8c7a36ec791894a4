/*
 * Collects a name and identity number in a dialog that cannot be cancelled, checks them locally,
 * and submits them for certification through RxHttpManager. If LoginState reports the session is
 * not real, it first logs in with the stored account and password. It submits only after that
 * login succeeds. If the login fails, it falls back to a guest socket login and submits nothing. A
 * successful submission hides the progress dialog, dismisses this dialog, calls the listener's
 * success and posts a UserOtherInfoResult on EventBus.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.GuestLoginSendEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.dialog.xsdialog.CircleProgressDialog;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.SecretaryResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.IDCardValidate;
import com.stone.secure.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseCertificationDialog extends Dialog {
    /**
     * Created lazily by showLoadingDialog and then reused for each later submission.
     */
    private CircleProgressDialog mProgressDialog;
    /**
     * Optional, and every callback checks it for null, so cancel and success events are dropped
     * silently when it is unset.
     */
    private OnDialogClickLisenter lisenter;
    /**
     * Kept for the asynchronous callbacks in submitCertification, which need a Context for the
     * progress dialog and the toasts.
     */
    private Context mContent;

    public void setLisenter(OnDialogClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public BaseCertificationDialog(Context context) {
        super(context, R.style.dialog);

        mContent = context;

        View view = View.inflate(context, R.layout.dialog_base_certification, null);
        EditText et_name = view.findViewById(R.id.et_name);
        EditText et_identity = view.findViewById(R.id.et_identity);
        ImageView ivOpen = view.findViewById(R.id.iv_open);
        ImageView iv_close = view.findViewById(R.id.iv_close);


        // Does not dismiss the dialog itself. Because the dialog is not cancelable, closing it
        // depends on the listener's cancel implementation.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null) {
                    lisenter.cancel();
                }
            }
        });

        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty name, then empty
                // identity, then IDCardValidate. The field's hint text doubles as the error toast.
                // Values are trimmed, so input that is only whitespace counts as empty.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, et_name.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(et_identity.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, et_identity.getHint().toString());
                    return;
                }

                if (!IDCardValidate.isValidate(et_identity.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, "请输入正确的身份证号");
                    return;
                }

                if (!LoginState.instance().isReal()) {//判断是否登录
                    LoginRequestHelper loginHelper = new LoginRequestHelper(context);
                    loginHelper.register();
                    loginHelper.setSavePassword(true);
                    // The success callback re-reads the fields when it runs, so any edits made
                    // while the login is in flight are what get submitted.
                    loginHelper.login(true, UserManager.instance().getAccount(), UserManager.instance().getPasswd(), new ILoginStatusListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            submitCertification(et_name.getText().toString().trim(), et_identity.getText().toString().trim());
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            exception.printStackTrace();
                            // On this path nothing is submitted and the user sees no message; a
                            // guest socket login is sent instead.
                            SocketManager.getInstance().login(GuestLoginSendEntity.JsonString(), SocketSendEvent.TYPE_GUEST);
                        }
                    });
                } else {
                    submitCertification(et_name.getText().toString().trim(), et_identity.getText().toString().trim());
                }
            }
        });
        setContentView(view);

        // With both disabled, neither back nor an outside tap closes the dialog. Only the close
        // button's listener or a successful submission does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        Display d = mWindow.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point point = new Point();
        d.getSize(point);
        // For a display 1080 pixels wide, (int)(1080 * 0.98f) gives a width of 1058.
        lp.width = (int) (point.x * 0.98f); //宽度为屏幕的0.98

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应

        mWindow.setAttributes(lp);
    }

    /**
     * Shows the progress dialog before the request, and both callbacks hide it. On success this
     * dialog is dismissed before the listener is notified. An empty UserOtherInfoResult is then
     * posted so that subscribers can refresh.
     */
    private void submitCertification(String name, String identity) {
        showLoadingDialog("正在提交...", mContent);
        RxHttpManager.userBaseCertification(name, identity, new CustomObjCallback<SecretaryResult>(SecretaryResult.class) {
            @Override
            public void onSuccess(SecretaryResult result) {
                dismissLoadingDialog();
                dismiss();
                if (lisenter != null) {
                    lisenter.success();
                }
                EventBus.getDefault().post(new UserOtherInfoResult());

            }

            @Override
            public void onFailure(Exception ex) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(mContent, ex.getMessage());
            }
        });
    }

    /**
     * Any exception while creating or showing the progress dialog is printed and swallowed, so the
     * submission still goes ahead without a spinner. The text is updated on every call, even when
     * the progress dialog already exists.
     */
    public void showLoadingDialog(String text, Context context) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new CircleProgressDialog(context);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.setText(text);
            mProgressDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        try {
            // Only a dialog that is showing gets dismissed, and the instance is kept so it can be
            // reused.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * cancel comes from the close button and success from a completed submission.
     */
    public interface OnDialogClickLisenter {
        void cancel();

        void success();
    }

}
