/*
 * Base activity that builds each screen in a fixed order. onCreate applies display and light
 * status-bar setup, opens the "xsjy" preferences and calls initArgument. It then calls
 * setContentView(getLayoutId()), which either stacks the shared toolbar layout above the subclass
 * layout or inflates the layout alone. After that it sets the keep-screen-on flag from a
 * preference, binds ButterKnife, stores the fragment manager and runs initToolBar, initViews and
 * loadData. attachBaseContext and getResources pin the font scale to 1.0 so the system font size
 * does not change layouts, and shared helpers cover toasts, one reusable progress dialog, fragment
 * replacement and permission dialogs.
 */
package com.stone.secure.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.module.dialog.xsdialog.CircleProgressDialog;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.utils.DisplayUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.QMUIStatusBarHelper;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.winutil.Utils;

import permissions.dispatcher.PermissionRequest;

/**
 * Activity基类
 */

public abstract class BaseActivity extends LifeActivity{
    /**
     * Set by the instance initializer to the runtime subclass's simple name, so log tags name the
     * concrete screen.
     */
    protected String TAG;
    protected Toolbar mToolBar;      // 导航栏
    protected TextView mTitle;        //主标题 或 标题文字
    protected TextView mTitleRight; // 右侧文字
    /**
     * Looked up in setContentView only when the title bar is on; with no title bar all of these
     * stay null.
     */
    protected ImageView mTitleAction1, mTitleAction2,mToolBarSrc, mIvLeft;     // 工具栏的操作按钮与图片
    protected CircleProgressDialog mProgressDialog;                 // 加载等待提示框
    /**
     * With the title bar on, this is the same object as mConentView, because inflate with a
     * non-null root attaches the toolbar layout and returns that root.
     */
    protected LinearLayout mParentView;                             // 最外层布局
    protected FragmentManager mFragmentManager;                     // FragmentManager
    protected Toast mToast;
    protected View mConentView;

    /**
     * Created in onCreate before any hook runs, so initArgument and the later hooks can read
     * preferences.
     */
    protected SPUtils sharedUtil;

    {
        TAG = this.getClass().getSimpleName();
    }

    /**
     * Returns the visible title text when the title view exists and has text, otherwise the class
     * name; a subclass with no title bar has a null mTitle and so always gets its simple class
     * name.
     */
    public String getScreenName() {
        if (mTitle != null && !StringUtil.isEmpty(mTitle.getText().toString())) {
            return mTitle.getText().toString();
        }
        return this.getClass().getSimpleName();
    }

    // 是否显示导航栏
    protected boolean isTitleBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.setDefaultDisplay(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        sharedUtil = new SPUtils(this, "xsjy");

        // Runs before setContentView, so a subclass that wants no title bar must call
        // isTitleBar(false) here or earlier; setting it later does not change the layout already
        // built.
        initArgument();

        /**绑定布局**/
        setContentView(getLayoutId());

        //设置屏幕常亮
        if (!sharedUtil.getBoolean("Screen_Often_light", false)) {
            // The flag is added when "Screen_Often_light" is false, which is its default, and
            // cleared when it is true; onResume repeats this so a changed preference takes effect
            // when the screen returns.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Bound only after setContentView, since ButterKnife looks up views that must already be
        // in the content view.
        ButterKnife.bind(this);
        // Assigned before initViews and loadData so replaceFragment works from those hooks; a call
        // before this line would dereference a null manager.
        mFragmentManager  = getSupportFragmentManager();
        initToolBar();
        initViews();

        loadData();
    }

    // 固定字体缩放比例，避免系统字体大小影响布局
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(getConfigurationContext(newBase));
    }

    /**
     * Sets fontScale to 1.0 on the configuration read from the incoming context and builds a
     * context from it, so sp text sizes render as if the system font size were the default, e.g. a
     * system scale of 1.3 leaves a 16sp label at its normal size.
     */
    private static Context getConfigurationContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    @Override
    public Resources getResources() {
        // Applied on every call, so fontScale is reset to 1.0 even after a configuration change
        // has raised it.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置屏幕常亮
        if (!sharedUtil.getBoolean("Screen_Often_light", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 初始化参数
     */
    protected void initArgument() {

    }

    /**
     * 初始化布局
     */
    protected void initViews() {

    }

    protected void loadData() {}

    protected void initToolBar() {}

    @Override
    public void setContentView(int layoutResID) {
        // The layout shape depends on isTitleBar at the moment setContentView is called.
        if (hasTitleBar()) {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // A vertical LinearLayout root that fills the window holds the toolbar layout first
            // and the subclass layout below it.
            mConentView = new LinearLayout(this);
            mConentView.setLayoutParams(mParams);
            ((LinearLayout) mConentView).setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater=LayoutInflater.from(this);
            mParentView = (LinearLayout) inflater.inflate(R.layout.layout_toolbar, (LinearLayout) mConentView);
            // Inflated into the same root after the toolbar, so it sits below the toolbar in the
            // vertical stack.
            inflater.inflate(layoutResID, ((LinearLayout) mConentView));
            super.setContentView(mConentView);
            mToolBar = findViewById(R.id.toolbar);
            // Blank toolbar title so that only the custom tv_title view shows text.
            mToolBar.setNavigationIcon(R.drawable.ic_ask_back);
            mToolBarSrc = (ImageView) findViewById(R.id.iv_title_picture);
            mToolBar.setTitle("");
            mTitle = findViewById(R.id.tv_title);
            mTitleRight = findViewById(R.id.tv_title_right);
            mTitleAction2 = findViewById(R.id.iv_title_action2);
            mTitleAction1 = findViewById(R.id.iv_title_action1);
            mIvLeft = findViewById(R.id.iv_left);

            // Makes the toolbar the action bar, so a tap on its navigation icon reaches
            // onOptionsItemSelected as android.R.id.home.
            setSupportActionBar(mToolBar);
        } else {
            // Inflated with no parent, so the root element's layout_ attributes from XML are not
            // applied and no toolbar fields are set.
            mConentView = View.inflate(this, layoutResID, null);
            super.setContentView(mConentView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * 是否显示顶部标题栏
     *
     * @return
     */
    protected boolean hasTitleBar() {
        return isTitleBar;
    }

    /**
     * 设置是否显示顶部导航栏
     *
     * @param isTitleBar 是否需要导航栏，true为需要，false为不需要
     */
    protected void isTitleBar(boolean isTitleBar) {
        this.isTitleBar = isTitleBar;
    }

    /**
     * 显示Toast
     *
     * @param str 提示文字
     */
    public void showToast(CharSequence str) {
     // Cancels the previous toast first, so a new message replaces it at once instead of waiting
     // in the queue; the log line runs even if showing fails.
     try {
         if (mToast != null) {
            mToast.cancel();
         }
      mToast = Toast.makeText(this, str, Toast.LENGTH_LONG);
      mToast.show();
     } catch (Exception e) {
       e.printStackTrace();
     }
      HsLogUtil.i(TAG,"showToast--->text:" + str);
    }

    /**
     * Resolves the string resource through getText, which keeps any styling in the text.
     */
    public void showToast(int resId) {
        showToast(getText(resId));
    }

    /**
     * 显示加载进度条
     *
     * @param message 显示提示信息
     */

    public void showLoadingDialog(String message, boolean isCancle) {
        // One dialog is created and reused; unlike the one-argument overload, this method does not
        // check whether the activity is finishing.
        try {
            // Cancelable and text are applied on every call.
            if (mProgressDialog == null) {
                mProgressDialog = new CircleProgressDialog(this);
            }
            mProgressDialog.setCancelable(isCancle);
            mProgressDialog.setText(message);
            mProgressDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载进度条
     *
     * @param message 显示提示信息
     */

    protected void showLoadingDialog(String message) {
        // Skips showing while the activity is finishing, and otherwise shows a non-cancelable
        // dialog.
        if (isFinishing()){
            return;
        }

        showLoadingDialog(message, false);
    }

    /**
     * 隐藏进度条
     */
    public void dismissLoadingDialog() {
        try {
            // Dismisses only a dialog that is showing and resets it to non-cancelable; exceptions
            // during dismissal are printed and ignored.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's navigation icon arrives here as the home item and closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 加载fragment
     *
     * @param id
     * @param fragment
     */
    public void replaceFragment(int id, Fragment fragment) {
        // The id is the container view; commitAllowingStateLoss does not throw after
        // onSaveInstanceState, but such a transaction can be lost if the activity is restored.
        mFragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }

    /**
     * 运行时权限通用提示Dialog
     * @param request
     */
    protected void showRationaleDialog(String message, final PermissionRequest request) {
        // When finishing, no dialog is shown and the request is neither proceeded nor cancelled.
        if (isFinishing()){
            return;
        }

        // Allow continues the permission flow through request.proceed; refuse ends it through
        // request.cancel.
        SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        dialog.setContent(message)
                .setCancleButtonText("拒绝")
                .setSureButtonText("允许")
                .setCallback(new OnBaseDialogCallback() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        request.proceed();
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                        request.cancel();
                    }
                }).show();
    }

    /**
     * 引导至权限管理页面Dialog
     */
    protected void showToSettingPageDialog(String Message, String title,String concelBtn,String toSetBtn){
        // Unlike showRationaleDialog, this does not check whether the activity is finishing;
        // confirm opens the permission settings through Utils.gotoPermissionSetting, and cancel
        // only closes the dialog.
        SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        dialog.setContent(Message)
                .setTitle(title)
                .setCancleButtonText(concelBtn)
                .setSureButtonText(toSetBtn)
                .setCallback(new OnBaseDialogCallback() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        Utils.gotoPermissionSetting(BaseActivity.this);
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
