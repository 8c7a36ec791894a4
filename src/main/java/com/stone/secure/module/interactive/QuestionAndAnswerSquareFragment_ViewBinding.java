/*
 * Fills the fragment's four view fields from its root view when constructed, and sets them back to
 * null on unbind. Once the fields are null, the fragment's checks on refreshlayout stop late
 * callbacks from using the views.
 */
package com.stone.secure.module.interactive;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class QuestionAndAnswerSquareFragment_ViewBinding implements Unbinder {
  private QuestionAndAnswerSquareFragment target;

  public QuestionAndAnswerSquareFragment_ViewBinding(QuestionAndAnswerSquareFragment target,
      View source) {
    this.target = target;

    // If a view id is missing or has another type, findRequiredViewAsType throws, and the quoted
    // field name appears in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.realTimeAskEditView = Utils.findRequiredViewAsType(source, R.id.re_editext, "field 'realTimeAskEditView'", RealTimeAskEditView.class);
    target.iv_go_to_ask = Utils.findRequiredViewAsType(source, R.id.iv_go_to_ask, "field 'iv_go_to_ask'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionAndAnswerSquareFragment target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
    target.realTimeAskEditView = null;
    target.iv_go_to_ask = null;
  }
}
