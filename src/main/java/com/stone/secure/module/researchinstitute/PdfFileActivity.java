/*
 * Shows a report PDF. The file named by the pdf_path extra is downloaded into cacheDir/pdf as
 * report.pdf, and the pdf_title extra becomes the toolbar title. Once the download completes,
 * every page is rendered to a bitmap as wide as the screen and added to llPdfPages in page order.
 * Download callbacks do nothing once the activity is finishing. The renderer and file descriptor
 * are closed in a finally block after rendering.
 */
package com.stone.secure.module.researchinstitute;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.utils.DownloadUtil;
import com.stone.secure.utils.HsLogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 研报PDF查看页，extras：pdf_path 文件地址，pdf_title 标题。
 * 先把文件下载到缓存目录，再逐页渲染成图片竖向排列。
 */
public class PdfFileActivity extends BaseActivity {

    /**
     * Every report is saved under this one name in the pdf cache folder.
     */
    private static final String PDF_FILE_NAME = "report.pdf";

    @BindView(R.id.ll_pdf_pages)
    LinearLayout llPdfPages;

    private String pdfPath;
    private String pdfTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_file;
    }

    @Override
    protected void initArgument() {
        pdfPath = getIntent().getStringExtra("pdf_path");
        pdfTitle = getIntent().getStringExtra("pdf_title");
    }

    @Override
    protected void initToolBar() {
        mTitle.setText(pdfTitle);
    }

    @Override
    protected void loadData() {
        // An empty or missing path stops here, before any loading dialog is shown.
        if (TextUtils.isEmpty(pdfPath)) {
            showToast("文件地址有误");
            return;
        }
        showLoadingDialog("加载中...");
        File dir = new File(getCacheDir(), "pdf");
        DownloadUtil.getInstance().download(this, pdfPath, Uri.fromFile(dir), PDF_FILE_NAME, new DownloadUtil.DownloadCallBack() {
            @Override
            public void downloadProgress(int progressValue, String downloadSpeed, String remainTime) {
                // Callbacks can arrive after the user has left the screen; isFinishing skips the
                // UI work in that case.
                if (isFinishing()) {
                    return;
                }
                showLoadingDialog("加载中 " + progressValue + "%");
            }

            @Override
            public void complete(String path) {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                showPdf(new File(path));
            }

            @Override
            public void failure() {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                showToast("文件下载失败，请稍后重试");
            }
        });
    }

    /**
     * 按屏幕宽度渲染每一页，高度按页面比例
     */
    private void showPdf(File file) {
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Cleared first so that a second render replaces the pages instead of appending to
            // them.
            llPdfPages.removeAllViews();
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap;
                try {
                    // Integer maths, multiplied before dividing to keep precision. With a width of
                    // 1080 and a 595×842 page: 1080*842/595 = 1528.
                    int height = width * page.getHeight() / page.getWidth();
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // PDF页面默认透明，先铺白底
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    // PdfRenderer allows only one open page at a time, so each page is closed
                    // before the next one is opened, even if rendering throws.
                    page.close();
                }

                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                llPdfPages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            HsLogUtil.e(TAG, "showPdf: " + e.getMessage());
            showToast("文件打开失败");
        } finally {
            // The renderer is closed before the descriptor it reads from.
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
