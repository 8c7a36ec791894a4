/*
 * Base fragment that inflates getLayoutId in onCreateView. In onViewCreated it binds ButterKnife
 * to that view and calls initArgument, initView and loadData in that order, and it releases the
 * binding in onDestroyView. The host activity is held from onAttach to onDetach and used to build
 * toasts. Two separate loading dialogs are offered, a CircleProgressDialog and a plain Dialog
 * built from dialog_progress, each with its own show and dismiss pair. Further helpers center a
 * toolbar title and offer guests a choice between logging in and opening an account.
 */
package com.stone.secure.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.stone.secure.R;
import com.stone.secure.base.rx.RxFragment;
import com.stone.secure.module.dialog.xsdialog.CircleProgressDialog;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.trade.dialog.MessageDialog;

import java.util.ArrayList;

public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach and cleared in onDetach; showToast builds its toasts from it.
     */
    protected FragmentActivity mFragmentActivity;
    protected String TAG;
    public CircleProgressDialog mProgressDialog;
    protected View mView;
    protected Toast mToast;
    /**
     * Child fragment manager obtained in onCreate, for fragments nested inside this one.
     */
    protected FragmentManager mXsjyFragmentManager;
    /**
     * Set in onViewCreated and used in onDestroyView to release the ButterKnife-bound views.
     */
    private Unbinder unbind;

    {
        TAG = this.getClass().getSimpleName();
    }

    public void showLoadingDialog(String message) {
        try {
            // The dialog is created once and its text is updated on every call.
            if (mProgressDialog == null) {
                mProgressDialog = new CircleProgressDialog(getActivity());
                // Cancelable is set only when the dialog is created, so this dialog is never
                // cancelable.
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.setText(message);
            mProgressDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        try {
            // Dismisses whenever the dialog exists, without checking isShowing.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other Context fails this cast with a
        // ClassCastException.
        mFragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mXsjyFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout params, and the fragment
        // manager attaches the view.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the hooks, so initArgument, initView and loadData can use the injected
        // views.
        unbind = ButterKnife.bind(this, view);
        initArgument();
        initView();
        loadData();
    }

    /**
     * 当Fragment显示与隐藏的时候会被调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // 消除与Butterknife的绑定
        super.onDestroyView();
        // Releases the ButterKnife references together with the view; unbind is assigned only in
        // onViewCreated.
        unbind.unbind();
    }

    @Override
    public void onDetach() {

        // Cleared so the fragment no longer holds the activity after detaching.
        mFragmentActivity = null;
        super.onDetach();
    }

    protected void showToast(String message) {
        try {
            // Any toast already showing is cancelled before the new one is made, so a new message
            // replaces the old one immediately.
            if (mToast == null) {
                mToast = Toast.makeText(mFragmentActivity, message, Toast.LENGTH_LONG);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(mFragmentActivity, message, Toast.LENGTH_LONG);
            }
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供重写使用
     *
     * @return
     */
    public boolean canGoback() {
        // Returns false by default; subclasses override it.
        return false;
    }


    /**************************************************************
     * 提供给子类重写的方法
     **************************************************************/

    /**
     * 布置xml
     */

    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    protected void initArgument() {

    }

    /**
     * 初始化布局
     */
    protected void initView() {

    }

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 顶部标题在导航栏居中
     */
    public void centerToolbarTitle(@NonNull final Toolbar toolbar) {
        // Finds the title view by matching the toolbar's title text, so the title must be set
        // before this is called; if no view matches, nothing changes.
        final CharSequence title = toolbar.getTitle();
        final ArrayList<View> outViews = new ArrayList<>(1);
        toolbar.findViewsWithText(outViews, title, TextView.FIND_VIEWS_WITH_TEXT);
        if (!outViews.isEmpty()) {
            final TextView titleTextView = (TextView) outViews.get(0);

            // Recomputed only when the left or right edge moves. Example: toolbar width 1080 and
            // title view from 150 to 1000 give leftPadding 150 and rightPadding 80. The code adds
            // 70px of right padding, so the centered text sits at 540, the middle of the toolbar.
            titleTextView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (left != oldLeft || right != oldRight) {
                    //关键在这里根据需求设置居中的padding间隔
                    int leftPadding = titleTextView.getLeft();
                    int rightPadding = toolbar.getWidth() - titleTextView.getRight();

                    if (leftPadding > rightPadding) {
                        titleTextView.setPadding(0, 0, leftPadding - rightPadding, 0);
                    } else {
                        titleTextView.setPadding(rightPadding - leftPadding, 0, 0, 0);
                    }
                }
            });
            final Toolbar.LayoutParams lp = (Toolbar.LayoutParams) titleTextView.getLayoutParams();
            // Full width plus CENTER gravity centers the text inside the view; requestLayout
            // triggers the listener, which then corrects the offset caused by items at the
            // toolbar's edges.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleTextView.setGravity(Gravity.CENTER);
            toolbar.requestLayout();
        }
    }

    protected void showOpenAccountDialog(Context context) {

        final MessageDialog dialog = new MessageDialog(context);
        // setCanceledOnTouchOutside is called again with true below; the later call wins, so
        // touching outside closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.tvTitle.setText("提示");
        dialog.tvMessage.setText("您好，游客不能进行交易，如需更多服务，请开户或登录使用，谢谢！");
        dialog.btnOk.setText("登录");
        dialog.btnCancle.setText("立即开户");
        dialog.setCanceledOnTouchOutside(true);
        dialog.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean isReal = true;
                // Opens the login screen with the flag true and an empty string argument.
                LoginUserActivity.startActivity(context, isReal, "");
            }
        });
        dialog.btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cancel button, labelled to open an account, starts the registration screen
                // with an empty string argument.
                RealRegisterActivity.startActivity("", context);
            }
        });
       dialog.show();
    }


    private Dialog loadingDialog;
    /**
     * Built from getActivity on the first call, so the fragment must be attached then; there is no
     * check for a finishing activity.
     */
    public void showNewLoadingDialog(String message) {
        if (loadingDialog == null) {
            // 复用同一个Dialog对象
            loadingDialog = new Dialog(getActivity(), R.style.CustomDialog);
            loadingDialog.setContentView(R.layout.dialog_progress);
            loadingDialog.setCancelable(false);
        }
        // A null message throws here. An empty one hides the text.
        TextView tv_msg = (TextView) loadingDialog.findViewById(R.id.tvMsg);
        if (!message.isEmpty()) {

            tv_msg.setText(message);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            tv_msg.setVisibility(View.GONE);
        }

        // Shown on every call, even when it is already visible.
        loadingDialog.show();
    }

    public void dismissNewLoadingDialog() {
        try {
            // Dismisses only a dialog that is showing; failures are printed and ignored.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setCancelable(false);
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
