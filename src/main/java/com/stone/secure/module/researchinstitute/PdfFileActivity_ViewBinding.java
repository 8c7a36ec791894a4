/*
 * Binds PdfFileActivity.llPdfPages to the view with id ll_pdf_pages, searching the given root or
 * the window's decor view. unbind clears the field and drops the target reference.
 */
package com.stone.secure.module.researchinstitute;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PdfFileActivity_ViewBinding implements Unbinder {
  private PdfFileActivity target;

  public PdfFileActivity_ViewBinding(PdfFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfFileActivity_ViewBinding(PdfFileActivity target, View source) {
    this.target = target;

    target.llPdfPages = Utils.findRequiredViewAsType(source, R.id.ll_pdf_pages, "field 'llPdfPages'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PdfFileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPdfPages = null;
  }
}
