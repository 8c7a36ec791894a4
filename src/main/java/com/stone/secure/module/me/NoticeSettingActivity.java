/*
 * Lets the user choose which notification categories the server sends to this device, keyed by the
 * JPush registration id. loadData fetches the settings with all toggles disabled, flattens the
 * returned categories into one list of subcategories and applies them by position to the rows of
 * mLayout, tagging each row's toggle with its subcategory id. Flipping a toggle sends that single
 * change and locks only that toggle until the reply. onResume keeps the tv_go_setting label in
 * step with the system notification permission, and tapping it leads toward enabling
 * notifications.
 */
package com.stone.secure.module.me;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.NoticeSettingsResult;
import com.stone.secure.utils.winutil.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收消息提醒设置
 **/
public class NoticeSettingActivity extends BaseActivity {


    @Override
    protected void loadData() {
        fetchData();
    }

    private void showNotification() {
        // With notifications already enabled Utils.requestNotification is called directly;
        // otherwise the user first confirms in a dialog whose confirm button makes the same call.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            Utils.requestNotification(HSApplication.getInstance());
        } else {
            new SimpleMsgDialog(this)
                    .setContent("您还未开启“消息通知”功能，开启后您将获得专属的通知服务。")
                    .setTitle("开启通知")
                    .setCancleButtonText("取消")
                    .setSureButtonText("去开启")
                    .setCallback(new OnBaseDialogCallback() {
                        @Override
                        public void onSure(Dialog dialog) {
                            Utils.requestNotification(HSApplication.getInstance());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancle(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("通知设置");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the label reflects a permission change made while the screen
        // was in the background, for example in system settings.
        intNotification();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置开关是否可点击
     */
    private void enableSettingItemViews(ToggleButton buttonView, boolean enabled) {
        // A given button is only enabled or disabled; null means every row, where clickability is
        // switched as well.
        if (buttonView != null) {
            buttonView.setEnabled(enabled);
        } else {
            for (int i = 0; i < mLayout.getChildCount(); i++) {
                // Each row must be a ViewGroup whose first child is a ViewGroup holding the
                // ToggleButton at index 1; any other layout makes these casts throw
                // ClassCastException.
                ViewGroup viewGroup = (ViewGroup) mLayout.getChildAt(i);
                ViewGroup viewGroupLeft = (ViewGroup) viewGroup.getChildAt(0);
                ToggleButton buttonViewToggle = (ToggleButton) viewGroupLeft.getChildAt(1);
                buttonViewToggle.setClickable(enabled);
                buttonViewToggle.setEnabled(enabled);
            }
        }
    }

    /**
     * 请求获取通知设置开关
     */
    private void fetchData() {
        // Toggles stay disabled during the request so no change can be sent before the server
        // state is shown.
        enableSettingItemViews(null, false);
        RxHttpManager.getNoticeSettingStatus(true, JPushInterface.getRegistrationID(HSApplication.getInstance()),
                new CustomObjCallback<NoticeSettingsResult>(NoticeSettingsResult.class) {
                    @Override
                    public void onSuccess(NoticeSettingsResult result) {
                        // The callback may arrive after the activity is finishing; its views are
                        // then left alone.
                        if (isFinishing()) return;
                        enableSettingItemViews(null, true);
                        setViewData(result.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (isFinishing()) return;
                        // On failure the toggles are unlocked but keep whatever state they had,
                        // and the error message is shown.
                        enableSettingItemViews(null, true);
                        showToast(e.getMessage());
                    }
                });
    }


    /**
     * 刷新ui
     */
    private void setViewData(List<NoticeSettingsResult.NoticeSettingsEntity> entities) {
        if (isFinishing()) return;
        // A null or empty list leaves the toggles as they are.
        if (entities != null && !entities.isEmpty()) {
            initViewData(wrapperData(entities));
        }
    }

    private List<NoticeSettingsResult.NoticeSettingsEntity.SubCategory> wrapperData(List<NoticeSettingsResult.NoticeSettingsEntity> entities) {
        List<NoticeSettingsResult.NoticeSettingsEntity.SubCategory> datas = new ArrayList<>();
        // Categories and their subcategories keep their order, so index i in the flat list maps to
        // row i. Example: categories with 3 and 2 subcategories give 5 entries for rows 0 to 4.
        for (int i = 0; i < entities.size(); i++) {
            datas.addAll(entities.get(i).getSubCategotyLists());
        }
        return datas;
    }

    @BindView(R.id.layoutContent)
    LinearLayout mLayout;
    @BindView(R.id.tgStrategy)
    ToggleButton tgStrategy;
    @BindView(R.id.tgTrading)
    ToggleButton tgTrading;
    @BindView(R.id.tgDipositWithdraw)
    ToggleButton tgDipositWithdraw;
    @BindView(R.id.tgActivity)
    ToggleButton tgActivity;
    @BindView(R.id.tgSystem)
    ToggleButton tgSystem;
    @BindView(R.id.tgOther)
    ToggleButton tgOther;
    @BindView(R.id.tv_go_setting)
    TextView tv_go_setting;

    /**
     * ui的其他操作
     */
    private void initViewData(List<NoticeSettingsResult.NoticeSettingsEntity.SubCategory> entities) {
        // A toggle appears on only when the subcategory is subscribed and system notifications are
        // enabled.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        for (int i = 0; i < entities.size(); i++) {
            NoticeSettingsResult.NoticeSettingsEntity.SubCategory subCategory = entities.get(i);
            // The flat list must not be longer than the number of rows, since getChildAt returns
            // null past the end.
            ViewGroup viewGroup = (ViewGroup) mLayout.getChildAt(i);
            ViewGroup viewGroupLeft = (ViewGroup) viewGroup.getChildAt(0);
            ToggleButton buttonView = (ToggleButton) viewGroupLeft.getChildAt(1);
            // This id is what singleItemSet later sends to the server as the type.
            buttonView.setTag(subCategory.getSubCategoryID());
            buttonView.setChecked(subCategory.isSubscribe() && isOpened);
            // Attached after setChecked, so on a first fill the initial state does not trigger a
            // request.
            buttonView.setOnCheckedChangeListener(itemCheckedListener);
        }
    }

    /**
     * 获取通知开关状态
     */
    private void intNotification() {
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            tv_go_setting.setText("已开启");
        } else {
            tv_go_setting.setText("去开启");
        }
    }

    /**
     * Kept as one instance so singleItemSet can detach and reattach the same listener.
     */
    private final CompoundButton.OnCheckedChangeListener itemCheckedListener = (compoundButton, isChecked) -> {
        singleItemSet((ToggleButton) compoundButton, isChecked);
    };

    /**
     * 单个设置
     */
    private void singleItemSet(final ToggleButton buttonView, final boolean isCheck) {
        if(buttonView == null) return;
        // Only this toggle is locked while its request is pending; the others stay usable.
        enableSettingItemViews(buttonView, false);
        // The tag must be an Integer for this cast; an untagged toggle sends -1 as its type.
        int type = buttonView.getTag() != null ? (int) buttonView.getTag() : -1;
        String status = isCheck ? "true" : "false";
        // The checked state goes to the server as the text true or false.
        RxHttpManager.setNoticeSettingStatus(true, JPushInterface.getRegistrationID(HSApplication.getInstance()), String.valueOf(type), status,
                new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                    @Override
                    public void onSuccess(BooleanResult result) {
                        if (isFinishing()) return;
                        buttonView.setEnabled(true);
                        // A null result re-enables the toggle but leaves its state untouched.
                        if(result == null) return;
                        // The listener is removed around setChecked so this correction does not
                        // send another request.
                        buttonView.setOnCheckedChangeListener(null);
                        // isData acts as the outcome: true keeps the user's choice, false flips it
                        // back. Example: unchecking (isCheck false) with data false gives checked
                        // true again.
                        buttonView.setChecked(result.isData() == isCheck);
                        buttonView.setOnCheckedChangeListener(itemCheckedListener);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (isFinishing()) return;
                        // The toggle is unlocked but stays in the state the user chose, though the
                        // change was not confirmed.
                        enableSettingItemViews(buttonView, true);
                        showToast(e.getMessage());
                    }
                });
    }

    @OnClick(value = {R.id.tv_go_setting})
    public void onClick(View v) {
        // Only tv_go_setting is routed here by the binding.
        switch (v.getId()) {
            case R.id.tv_go_setting:
                showNotification();
                break;
            default:
                break;
        }
    }
}
