/*
 * Connects the views of an inflated layout to an activity's fields, and routes clicks on four of
 * those views to the activity's single onClick method. The constructor looks up each required view
 * by id and casts it to the widget type the field expects. The four clickable views are also kept
 * in this class's own fields, so that unbind can remove their listeners after the activity's
 * fields have been set to null. unbind may run only once; a second call throws.
 */
package com.stone.secure.module.me.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings have already been cleared.
   */
  private UserAuthActivity target;

  /**
   * Kept apart from target.tvSubmit so the listener can still be detached after unbind has set the
   * activity's fields to null.
   */
  private View tvSubmitView;

  private View tvInfo1View;

  private View rlCardZmView;

  private View rlCardFmView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id, or if the view has a
    // different type; the quoted field name appears in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etIdentityNum = Utils.findRequiredViewAsType(source, R.id.et_identityNum, "field 'etIdentityNum'", EditText.class);
    // The view is looked up once and then used three times: cast into the activity field, kept in
    // tvSubmitView, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onClick once. All four listeners call the same
    // target.onClick, so the activity must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1' and method 'onClick'");
    target.tvInfo1 = Utils.castView(view, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    tvInfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPrimaryCertification = Utils.findRequiredViewAsType(source, R.id.ll_primary_certification, "field 'llPrimaryCertification'", LinearLayout.class);
    target.ivReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.llAdvancedCertification = Utils.findRequiredViewAsType(source, R.id.ll_advanced_certification, "field 'llAdvancedCertification'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_cardStatus, "field 'tvCardStatus'", TextView.class);
    target.tvHeightCertification = Utils.findRequiredViewAsType(source, R.id.tv_height_certification, "field 'tvHeightCertification'", TextView.class);
    target.tvAuditCompleted = Utils.findRequiredViewAsType(source, R.id.tv_audit_completed, "field 'tvAuditCompleted'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    // The two card containers are bound the same way as the submit and info texts: a cast field, a
    // field kept here, and a debounced click that goes to target.onClick.
    view = Utils.findRequiredView(source, R.id.rl_card_zm, "field 'rlCardZm' and method 'onClick'");
    target.rlCardZm = Utils.castView(view, R.id.rl_card_zm, "field 'rlCardZm'", RelativeLayout.class);
    rlCardZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_fm, "field 'rlCardFm' and method 'onClick'");
    target.rlCardFm = Utils.castView(view, R.id.rl_card_fm, "field 'rlCardFm'", RelativeLayout.class);
    rlCardFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local variable first so the activity's fields can still be cleared after
    // this.target is set to null.
    UserAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etIdentityNum = null;
    target.tvSubmit = null;
    target.tvInfo1 = null;
    target.llPrimaryCertification = null;
    target.ivReverse = null;
    target.ivFront = null;
    target.llAdvancedCertification = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvUserMobile = null;
    target.tvCardStatus = null;
    target.tvHeightCertification = null;
    target.tvAuditCompleted = null;
    target.llUserInfo = null;
    target.rlCardZm = null;
    target.rlCardFm = null;

    // Removing the listeners drops each anonymous listener's reference to the activity, which it
    // captured through the final target parameter.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvInfo1View.setOnClickListener(null);
    tvInfo1View = null;
    rlCardZmView.setOnClickListener(null);
    rlCardZmView = null;
    rlCardFmView.setOnClickListener(null);
    rlCardFmView = null;
  }
}
