/*
 * Asks the user to update and, on confirm, closes itself and opens a DownloadDialog for updateUrl,
 * passing on the force flag. The caller fills it in through the setters after construction; the
 * views exist by then because the constructor has already bound them. isForce decides whether this
 * dialog can be cancelled and also whether the download dialog can, so it should be set before the
 * update tap.
 */
package com.stone.secure.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.utils.ToastUtils;

/**
 * 版本更新
 * Shows the new version and its notes. Update hands the download to DownloadDialog. A forced
 * update has no close button and cannot be cancelled.
 */
public class UpdateVersionDialog extends Dialog {

    @BindView(R.id.tv_update_info)
    TextView updateInfoText;
    @BindView(R.id.tv_app_version)
    TextView versionText;
    @BindView(R.id.img_dialog_close)
    ImageView closeImage;
    @BindView(R.id.invisible_view)
    ImageView invisibleView;

    private Activity mActivity;
    /**
     * 下载地址（多个以逗号分隔）
     */
    private String updateUrl;
    private boolean isForce;

    public UpdateVersionDialog(Activity activity) {
        super(activity, R.style.Dialog_normal);
        this.mActivity = activity;
        initDialog();
    }

    private void initDialog() {
        setContentView(View.inflate(mActivity, R.layout.dialog_update_version, null));
        // Binds through the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        // Touches outside never close it; whether Back does is left to isForce.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        lp.width = (int) (point.x * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setNewVersion(String version) {
        // Adds a V prefix, e.g. 2.3.1 shows as V2.3.1; a null or empty version shows nothing.
        versionText.setText(TextUtils.isEmpty(version) ? "" : "V" + version);
    }

    public void setUpdateInfo(String updateInfo) {
        updateInfoText.setText(updateInfo);
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * A forced update hides the close button and ignores Back.
     */
    public void isForce(boolean isForce) {
        // Stored for gotoUpdate, which passes it on to DownloadDialog.
        this.isForce = isForce;
        setCancelable(!isForce);
        closeImage.setVisibility(isForce ? View.GONE : View.VISIBLE);
        invisibleView.setVisibility(isForce ? View.GONE : View.INVISIBLE);
    }

    @OnClick(R.id.img_dialog_close)
    void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.btn_update)
    void gotoUpdate() {
        // With a null or empty address the dialog stays open and only a toast is shown.
        if (TextUtils.isEmpty(updateUrl)) {
            ToastUtils.showShortToast(mActivity, "下载地址为空，请稍后再试");
            return;
        }
        // This dialog closes before the download dialog appears, so the two are never on screen
        // together.
        dismiss();
        // The download starts inside the DownloadDialog constructor; show only puts it on screen.
        new DownloadDialog(mActivity, updateUrl, isForce).show();
    }
}
