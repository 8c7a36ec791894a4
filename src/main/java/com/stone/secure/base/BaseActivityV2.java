/*
 * Data-binding variant of the base activity. onCreate only applies display and status-bar setup,
 * opens the "xsjy" preferences, sets the keep-screen-on flag and stores the fragment manager; it
 * sets no content view and calls no init hooks. A subclass sets its own layout and then calls
 * initToolBar or setToolbar, both of which need an R.id.toolbar view in that layout. Font scale is
 * held at 1.0 through attachBaseContext, getResources and onConfigurationChanged, and the toast,
 * progress dialog, fragment and permission helpers behave as in BaseActivity.
 */
package com.stone.secure.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

public abstract class BaseActivityV2<T extends ViewDataBinding>  extends LifeActivity{
    /**
     * Set to the concrete subclass's simple name by the instance initializer.
     */
    protected String TAG;
    /**
     * Not assigned in this class, so it stays false unless a subclass sets it; hasTitleBar returns
     * it.
     */
    protected boolean isShowToolBar; //是否显示导航头
    protected Toolbar mToolBar;      // 导航栏
    protected TextView mTitle;        //主标题 或 标题文字
    protected TextView mTitleRight; // 右侧文字
    protected ImageView mTitleAction1, mTitleAction2,mToolBarSrc, mIvLeft;     // 工具栏的操作按钮与图片
    protected CircleProgressDialog mProgressDialog;                 // 加载等待提示框
    protected LinearLayout mParentView;                             // 最外层布局
    protected FragmentManager mFragmentManager;                     // FragmentManager
    protected Toast mToast;
    protected View mConentView;
    //ViewBinding相关
    protected T dataBinding;

    /**
     * Created in onCreate; onResume reads it, so it exists before the first resume.
     */
    protected SPUtils sharedUtil;

    {
        TAG = this.getClass().getSimpleName();
    }

    /**
     * 初始化工具栏各控件
     */
    protected void initToolBar() {
        // Must run after a content view containing R.id.toolbar is set; otherwise findViewById
        // returns null and the next line throws.
        mToolBar = findViewById(R.id.toolbar);
        mToolBar.setNavigationIcon(R.drawable.ic_ask_back);
        mToolBarSrc = (ImageView) findViewById(R.id.iv_title_picture);
        // Blank toolbar title so only tv_title shows text; once setSupportActionBar runs, the back
        // icon reaches onOptionsItemSelected as android.R.id.home.
        mToolBar.setTitle("");
        mTitle = findViewById(R.id.tv_title);
        mTitleRight = findViewById(R.id.tv_title_right);
        mTitleAction2 = findViewById(R.id.iv_title_action2);
        mTitleAction1 = findViewById(R.id.iv_title_action1);
        mIvLeft = findViewById(R.id.iv_left);

        setSupportActionBar(mToolBar);
    }

    /**
     * Returns the tv_title text when it has been looked up and holds text, else the class name;
     * before initToolBar or setToolbar runs, mTitle is null and the class name is returned.
     */
    public String getScreenName() {
        if (mTitle != null && !StringUtil.isEmpty(mTitle.getText().toString())) {
            return mTitle.getText().toString();
        }
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.setDefaultDisplay(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        sharedUtil = new SPUtils(this, "xsjy");

        //设置屏幕常亮
        if (!sharedUtil.getBoolean("Screen_Often_light", false)) {
            // Added when the "Screen_Often_light" preference is false, which is its default, and
            // cleared when it is true; onResume reapplies this.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Set at the end of onCreate, so replaceFragment works from subclass code that runs after
        // super.onCreate.
        mFragmentManager  = getSupportFragmentManager();
    }

    // 取消跟随系统字体大小
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a scale other than 1 triggers the reset; for example, fontScale 1.3 makes
        // getResources write 1.0 back into the resources before super handles the change.
        if (newConfig.fontScale != 1){
          getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    // 固定字体缩放比例，避免系统字体大小影响布局
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(getConfigurationContext(newBase));
    }

    /**
     * Returns a context whose configuration has fontScale 1.0, so sp sizes ignore the system font
     * setting from the first inflation.
     */
    private static Context getConfigurationContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    @Override
    public Resources getResources() {
        // Every call rewrites fontScale to 1.0 on the live resources, which is what
        // onConfigurationChanged relies on.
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 是否显示顶部标题栏
     *
     * @return
     */
    protected boolean hasTitleBar() {
        // False unless a subclass assigns isShowToolBar; no layout in this class is built from
        // this value.
        return isShowToolBar;
    }

    /**
     * 显示Toast
     *
     * @param str 提示文字
     */
    public void showToast(CharSequence str) {
        // The previous toast is cancelled so a new message replaces it immediately; the message is
        // logged even if showing fails.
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

    public void showToast(int resId) {
        // getText keeps any styling from the string resource.
        showToast(getText(resId));
    }

    /**
     * 显示加载进度条
     *
     * @param message 显示提示信息
     */

    public void showLoadingDialog(String message, boolean isCancle) {
        // One dialog is reused; cancelable state and text are applied on every call, and there is
        // no check for a finishing activity here.
        try {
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
            // Dismisses only a dialog that is showing and resets it to non-cancelable.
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
            // Home arrives here from the toolbar that initToolBar sets up and finishes the
            // activity; setToolbar gives the navigation icon its own click listener.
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
        // Allows commits after the state is saved; such a commit may be lost if the activity is
        // recreated.
        mFragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }

    /**
     * 运行时权限通用提示Dialog
     * @param request
     */
    protected void showRationaleDialog(String message, final PermissionRequest request) {
        // When finishing, no dialog shows and the permission request gets neither proceed nor
        // cancel.
        if (isFinishing()){
            return;
        }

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
        // Does not check whether the activity is finishing; confirm opens the permission settings
        // through Utils, and cancel only closes the dialog.
        SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        dialog.setContent(Message)
                .setTitle(title)
                .setCancleButtonText(concelBtn)
                .setSureButtonText(toSetBtn)
                .setCallback(new OnBaseDialogCallback() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        Utils.gotoPermissionSetting(BaseActivityV2.this);
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // 设置Toolbar
    protected void setToolbar(){
        // Like initToolBar, this needs R.id.toolbar in the current layout.
        mToolBar  = findViewById(R.id.toolbar);
        mToolBar.setNavigationIcon(R.drawable.ic_ask_back);

        mTitle = (TextView) findViewById(R.id.tv_title);
        // The title comes from getScreenName: the tv_title text if it already has some, otherwise
        // the class name. The action bar title is then hidden, so tv_title stays the visible
        // title.
        mToolBar.setTitle(getScreenName());

        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // A tap on the back arrow calls onBackPressed.
        mToolBar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
