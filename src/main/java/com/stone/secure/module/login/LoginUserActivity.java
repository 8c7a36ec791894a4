/*
 * Shows the login screen: a ViewPager of login pages for real and demo accounts, with a second
 * pair of phone-code pages added on request, plus a social login path. The fragments call back
 * through OnLoginInterface, which stores the account, the password and a real/demo flag in fields
 * and then calls requestLogin to send them through LoginRequestHelper. On success, the entry type
 * read from the launching intent decides where to go next. Social login looks up the bound account
 * and reuses requestLogin, or, when no account is bound, asks for a mobile number and opens
 * password setup. The EventBus and helper registrations made in initViews are released in
 * onDestroy.
 */
package com.stone.secure.module.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.OnLoginInterface;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.SocialInfoEntity;
import com.stone.secure.event.ExitLoginActEvent;
import com.stone.secure.event.TransactionEvent;
import com.stone.secure.module.dialog.xsdialog.EditTextEmailDialog;
import com.stone.secure.module.login.accountbind.AccountBindRxHttpManager;
import com.stone.secure.module.login.adapter.LoginPagerAdapter;
import com.stone.secure.module.login.fragment.LoginFragment;
import com.stone.secure.module.login.fragment.LoginPhoneCodeFragment;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import social.SocialLogin;

/**
 * 显示 登陆的界面
 */
public class LoginUserActivity extends BaseActivity implements OnLoginInterface {
    private final String TAG = "" + getClass().getSimpleName();

    public static final int DEFAULT = -500;
    /**
     * Intent extra keys used by the static launchers and initArgument; ACCOUNT and PASSWORD are
     * read again in initTabe to prefill both login pages.
     */
    public static final String ENTRY_TYPE = "entry_type";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    /**
     * 0 selects the real account and 1 the demo account; initArgument treats any value but 0,
     * including -1 when the extra is missing, as demo.
     */
    public static final String SELECT_TYPE = "select_type";

    //登陆入口常量值
    public static final int ENTRY_TYPE_MARKET = 0;//行情页
    /**
     * Entry values are matched in loginSuccessGotoNext; ORDER_BUY, ORDER_SELL and MARKET_ORDER
     * have no case there and fall to the default branch.
     */
    public static final int ENTRY_TYPE_MY_FRAGMENT = 1;//我的页
    public static final int ENTRY_TYPE_TRADE = 2;//交易页
    public static final int ENTRY_TYPE_ORDER_BUY = 3;//委托页
    public static final int ENTRY_TYPE_ORDER_SELL = 4;//委托页
    public static final int ENTRY_TYPE_MARKET_ORDER = 5;//行情页委托列表入口
    public static final int ENTRY_TYPE_INTER_ACTIVE= 6;//交互页入口
    public static final int ENTRY_TYPE_FROM_BACK = 7; //从后台登录过来处理

    @BindView(R.id.vp_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.tv_demo)
    TextView tvDemo;
    @BindView(R.id.iv_login_phone_account)
    ImageView iv_login_phone_account;
    @BindView(R.id.tv_phone_account)
    TextView tv_phone_account;
    /**
     * Hidden by initViews when CompileManger reports isVestBag or isApprovalMode.
     */
    @BindView(R.id.ll_otherlogin)
    LinearLayout ll_otherlogin;

    /**
     * Page order is fixed: 0 is real account, 1 is demo account, 2 is real phone code and 3 is
     * demo phone code; onClick and changeLoginType compute page indexes from this order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Holds one title in approval mode and two otherwise, while the fragment list always starts
     * with two pages.
     */
    private List<String> mTitleList;
    private LoginPagerAdapter adapter;
    private LoginRequestHelper loginRequestHelper;

    /**
     * account, password and isLoginRealAccount form the pending login request; every login path
     * sets all three before calling requestLogin.
     */
    private String account;
    private String password;
    private boolean isLoginRealAccount;
    private boolean mIsReal = true;//是否是真实账户
    /**
     * -1 when the launching intent had no entry extra.
     */
    private int miEntryType;//登陆的入口

    /**
     * Toggled by changeLoginType; when true, the tabs target pages 2 and 3 instead of 0 and 1.
     */
    private boolean isPhoneCodeLogin = false;


    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initViews; this assumes initViews has run, since
        // loginRequestHelper is used directly.
        EventBus.getDefault().unregister(this);
        loginRequestHelper.unRegister();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toolbar navigation also ends up here, so either way of leaving clears the sticky
        // TransactionEvent and later sticky subscribers no longer receive it.
        EventBus.getDefault().removeStickyEvent(TransactionEvent.class);
    }


    public static void startActivityWithOutTouchId(Context context, boolean isRealAccount, String category) {
        // Sets no entry type, so miEntryType becomes -1 and a successful login opens MainActivity
        // with jumpIndex 0.
        Intent intent = new Intent(context, LoginUserActivity.class);
        intent.putExtra(SELECT_TYPE, isRealAccount ? 0 : 1);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean isRealAccount, String category) {
        Intent intent = new Intent(context, LoginUserActivity.class);
        intent.putExtra(SELECT_TYPE, isRealAccount ? 0 : 1);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean isRealAccount, int miEntryType, String category) {
        // Routes by entry: for example, ENTRY_TYPE_TRADE (2) reopens MainActivity with jumpIndex 2
        // after login.
        Intent intent = new Intent(context, LoginUserActivity.class);
        intent.putExtra(SELECT_TYPE, isRealAccount ? 0 : 1);
        intent.putExtra(ENTRY_TYPE, miEntryType);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }
    //从后台登录过来时使用
    public static void startFromBackActivity(Context context, boolean isRealAccount, String category) {
        // ENTRY_TYPE_FROM_BACK makes a successful login only finish this screen, returning to the
        // one below it.
        Intent intent = new Intent(context, LoginUserActivity.class);
        intent.putExtra(SELECT_TYPE, isRealAccount ? 0 : 1);
        intent.putExtra(ENTRY_TYPE, ENTRY_TYPE_FROM_BACK);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean isRealAccount, String account, String password, String category) {
        // Account and password reach both LoginFragment pages through initTabe; no entry type is
        // set.
        Intent intent = new Intent(context, LoginUserActivity.class);
        intent.putExtra(SELECT_TYPE, isRealAccount ? 0 : 1);
        intent.putExtra(ACCOUNT, account);
        intent.putExtra("category", category);
        intent.putExtra(PASSWORD, password);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // With a null intent, miEntryType keeps the default 0 (ENTRY_TYPE_MARKET) and mIsReal
        // stays true.
        Intent intent = getIntent();
        if (intent != null) {
            miEntryType = intent.getIntExtra(ENTRY_TYPE, -1);
            mCategory = intent.getStringExtra("category");
            int selectType = intent.getIntExtra(SELECT_TYPE, -1);
            mIsReal = selectType == 0;
        }
    }

    @Override
    protected void initToolBar() {
        mTitle.setText(getString(R.string.account_login));
        // The second title action logs an analytics event and then opens customer service;
        // navigation goes through onBackPressed so the sticky event is removed.
        mTitleAction2.setVisibility(View.VISIBLE);
        mTitleAction2.setImageResource(R.drawable.icon_server);
        mTitleAction2.setOnClickListener(view -> {
            EventCountUtil.sendEvent("我的", "联系客服");
            SysUtil.handleCustomerService(LoginUserActivity.this);
        });
        mToolBar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initViews() {

        // Only the container is hidden; the click listener is still attached to tv_otherlogin.
        if (CompileManger.getInstance().isVestBag() ||
                CompileManger.getInstance().isApprovalMode()){
            ll_otherlogin.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_otherlogin).setOnClickListener(view -> socialLogin());


        // Paired with the unregister in onDestroy; this subscription is what lets onFinishEvent
        // receive ExitLoginActEvent.
        EventBus.getDefault().register(this);
        // initTabe reads mIsReal and mCategory, so it relies on the values initArgument has
        // already set.
        initTabe();
        loginRequestHelper = new LoginRequestHelper(this);
        loginRequestHelper.register();
        if (mIsReal) {
            tvReal.setSelected(true);
            tvDemo.setSelected(false);
        } else {
            tvReal.setSelected(false);
            tvDemo.setSelected(true);
        }
    }

    private void initTabe() {
        mTitleList = new ArrayList<>();
        // Both lists are recreated, so the pager starts with exactly the real (0) and demo (1)
        // LoginFragment pages.
        mFragmentList = new ArrayList<>();
        if (CompileManger.getInstance().isApprovalMode()) {
            mTitleList.add("账户登录");
        } else {
            mTitleList.add("真实交易");
            mTitleList.add("体验交易");
        }

        // Both pages get the same account and password extras, null when the launcher passed none.
        mFragmentList.add(LoginFragment.newInstance(true, mCategory,getIntent().getStringExtra(ACCOUNT),getIntent().getStringExtra(PASSWORD)));
        mFragmentList.add(LoginFragment.newInstance(false, mCategory,getIntent().getStringExtra(ACCOUNT),getIntent().getStringExtra(PASSWORD)));

        adapter = new LoginPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(adapter);
        // Closes directly, without the sticky event removal done in onBackPressed.
        mTitleAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list always has two pages at this point, so this opens on the demo page whenever
        // mIsReal is false.
        if (mFragmentList.size() == 2 && !mIsReal) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Subscribe
    public void onFinishEvent(ExitLoginActEvent event) {
        // Skips finish when the activity is already closing.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void loginRealAccount(String account, String pwd, boolean isSavePwd) {
        HsLogUtil.i(TAG, "begin login real account,  Http Request ....");
        isLoginRealAccount = true;
        this.account = account;
        this.password = pwd;
        // The save-password choice is stored on the helper before the request is sent.
        loginRequestHelper.setSavePassword(isSavePwd);
        requestLogin();
    }

    @Override
    public void loginDemoAccount(String account, String pwd, boolean isSavePwd) {
        HsLogUtil.i(TAG, "begin login Demo account,  Http Request ....");
        // Same flow as loginRealAccount but marks the request as a demo login.
        isLoginRealAccount = false;
        this.account = account;
        this.password = pwd;
        loginRequestHelper.setSavePassword(isSavePwd);
        requestLogin();
    }

    /**
     * 参数完成，开始请求登陆
     */
    private void requestLogin() {
        // The null check covers a call made before initViews has created the helper.
        if (loginRequestHelper != null) {
            loginRequestHelper.login(isLoginRealAccount, account, password, new ILoginStatusListener() {
                @Override
                public void onStart() {
                    // The loading dialog is dismissed in both onSuccess and onFailure, before
                    // routing or before the helper's error dialog is shown.
                    showLoadingDialog("正在登录...");
                }

                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    loginSuccessGotoNext();
                }

                @Override
                public void onFailure(Exception error) {
                    dismissLoadingDialog();
                    loginRequestHelper.showErrorDialog(error);
                }
            });
        }
    }

    /**
     * 根据入口，跳转到特定页面
     */
    private void loginSuccessGotoNext() {
        // The MainActivity cases use FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity in the
        // task comes to the top and the activities above it, this one included, are removed; this
        // screen is not finished explicitly in those cases.
        switch (miEntryType) {
            // jumpIndex mapping: market 1, trade 2, interactive 3, my page 4, everything else 0.
            case ENTRY_TYPE_MARKET:
                Intent markIntent = new Intent(this, MainActivity.class);
                markIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                markIntent.putExtra("jumpIndex", 1);
                startActivity(markIntent);
                break;
            case ENTRY_TYPE_MY_FRAGMENT:
                Intent myFragmentIntent = new Intent(this, MainActivity.class);
                myFragmentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                myFragmentIntent.putExtra("jumpIndex", 4);
                startActivity(myFragmentIntent);
                break;
            case ENTRY_TYPE_TRADE:
                Intent tradeIntent = new Intent(this, MainActivity.class);
                tradeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tradeIntent.putExtra("jumpIndex", 2);
                startActivity(tradeIntent);
                break;
            case ENTRY_TYPE_INTER_ACTIVE:
                Intent worldIntent = new Intent(this, MainActivity.class);
                worldIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                worldIntent.putExtra("jumpIndex", 3);
                startActivity(worldIntent);
                break;
            case ENTRY_TYPE_FROM_BACK:
                //从后台登录过来，直接关闭当前页
                finish();
                break;
            // Reached for -1 (no entry extra) and for the order entry values 3, 4 and 5.
            default:
                Intent defaultIntent = new Intent(this, MainActivity.class);
                defaultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                defaultIntent.putExtra("jumpIndex", 0);
                startActivity(defaultIntent);
                break;
        }

    }

    /**
     * The page index is the base page (0 real, 1 demo) plus 2 in phone-code mode; for example,
     * tapping demo in phone-code mode selects page 3.
     */
    @OnClick({R.id.tv_real, R.id.tv_demo, R.id.ll_login_phone_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_real:
                mIsReal = true;
                tvReal.setSelected(true);
                tvDemo.setSelected(false);
                mViewPager.setCurrentItem(isPhoneCodeLogin ? 2 : 0);
                break;
            case R.id.tv_demo:
                mIsReal = false;
                tvDemo.setSelected(true);
                tvReal.setSelected(false);
                mViewPager.setCurrentItem(isPhoneCodeLogin ? 3 : 1);
                break;
            case R.id.ll_login_phone_account:
                changeLoginType();
                break;
        }
    }

    /**
     * 三方登录：已绑定的账户直接登录，未绑定的先用手机号绑定体验账户
     */
    private void socialLogin() {
        // Packs the provider's four callback values into a SocialInfoEntity and checks whether
        // they are bound to an account.
        SocialLogin.login(this, (type, openid, uuid, nickname) -> {
            SocialInfoEntity entity = new SocialInfoEntity();
            entity.setType(type);
            entity.setOpenid(openid);
            entity.setUuid(uuid);
            entity.setNickname(nickname);
            checkSocialBind(entity);
        });
    }

    private void checkSocialBind(SocialInfoEntity entity) {
        showLoadingDialog("请稍后...");
        AccountBindRxHttpManager.checkBindStateBySociaInfo(entity.getType(), entity.getOpenid(), entity.getUuid(), new CommonObjCallback<AccountInfoBean>(AccountInfoBean.class) {
            @Override
            public void onSuccess(AccountInfoBean bean) {
                dismissLoadingDialog();
                // Bound: takes the account type and credentials from the response, decrypts the
                // password with AESCrypt, and logs in through the same requestLogin path, so
                // entry-type routing still applies.
                isLoginRealAccount = bean.isRealAccount();
                account = bean.getAccount();
                password = AESCrypt.decrypt(bean.getPassword());
                requestLogin();
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // Error code 6 is handled as "not bound yet"; any other failure only shows its
                // message as a toast.
                if (e instanceof MyNetException && ((MyNetException) e).getCode() == 6) {//未绑定,输入手机号去绑定
                    EditTextEmailDialog dialog = new EditTextEmailDialog(LoginUserActivity.this);
                    dialog.setCallback(mobile -> {
                        dialog.dismiss();
                        // The new bean carries account "0" and the entered mobile into
                        // SetPasswordActivity with OPEN_ACCOUNT_TYPE_DEMO, while mIsReal passes on
                        // the current tab.
                        AccountInfoBean bean = new AccountInfoBean();
                        bean.setAccount("0");
                        bean.setMobile(mobile);
                        SetPasswordActivity.start2SetPwd(entity, bean, mIsReal, SetPasswordActivity.OPEN_ACCOUNT_TYPE_DEMO,
                                "", "", "", "", LoginUserActivity.this);
                    });
                    dialog.setTitle(getString(R.string.login_hint_phone)).hideCancleButton().show();
                } else {
                    showToast(e.getMessage());
                }
            }
        });
    }

    private void changeLoginType() {
        // The assignment flips the flag and the if tests the new value, so this branch runs when
        // phone-code mode has just been turned on.
        if (isPhoneCodeLogin = !isPhoneCodeLogin) {
            iv_login_phone_account.setImageResource(R.drawable.ic_account_login_bg);
            tv_phone_account.setText("账户号登录");
            // The phone-code pages are added only once; later toggles keep four pages and only
            // move between index pairs.
            if (mFragmentList.size() < 4) {
                mFragmentList.add(LoginPhoneCodeFragment.newInstance(true));
                mFragmentList.add(LoginPhoneCodeFragment.newInstance(false));
            }
        } else {
            iv_login_phone_account.setImageResource(R.drawable.ic_phone_bg);
            tv_phone_account.setText("短信验证码登录");
        }

        // The adapter is notified so the pager knows about pages 2 and 3 before setCurrentItem
        // targets them.
        adapter.notifyDataSetChanged();

        // For example, turning phone code on with demo selected moves to page 3, and turning it
        // off again returns to page 1.
        mViewPager.setCurrentItem(isPhoneCodeLogin ? (mIsReal ? 2:3) : (mIsReal ? 0 : 1) );
    }
}
