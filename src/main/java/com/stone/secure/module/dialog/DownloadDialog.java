/*
 * Runs the whole update download. The constructor splits the address list, lays out the dialog and
 * starts the first download at once, so show only makes it visible. startDownload and its failure
 * callback walk urls by urlIndex: each failure moves the index on and tries again, until the list
 * runs out and the dialog is left in a failed state. complete stores apkFile and swaps the
 * download area for the install button. gotoInstall then hands that file to the system installer
 * through FileUtil.fromFile with read permission granted. A forced dialog cannot be cancelled and
 * has no close button.
 */
package com.stone.secure.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.utils.DownloadUtil;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载更新
 * Downloads the update apk into the app's download folder as soon as it is created and shows the
 * progress. The addresses are tried in turn until one succeeds; once done, install opens the
 * system installer. The first address can also be opened in the browser.
 */
public class DownloadDialog extends Dialog {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    @BindView(R.id.img_dialog_close)
    ImageView closeImage;
    @BindView(R.id.invisible_view)
    ImageView invisibleView;
    @BindView(R.id.tx_progress_info)
    TextView tx_progress_info;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.btn_download)
    LinearLayout btn_download;
    @BindView(R.id.tv_download_status)
    TextView tv_download_status;
    @BindView(R.id.btn_install)
    TextView btn_install;

    private Activity mActivity;
    /**
     * Trimmed, non-empty addresses, in the order they were given.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Index of the address being tried; equal to urls.size() once every address has failed.
     */
    private int urlIndex = 0;
    /**
     * Set only by complete, so it stays null until a download finishes.
     */
    private File apkFile;

    /**
     * updateUrl may hold several addresses separated by commas.
     */
    public DownloadDialog(Activity activity, String updateUrl, boolean isForce) {
        super(activity, R.style.Dialog_normal);
        this.mActivity = activity;
        if (updateUrl != null) {
            // The regex splits on both the ASCII and the full-width comma, e.g. "a.apk, ，b.apk"
            // gives "a.apk", " " and "b.apk", and the blank middle piece is dropped after
            // trimming.
            for (String url : updateUrl.split("[,，]")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        initDialog(isForce);
        startDownload();
    }

    private void initDialog(boolean isForce) {
        setContentView(View.inflate(mActivity, R.layout.dialog_download, null));
        // Binds through the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // A forced update ignores Back; touches outside are ignored either way.
        setCancelable(!isForce);
        closeImage.setVisibility(isForce ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the view's space in the layout, while GONE removes it along with the
        // close image.
        invisibleView.setVisibility(isForce ? View.GONE : View.INVISIBLE);
        btn_install.setVisibility(View.GONE);
        // Progress values from the callback are read as percentages from 0 to 100.
        progressBar.setMax(100);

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

    /**
     * Downloads from the current address; a failure moves on to the next one.
     */
    private void startDownload() {
        // Also reached at once when updateUrl was null or held no address, since urls is then
        // empty.
        if (urlIndex >= urls.size()) {
            tv_download_status.setText("下载失败");
            tx_progress_info.setText("请使用浏览器下载");
            return;
        }
        String url = urls.get(urlIndex);
        File dir = new File(FileUtil.Path.getSystemFilePath(mActivity, Environment.DIRECTORY_DOWNLOADS));
        tv_download_status.setText("正在下载...");
        // The bar and text are reset, so a retry starts from 0% and not where the failed address
        // stopped.
        progressBar.setProgress(0);
        tx_progress_info.setText("0%");
        DownloadUtil.getInstance().download(mActivity, url, Uri.fromFile(dir), getApkName(url), new DownloadUtil.DownloadCallBack() {
            @Override
            public void downloadProgress(int progressValue, String downloadSpeed, String remainTime) {
                progressBar.setProgress(progressValue);
                // A progressValue of 42 shows as 42% followed by the speed and the time left, each
                // set apart by four spaces.
                tx_progress_info.setText(progressValue + "%    " + downloadSpeed + "    剩余 " + remainTime);
            }

            @Override
            public void complete(String path) {
                apkFile = new File(path);
                tv_download_status.setText("下载完成");
                btn_download.setVisibility(View.GONE);
                btn_install.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure() {
                // Moves on to the next address; the recursion ends at the size check at the top of
                // startDownload.
                urlIndex++;
                startDownload();
            }
        });
    }

    private String getApkName(String url) {
        // Takes the last path segment only when the address contains .apk, e.g. a path ending in
        // /v2.apk?t=1 gives v2.apk; any other address gets the fixed name.
        if (url.contains(".apk")) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            // Drops a query string after the file name.
            return name.contains("?") ? name.substring(0, name.indexOf('?')) : name;
        }
        return "AppRelease.apk";
    }

    @OnClick(R.id.img_dialog_close)
    void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.btn_install)
    void gotoInstall() {
        // Covers a tap before complete has run and a file deleted after the download.
        if (apkFile == null || !apkFile.exists()) {
            ToastUtils.showShortToast(mActivity, "安装包不存在，请重新下载");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileUtil.fromFile(mActivity, apkFile), APK_MIME_TYPE);
            // The read grant lets the installer open the file behind the Uri that FileUtil
            // returns.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mActivity, "无法打开安装程序");
        }
    }

    @OnClick(R.id.btn_problem)
    void gotoWebDownload() {
        // With no addresses there is nothing to open in the browser.
        if (urls.isEmpty()) {
            ToastUtils.showShortToast(mActivity, "下载地址为空，请稍后再试");
            return;
        }
        try {
            // Always the first address, whichever one the download had reached.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(0))));
        } catch (Exception e) {
            // An ActivityNotFoundException lands here when no app can open the link.
            ToastUtils.showShortToast(mActivity, "未找到可用的浏览器");
        }
    }
}
