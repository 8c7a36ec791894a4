/*
 * Binds DownloadDialog's views in the Butter Knife style. The constructor looks up required views
 * in the given root, assigns them to the dialog's fields, and wires debounced clicks on the close,
 * install and problem buttons to closeDialog, gotoInstall and gotoWebDownload. unbind reverses
 * this by clearing the fields and listeners, and it may be called only once.
 */
package com.stone.secure.module.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class DownloadDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null state is how a second unbind is detected.
     */
    private DownloadDialog target;

    /**
     * These view references are kept only so unbind can detach their click listeners.
     */
    private View closeView;
    private View installView;
    private View problemView;

    public DownloadDialog_ViewBinding(DownloadDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadDialog_ViewBinding(final DownloadDialog target, View view) {
        this.target = target;

        // findRequiredView throws, naming the quoted field and method, if the id is missing from
        // the root. A layout that lacks any bound id therefore fails here rather than later.
        View view1 = Utils.findRequiredView(view, R.id.img_dialog_close, "field 'closeImage' and method 'closeDialog'");
        target.closeImage = Utils.castView(view1, R.id.img_dialog_close, "field 'closeImage'", ImageView.class);
        closeView = view1;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding them to
        // doClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        target.invisibleView = Utils.findRequiredViewAsType(view, R.id.invisible_view, "field 'invisibleView'", ImageView.class);
        target.tx_progress_info = Utils.findRequiredViewAsType(view, R.id.tx_progress_info, "field 'tx_progress_info'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.btn_download = Utils.findRequiredViewAsType(view, R.id.btn_download, "field 'btn_download'", LinearLayout.class);
        target.tv_download_status = Utils.findRequiredViewAsType(view, R.id.tv_download_status, "field 'tv_download_status'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_install, "field 'btn_install' and method 'gotoInstall'");
        target.btn_install = Utils.castView(view2, R.id.btn_install, "field 'btn_install'", TextView.class);
        installView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoInstall();
            }
        });
        // The problem button is bound only for its click. DownloadDialog has no field for it, so
        // unbind clears only its listener.
        View view3 = Utils.findRequiredView(view, R.id.btn_problem, "method 'gotoWebDownload'");
        problemView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoWebDownload();
            }
        });
    }

    @Override
    public void unbind() {
        DownloadDialog target = this.target;
        // A second call throws IllegalStateException because target was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImage = null;
        target.invisibleView = null;
        target.tx_progress_info = null;
        target.progressBar = null;
        target.btn_download = null;
        target.tv_download_status = null;
        target.btn_install = null;

        closeView.setOnClickListener(null);
        closeView = null;
        installView.setOnClickListener(null);
        installView = null;
        problemView.setOnClickListener(null);
        problemView = null;
    }
}
