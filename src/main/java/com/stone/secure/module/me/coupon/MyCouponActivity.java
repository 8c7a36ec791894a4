/*
 * Shows the user's coupons as two ViewPager pages, all useful and profited, under a hand-built tab
 * strip. initViews sets the title, highlights tab 0, starts the pager at the "index" extra, may
 * ask the user to turn on notifications, and sets a label. Each page change runs selectTab, which
 * restyles the tabs and posts a CouponPointEvent. A new intent relaunches the screen at the
 * requested index instead of reusing this instance.
 */
package com.stone.secure.module.me.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.coupon.CouponPointEvent;
import com.stone.secure.module.dialog.xsdialog.RotationDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.net.Api;
import com.stone.secure.utils.DialogOpportunityUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.TextUtils;
import com.stone.secure.utils.winutil.Utils;

import org.greenrobot.eventbus.EventBus;

public class MyCouponActivity extends BaseActivity {
    /**
     * These values are the page positions, the tab child positions, and the argument given to
     * CouponFragment.newInstance.
     */
    public static final int INDEX_ALL_USEFUL = 0;
    public static final int INDEX_PROFITED = 1;

    @BindView(R.id.tablayout)
    LinearLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.one_three)
    TextView one_three;

    public static void start2Activity(Context context, int selectedIndex) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("index", selectedIndex);
        context.startActivity(intent);
    }

    /**
     * getIntent builds the same intent as start2Activity without starting it, so the caller
     * decides how to launch.
     */
    public static Intent getIntent(Context context, int selectedIndex) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("index", selectedIndex);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initViews() {
        setTitle();
        // ViewPager reports onPageSelected only when the item changes. Starting at page 0 fires no
        // callback, so tab 0 is highlighted here by hand.
        selectTab(INDEX_ALL_USEFUL);
        initViewpager();
        showEnableNotificationsDialog();
        // This TextUtils is the app's own utility class, not android.text.TextUtils.
        one_three.setText(TextUtils.Base64BaseToDefaultApi("5Y+v5o+Q5Y+W55uI5Yip"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fresh instance is started with the new index and this one is finished, so
        // initViewpager rereads the extra.
        start2Activity(this, intent.getIntExtra("index", INDEX_ALL_USEFUL));
        finish();
    }

    private void setTitle() {
        mTitle.setText(R.string.myCoupon);
    }

    private void selectTab(int position) {
        // The second event argument is 1 for the all-useful page and 2 for any other position.
        EventBus.getDefault().post(new CouponPointEvent(0, position == INDEX_ALL_USEFUL ? 1 : 2));
        // Every tab child must be a ViewGroup whose child 0 is a TextView label and child 1 an
        // indicator. Tab i corresponds to page i. INVISIBLE keeps the indicator's space, so tab
        // widths stay the same.
        for (int i = 0; i < tablayout.getChildCount(); i++) {
            ViewGroup groupView = (ViewGroup) tablayout.getChildAt(i);
            groupView.getChildAt(0).setSelected(position == i);
            ((TextView) groupView.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(position == i ? Typeface.BOLD : Typeface.NORMAL));
            groupView.getChildAt(1).setVisibility(position == i ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initViewpager() {
        int defaultIndex = getIntent().getIntExtra("index", INDEX_ALL_USEFUL);
        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        viewpager.setCurrentItem(defaultIndex, false);
    }

    /**
     * The dialog shows only when three things hold: DialogOpportunityUtil allows it for this
     * account, the user has not stored the notificationsOpen opt-out, and system notifications are
     * off.
     */
    private boolean isShowDialog() {
        SPUtils mSPUtils = new SPUtils(this, "notificationFirst");
        final boolean notificationsOpen = mSPUtils.getBoolean("notificationsOpen", false);
        //显示的机会
        final boolean needShow = DialogOpportunityUtil.canShowDialog("notificationsOpen", UserManager.instance().getAccount());
        if (!needShow || notificationsOpen || isNotificationsEnabled()) {
            return false;
        }
        return true;
    }

    //是否开启推送权限
    private boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    //显示引导开通推送的Dialog
    private void showEnableNotificationsDialog() {
        if (!isShowDialog()) return;
        // The showing time is recorded before the dialog appears, so later canShowDialog checks
        // count this showing.
        DialogOpportunityUtil.writeShowDialogtime("notificationsOpen", UserManager.instance().getAccount());
        final RotationDialog msgDialog = new RotationDialog(this);
        // The dialog cannot be dismissed from outside, so one of the two buttons always runs and
        // saves the checkbox state.
        msgDialog.setCancelable(false);
        msgDialog.setTouchOutside(false);
        msgDialog.setContent(Api.Base64BaseToDefaultApi(getString(R.string.dialog_content_1)))//NOTE 不需要判断手机是否开启通知了，因为已经在上面判断过了，只要走到这里这个通知一定是关闭的
                .setTitle(getString(R.string.dialog_title_1))
                .setCancleButtonText(getString(R.string.dialog_button_negative_1))
                .setSureButtonText(getString(R.string.dialog_button_positive_1))
                .setCallback(new OnBaseDialogCallback() {
                    // This uses the same "notificationFirst" store that isShowDialog reads.
                    SPUtils mSPUtils = new SPUtils(MyCouponActivity.this, "notificationFirst");

                    @Override
                    public void onSure(Dialog dialog) {
                        Utils.requestNotification(HSApplication.getInstance());
                        dialog.dismiss();
                        // A ticked checkbox stores true, which makes isShowDialog return false
                        // from then on.
                        mSPUtils.putBoolean("notificationsOpen", msgDialog.isCheck());
                    }

                    @Override
                    public void onCancle(Dialog dialog) {
                        dialog.dismiss();
                        mSPUtils.putBoolean("notificationsOpen", msgDialog.isCheck());
                    }
                });
        msgDialog.show();

    }

    /**
     * Clicks only move the pager, with animation. The pager's onPageSelected then calls selectTab.
     */
    @OnClick({R.id.layoutAll, R.id.layoutProfited})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAll:
                viewpager.setCurrentItem(INDEX_ALL_USEFUL, true);
                break;
            case R.id.layoutProfited:
                viewpager.setCurrentItem(INDEX_PROFITED, true);
                break;
        }
    }

    /**
     * There are always two pages, and each position is passed straight to
     * CouponFragment.newInstance. FragmentPagerAdapter calls getItem only when it has no fragment
     * for that position yet.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CouponFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
