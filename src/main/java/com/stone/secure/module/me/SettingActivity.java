/*
 * Shows the user's settings screen and wires each row to its action: screen-on and push toggles
 * saved in preferences, cache size and clearing, a version check, logout, an account-cancellation
 * notice, and an email subscription flow. On each resume, real (non-guest) accounts fetch their
 * subscription status from the server, and the returned type decides what tvEdit opens: the
 * bank-info screen or an email dialog. The email path checks the address locally, verifies it with
 * the server, asks for confirmation, saves it, and then switches the subscription on. The
 * isFromWeb flag connects the bank-info visit to the next onResume, which forces the subscription
 * on. Non-real accounts that touch the subscription are sent to the account-exchange login, and a
 * LoginSuccessEvent then refreshes the status.
 */
package com.stone.secure.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.EmailSubscribeStatusBean;
import com.stone.secure.bean.ResultBean;
import com.stone.secure.bean.VersionInfoEntity;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.module.dialog.AutoDismissDialog;
import com.stone.secure.module.dialog.ShareWithEmailDialog;
import com.stone.secure.module.dialog.UpdateVersionDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.account.BankInfoActivity;
import com.stone.secure.module.me.integral.bean.CollectResult;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.CleanMessageUtil;
import com.stone.secure.utils.ColorSettingActivity;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements OnChangeAccountInterface {


    @BindView(R.id.switch_is_offen)
    ToggleButton isOffen;
    @BindView(R.id.change_psd_line)
    View changePsdLine;
    @BindView(R.id.tv_change_psd)
    TextView tvChangePsd;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.iv_is_registe_psd)
    ImageView isRegister;
    @BindView(R.id.tv_screen_setting)
    LinearLayout tvScreenSetting;
    @BindView(R.id.ll_settingcontent)
    LinearLayout ll_settingcontent;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_updrade_dec)
    TextView tvUpgradeDec;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.fl_upgrade)
    FrameLayout flUpgrade;
    @BindView(R.id.tv_total_cash)
    TextView tvCash;
    @BindView(R.id.tv_go_setting)
    TextView tvGoSetting;
    @BindView(R.id.switch_is_msg)
    ToggleButton switchIsMsg;
    @BindView(R.id.tv_show_color_scheme)
    TextView tv_show_color_scheme;
    @BindView(R.id.fl_message)
    FrameLayout fl_message;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tgSubscribe)
    ToggleButton tgSubscribe;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvCancellation)
    TextView tvCancellation;
    /**
     * Latest version response from checkVersion; it is only read inside that callback.
     */
    private VersionInfoEntity mVersionInfoEntity;
    /**
     * Type returned by the subscription-status call and passed to goEdit: 1 opens
     * BankInfoActivity, 2 opens the email dialog, and any other value does nothing.
     */
    private int editType;
    /**
     * Kept in a field so the verification callbacks and the confirm dialog's back button can reach
     * the current email input dialog.
     */
    private ShareWithEmailDialog emailDialog;
    /**
     * Confirm dialog from showSaveEmailDialog, stored on click so that saveEmail can dismiss it
     * when the save succeeds.
     */
    private Dialog saveEmailDialog;
    /**
     * Set when BankInfoActivity is opened from tvEdit. The next checkEmailSubscribeStatus then
     * forces the subscription on, and the status fetch leaves the toggle alone. It is cleared
     * after a successful fetch or a login event.
     */
    private boolean isFromWeb;
    /**
     * Created fresh for each confirmed save, and used to show that save's result.
     */
    private AutoDismissDialog autoDismissDialog;
    private ExchangeAccountConfig exchangeAccountConfig;

    @Override
    protected void initToolBar() {
        mTitle.setText("设置");
    }


    @Override
    protected void initViews() {
        // Registration lets loginSuccess receive LoginSuccessEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        final SPUtils spUtils = new SPUtils("open_message");
        // Guests have no password to change and no session to end, so those rows and their divider
        // are hidden.
        if (LoginState.instance().isGuest()) {
            tvChangePsd.setVisibility(View.GONE);
            changePsdLine.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.GONE);
        }
        isOffen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                EventCountUtil.sendEvent("我的-系统设置","屏幕常亮","系统设置");
                // BaseActivity keeps the screen on while this flag is false, so "on" is stored as false.
                sharedUtil.putBoolean("Screen_Often_light", !isChecked);
            }
        });
        // In approval mode the whole settings content block is hidden.
        if (CompileManger.getInstance().isApprovalMode()) {
            ll_settingcontent.setVisibility(View.GONE);
        }
        // The "new" badge shows until onDestroy stores email_subscribe_new, so it appears only on
        // visits before this screen has first been closed.
        tvNew.setVisibility(isSecondEnterPage() ? View.GONE : View.VISIBLE);
        // A click has already flipped the toggle, so isChecked is the requested state. The toggle
        // stays disabled until setEmailSubscribeStatus reports back, or until initExchangeAccount
        // resets it for a non-real account.
        tgSubscribe.setOnClickListener(v->{
            tgSubscribe.setEnabled(false);
            updateSubscribeStatus(tgSubscribe.isChecked());
        });
        // Restores the saved push choice, default off. When it is on, push is turned on again at
        // each start and the result is ignored.
        switchIsMsg.setChecked(spUtils.getBoolean("is_open", false));
        if (spUtils.getBoolean("is_open", false))
            JPushUPSManager.turnOnPush(this, new UPSTurnCallBack() {
                @Override
                public void onResult(TokenResult tokenResult) {
                }
            });
        // The stored value is written right after the turn-on or turn-off request is issued,
        // whatever the callback later reports.
        switchIsMsg.setOnClickListener(v->{
            if (switchIsMsg.isChecked()) {
                JPushUPSManager.turnOnPush(SettingActivity.this, new UPSTurnCallBack() {
                    @Override
                    public void onResult(TokenResult tokenResult) {
                        Log.i(TAG, "onResult: turnOnPush-->" + tokenResult.toString());
                    }
                });
            } else {
                JPushUPSManager.turnOffPush(SettingActivity.this, new UPSTurnCallBack() {
                    @Override
                    public void onResult(TokenResult tokenResult) {
                        Log.i(TAG, "onResult: turnOffPush-->" + tokenResult.toString());
                    }
                });
            }
            spUtils.putBoolean("is_open",switchIsMsg.isChecked());
        });

        // The cancellation row appears only when the channel metadata is "1003" and the user is
        // not a guest; in every other case it is hidden.
        if ("1003".equals(SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL"))){
            if (LoginState.instance().isGuest()){
                tvCancellation.setVisibility(View.GONE);
            }else {
                tvCancellation.setVisibility(View.VISIBLE);
            }
        }else {
            tvCancellation.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a choice made in ColorSettingActivity shows here on return.
        if (HSApplication.coloring_scheme.equals("red_fall_green")){
            tv_show_color_scheme.setText(getString(R.string.red_fall_green));
        }else {
            tv_show_color_scheme.setText(getString(R.string.red_rose_green));
        }
        // Runs on every resume, which includes coming back from BankInfoActivity after goEdit set
        // isFromWeb.
        checkEmailSubscribeStatus();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void loadData() {
        // The version label is fixed text and is not read from the installed package.
        tvUpgradeDec.setText("V3.8.0(当前版本)");
        // The stored flag is inverted. A missing key reads as false, so on a first run the switch
        // shows as checked.
        isOffen.setChecked(!sharedUtil.getBoolean("Screen_Often_light", false));
        // If measuring the cache throws, the trace is printed and the label keeps its layout text.
        try {
            tvCash.setText(CleanMessageUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both iv_is_registe_psd and tv_login_setting flip the same login-list icon through setLog.
     */
    @OnClick({R.id.iv_is_registe_psd, R.id.fl_upgrade, R.id.tv_clear_cache, R.id.tv_login_out, R.id.tv_login_setting, R.id.tv_set_color_scheme, R.id.tvCancellation, R.id.tvEdit, R.id.tv_about_us, R.id.fl_message, R.id.tv_change_psd, R.id.tv_show_color_scheme})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_color_scheme:
                EventCountUtil.sendEvent("我的","显示设置","系统设置");
                startActivity(new Intent(this, ColorSettingActivity.class));
                break;
            // Cancellation is not done in the app. The dialog only shows a notice, and its right
            // button hands off to customer service.
            case R.id.tvCancellation:
                XsjyNewDialog dialog = new XsjyNewDialog(this);
                dialog.hideOrShowTitle(false);
                dialog.hideOrShowBottomTip(false);
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText("请知悉");
                dialog.setContentText("账户注销请联系客服删除账户，我们将会在7个工作日内删除您的账户，账户一经删除，您在本APP的所有数据都会一并删除，无法恢复！");
                dialog.setLeftText("取消");
                dialog.setRightText("联系客服");
                dialog.setOnDialogClickListener(new XsjyNewDialog.OnDialogClickListener() {
                    @Override
                    public void onCenterClickListener(View v, Dialog dialog) {

                    }

                    @Override
                    public void onLeftClickListener(View v, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClickListener(View v, Dialog dialog) {
                        SysUtil.handleCustomerService(SettingActivity.this);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.fl_upgrade: //版本升级
                EventCountUtil.sendEvent("我的","版本升级 ","系统设置");
                checkVersion();
                break;
            case R.id.iv_is_registe_psd: //登录注册
                setLog();
                break;
            case R.id.tv_change_psd: //修改密码
                ActivityUtil.startActivity(this, ChangePsdActivity.class);
                break;
            case R.id.tv_clear_cache: //清理缓存
                EventCountUtil.sendEvent("我的-系统设置","清理缓存","系统设置");
                // The confirm dialog only clears the cache when the right button is pressed.
                // Afterwards the label is set to "0 K" rather than measured again.
                ShowDialogUtil.showSureDialog(this, "确认清除缓存吗?", new XsjyNewDialog.OnDialogClickListener() {
                    @Override
                    public void onCenterClickListener(View v, Dialog dialog) {

                    }

                    @Override
                    public void onLeftClickListener(View v, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClickListener(View v, Dialog dialog) {
                        CleanMessageUtil.clearAllCache(SettingActivity.this);
                        showToast("缓存清除成功！");
                        tvCash.setText("0 K");
                        dialog.dismiss();
                    }
                });
                // These two config requests are sent as soon as the confirm dialog is shown,
                // before the user chooses either button.
                RxHttpManager.getAppConfig();
                RxHttpManager.getAllSetting();
                break;

            case R.id.tv_login_out: //退出登录
                EventCountUtil.sendEvent("我的","退出登录","系统设置");
                ShowDialogUtil.showSureDialog(this, "确定退出登录?", new XsjyNewDialog.OnDialogClickListener() {
                    @Override
                    public void onCenterClickListener(View v, Dialog dialog) {

                    }

                    @Override
                    public void onLeftClickListener(View v, Dialog dialog) {
                        dialog.dismiss();
                    }

                    // Saved login info is reset and the user is logged out before MainActivity
                    // starts. CLEAR_TOP finishes the activities above an existing MainActivity,
                    // this one included.
                    @Override
                    public void onRightClickListener(View v, Dialog dialog) {
                        dialog.dismiss();
                        SysUtil.restSerializeLoginInfo(SettingActivity.this);
                        LoginHelper.logoutAndExit();
                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);  //跳转到首页
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.tv_login_setting: //登录设置
                setLog();
                break;
            case R.id.tv_about_us: //关于我们
                EventCountUtil.sendEvent("我的","系统设置-关于我们","系统设置");
                ActivityUtil.startActivity(this, AboutUsActivity.class);
                break;
            case R.id.fl_message: //通知
                EventCountUtil.sendEvent("我的","通知设置","系统设置");
                startActivity(new Intent(this, NoticeSettingActivity.class));
                break;
            case R.id.tvEdit:
                goEdit(editType);
                break;
        }
    }

    /**
     * Flips the login-list icon between state 1 (on) and 0 (off). The view tag holds the current
     * state as an Integer; with no tag yet the icon is on, as the layout draws it.
     */
    private void setLog() {

        // String.valueOf turns a null tag into "null" and an Integer 0 into "0", so only a tag of
        // 0 counts as off.
        if (!"0".equals(String.valueOf(isRegister.getTag()))) {
            isRegister.setBackground(getResources().getDrawable(R.drawable.login_list_off));
            isRegister.setTag(0);
        } else {
            isRegister.setBackground(getResources().getDrawable(R.drawable.login_list_on));
            isRegister.setTag(1);
        }
    }

    @Override
    public String getScreenName() {
        return "设置";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Marks the email feature as seen, so isSecondEnterPage hides tvNew on later visits.
        new SPUtils(HSApplication.getInstance(),"xsjy").putBoolean("email_subscribe_new",true);
        // Releases the helper that initExchangeAccount may have set up with this activity.
        ExchangeAccountHelper.getInstance().unRegisterLoginRequestHelper();
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        RxHttpManager.checkVersion(new CommonObjCallback<VersionInfoEntity>(VersionInfoEntity.class) {
            @Override
            public void onSuccess(VersionInfoEntity vie) {
                mVersionInfoEntity = vie;
                // A null response or UpgradeType 0 means no update. Type 1 makes the dialog
                // forced, and any other non-zero type shows an optional update.
                if (mVersionInfoEntity == null || mVersionInfoEntity.UpgradeType == 0) {
                    showToast("已经是最新版本！");
                } else {
                    UpdateVersionDialog d = new UpdateVersionDialog(SettingActivity.this);
                    d.setNewVersion(mVersionInfoEntity.VersionCode);
                    d.setUpdateInfo(mVersionInfoEntity.Description);
                    d.isForce(mVersionInfoEntity.UpgradeType == 1);
                    d.setUpdateUrl(mVersionInfoEntity.DownUrls);
                    d.show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed check shows the same "latest version" text, with the exception text
                // appended.
                showToast("已经是最新版本！" + e.toString());
            }
        });
    }

    private void checkEmailSubscribeStatus() {
        // Guests and other non-real accounts skip the server call, so the subscription row keeps
        // its layout state.
        if (!LoginState.instance().isReal()){
            return;
        }
        // Coming back from BankInfoActivity turns the subscription on first. The fetch that
        // follows sees isFromWeb still true, so it only updates the email fields before clearing
        // the flag.
        if (isFromWeb) {
            updateSubscribeStatus(true);
        }
        getEmailSubscribeStatus();
    }

    private void getEmailSubscribeStatus(){
        RxHttpManager.getEmailSubscribeStatus(new CommonObjCallback<EmailSubscribeStatusBean>(EmailSubscribeStatusBean.class) {
            @Override
            public void onSuccess(EmailSubscribeStatusBean bean) {
                if (bean != null ) {
                    // An empty email shows the edit button and hides the email text; otherwise the
                    // reverse.
                    tvEdit.setVisibility(bean.getEmail().isEmpty() ? View.VISIBLE : View.GONE);
                    tvEmail.setVisibility(!bean.getEmail().isEmpty() ? View.VISIBLE : View.GONE);
                    tvEmail.setText(bean.getEmail());
                    editType = bean.getType();
                    // The server value is applied to the toggle only when no forced subscribe is
                    // in progress, so a late response cannot undo the forced switch-on.
                    if (!isFromWeb){
                        tgSubscribe.setChecked(bean.isSubscribe());
                        tgSubscribe.setEnabled(true);
                    }
                    isFromWeb = false;
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Both callbacks re-enable the toggle. A rejected or failed request always leaves it
     * unchecked. Example: the user switches it on, the server answers isIsSuccess false, and the
     * toggle turns back off and shows the server's message.
     */
    private void setEmailSubscribeStatus(boolean status){
        RxHttpManager.setEmailSubscribeStatus(status,new CommonObjCallback<ResultBean>(ResultBean.class) {
            @Override
            public void onSuccess(ResultBean bean) {
                tgSubscribe.setEnabled(true);
                if (bean != null ) {
                    if (!bean.isIsSuccess()){
                        tgSubscribe.setChecked(false);
                        showToast(bean.getContent());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                tgSubscribe.setEnabled(true);
                tgSubscribe.setChecked(false);
                showToast("订阅失败");
            }
        });
    }
    
    /**
     * The flag is false until onDestroy has run once, so false means the first visit.
     */
    private boolean isSecondEnterPage(){
        return new SPUtils(HSApplication.getInstance(),"xsjy").getBoolean("email_subscribe_new",false);
    }

    private void goEdit(int type){
        // Non-real accounts are sent to the account-exchange login instead of editing.
        if (!LoginState.instance().isReal()) {
            initExchangeAccount(null, 1);
            return;
        }
        if (type == 1){
            startActivity(new Intent(this, BankInfoActivity.class));
            // Flags the return from the bank-info screen so the next onResume subscribes.
            isFromWeb = true;
        }else if(type == 2){
           showEmailDialog();
        }
    }

    /**
     * Both goEdit's type-1 path and saveEmail end up here, and updateSubscribeStatus is also used
     * by the toggle's click handler.
     */
    private void updateSubscribeStatus(boolean status){
        if (!LoginState.instance().isReal()) {
            initExchangeAccount(null, 1);
            return;
        }
        // Needed when the call comes from onResume or saveEmail rather than a click, so that the
        // toggle matches the request being sent.
        tgSubscribe.setChecked(status);
        setEmailSubscribeStatus(status);
    }

    /**
     * After a login, isFromWeb is cleared so the fresh server status decides the toggle.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        isFromWeb = false;
        checkEmailSubscribeStatus();
    }

    private void showEmailDialog(){
        // A new dialog is built on each call and replaces the field that the later callbacks read.
        emailDialog = new ShareWithEmailDialog(this);
        emailDialog.setTvTitle(getString(R.string.write_email_please));
        emailDialog.setEtEmailTip(getString(R.string.example));
        emailDialog.setTvSureButtonText(getString(R.string.save));
        emailDialog.setListener(new ShareWithEmailDialog.onShareEmailOnClikListener() {
            @Override
            public void onCancle(ShareWithEmailDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onSure(final ShareWithEmailDialog dialog) {
                // Three checks run in order: not empty, email format, and a real account present.
                // The first one that fails shows its tip and keeps the dialog open.
                if (TextUtils.isEmpty(dialog.getEmailText())) {
                    dialog.tvTip.setVisibility(View.VISIBLE);
                    dialog.tvTip.setText("*邮箱不能为空");
                    return;
                }
                if (!StringUtil.isEmail(dialog.getEmailText())) {
                    dialog.tvTip.setVisibility(View.VISIBLE);
                    dialog.tvTip.setText("*邮箱格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(UserManager.instance().getRealAccount())) {
                    dialog.tvTip.setVisibility(View.VISIBLE);
                    dialog.tvTip.setText("*获取账号失败");
                    return;
                }
                // The loading dialog is closed by either callback of verificationEmail.
                showLoadingDialog("",false);
                verificationEmail(UserManager.instance().getAccount(),dialog.getEmailText());

            }
        });
        emailDialog.show();
    }

    private void verificationEmail(String account,final String email){

        RxHttpManager.verificationEmail(account, email, new CommonObjCallback<CollectResult>(CollectResult.class) {
            @Override
            public void onSuccess(CollectResult bean) {
                dismissLoadingDialog();
                // On success the input dialog closes and the confirm step opens. On failure it
                // stays open, showing the server's message or a fallback when the body is null.
                if (bean !=null && bean.isSuccess()){
                    emailDialog.tvTip.setVisibility(View.INVISIBLE);
                    emailDialog.dismiss();
                    showSaveEmailDialog(email);

                }else{
                    emailDialog.tvTip.setVisibility(View.VISIBLE);
                    if(bean !=null ){
                        emailDialog.tvTip.setText(bean.getContent());
                    }else{
                        emailDialog.tvTip.setText( "*邮箱地址验证失败,请检查");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // Guards the tip update with a null check on the field, which showEmailDialog set
                // before verification began.
                if (emailDialog !=null){
                    emailDialog.tvTip.setVisibility(View.VISIBLE);
                    emailDialog.tvTip.setText("*邮箱地址验证失败,请稍后再试");
                }
            }
        });
    }

    private void showSaveEmailDialog(String email){
        ShowDialogUtil.showSaveEmailDialog(this, email, new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onCenterClickListener(View v, Dialog dialog) {

            }

            @Override
            public void onLeftClickListener(View v, Dialog dialog) {
               // "Back" closes the confirm dialog and reopens the same input dialog instance.
               dialog.dismiss();
               saveEmailDialog = dialog;
               if (emailDialog !=null){
                   emailDialog.show();
               }

            }

            @Override
            public void onRightClickListener(View v, Dialog dialog) {
                // The confirm dialog stays open behind the loading dialog. Only a successful save
                // closes it in saveEmail.
                autoDismissDialog = new AutoDismissDialog(mContext);
                showLoadingDialog("",false);
                saveEmailDialog = dialog;
                saveEmail(email);
            }
        });
    }

    private void saveEmail(final String email){
        RxHttpManager.saveEmail( UserManager.instance().getRealAccount(), email, new CommonObjCallback<CollectResult>(CollectResult.class) {
        @Override
        public void onSuccess(CollectResult bean) {
            saveEmailDialog.dismiss();
            dismissLoadingDialog();
            if (bean != null && bean.isSuccess()){
                autoDismissDialog.setContent("保存成功");
                autoDismissDialog.autoCloseShow();
                tvEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(email);
                tvEdit.setVisibility(View.GONE);
                // A saved email switches the subscription on at once, through the same path the
                // toggle uses.
                updateSubscribeStatus(true);

            }else {
                // A null body falls back to a generic failure message.
                autoDismissDialog.setContent(bean !=null ? bean.getContent() : "保存失败");
                autoDismissDialog.autoCloseShow();
            }
        }

        @Override
        public void onFailure(Exception e) {
            dismissLoadingDialog();
            autoDismissDialog.setContent("保存失败，请稍后再试。");
            autoDismissDialog.autoCloseShow();
        }
    });
    }

    @Override
    public void changeAccount() {
          ExchangeAccountHelper.getInstance().exchangeAccount(mContext);
    }

    /**
     * 初始化切换账号
     */
    private void initExchangeAccount(Intent intent, int login_type) {
        // The subscription change was never sent, so the toggle goes back to unchecked and enabled
        // before the login flow starts.
        tgSubscribe.setChecked(false);
        tgSubscribe.setEnabled(true);
        // Both callers pass a null intent and login type 1, and the second argument is always 1.
        exchangeAccountConfig = new ExchangeAccountConfig(intent, 1, login_type);
        // 初始化账号
        ExchangeAccountHelper.getInstance().init(this, exchangeAccountConfig, this, new ExchangeAccountHelper.OnActionListener() {
        });

    }
}
