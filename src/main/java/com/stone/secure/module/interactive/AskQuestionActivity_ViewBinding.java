/*
 * Wires the five @BindView fields of AskQuestionActivity. The constructor looks up each view by id
 * under the source view (the window's decor view by default) and assigns it, failing through
 * findRequiredViewAsType if a view is missing or has the wrong type. unbind nulls the fields again
 * and works only once.
 */
package com.stone.secure.module.interactive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.lineTip = Utils.findRequiredViewAsType(source, R.id.line_tip, "field 'lineTip'", FrameLayout.class);
    target.etAsk = Utils.findRequiredViewAsType(source, R.id.et_ask, "field 'etAsk'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.lineTip = null;
    target.etAsk = null;
    target.btn_submit = null;
    target.tv_tip = null;
  }
}
