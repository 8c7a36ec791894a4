/*
 * Binds BankInfoActivity's views and click handling. The constructor looks up every required view
 * by id and stores it in the activity's fields. For seven of them it also installs a debouncing
 * listener that forwards to the activity's single onClick, and it keeps those views so unbind can
 * detach the listeners later. unbind clears all 25 activity fields and the listeners, and it may
 * run only once per binding.
 */
package com.stone.secure.module.me.account;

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

public class BankInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private BankInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; fields on the activity are
   * nulled separately.
   */
  private View tvCountryView;
  private View tvBankNameView;
  private View tvProvinceView;
  private View tvCityView;
  private View tvSaveBankInfoView;
  private View rlBankImgView;
  private View tvUploadView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   */
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired* call throws when the id is absent from source; the quoted text names
   * the field in that error.
   */
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    // Find and cast are separate steps because the same view also needs a listener attached below.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onClick'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot trigger onClick twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven clickable views call the same onClick, so the activity must tell them apart by
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = Utils.castView(view, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'etCardNumber'", EditText.class);
    target.etBranchName = Utils.findRequiredViewAsType(source, R.id.et_branchName, "field 'etBranchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_bankInfo, "field 'tvSaveBankInfo' and method 'onClick'");
    target.tvSaveBankInfo = Utils.castView(view, R.id.tv_save_bankInfo, "field 'tvSaveBankInfo'", TextView.class);
    tvSaveBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivBankImg = Utils.findRequiredViewAsType(source, R.id.iv_bankImg, "field 'ivBankImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bankImg, "field 'rlBankImg' and method 'onClick'");
    target.rlBankImg = Utils.castView(view, R.id.rl_bankImg, "field 'rlBankImg'", RelativeLayout.class);
    rlBankImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views get fields only and no listeners, so taps on them reach no activity
    // method.
    target.llEditBank = Utils.findRequiredViewAsType(source, R.id.ll_edit_bank, "field 'llEditBank'", LinearLayout.class);
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_userName1, "field 'tvUserName1'", TextView.class);
    target.tvCountry1 = Utils.findRequiredViewAsType(source, R.id.tv_country1, "field 'tvCountry1'", TextView.class);
    target.tvBankName1 = Utils.findRequiredViewAsType(source, R.id.tv_bankName1, "field 'tvBankName1'", TextView.class);
    // Cast as TextView even though the field name suggests an edit box, so the layout element only
    // has to be a TextView or subclass.
    target.etCardNumber1 = Utils.findRequiredViewAsType(source, R.id.et_cardNumber1, "field 'etCardNumber1'", TextView.class);
    target.tvProvince1 = Utils.findRequiredViewAsType(source, R.id.tv_province1, "field 'tvProvince1'", TextView.class);
    target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tvCity1'", TextView.class);
    target.etBranchName1 = Utils.findRequiredViewAsType(source, R.id.et_branchName1, "field 'etBranchName1'", TextView.class);
    target.tvReasonRejection = Utils.findRequiredViewAsType(source, R.id.tv_reason_rejection, "field 'tvReasonRejection'", TextView.class);
    target.tvBankState = Utils.findRequiredViewAsType(source, R.id.tv_bankState, "field 'tvBankState'", TextView.class);
    target.ivBankImg1 = Utils.findRequiredViewAsType(source, R.id.iv_bankImg1, "field 'ivBankImg1'", ImageView.class);
    target.rlBankImg1 = Utils.findRequiredViewAsType(source, R.id.rl_bankImg1, "field 'rlBankImg1'", RelativeLayout.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bankInfo, "field 'llBankInfo'", LinearLayout.class);
    target.llBankImg = Utils.findRequiredViewAsType(source, R.id.ll_bankImg, "field 'llBankImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    // A second unbind fails loudly rather than silently nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind call hits the check above.
    this.target = null;

    target.tvUserName = null;
    target.tvCountry = null;
    target.tvBankName = null;
    target.etCardNumber = null;
    target.etBranchName = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvSaveBankInfo = null;
    target.ivBankImg = null;
    target.rlBankImg = null;
    target.tvUpload = null;
    target.llEditBank = null;
    target.tvUserName1 = null;
    target.tvCountry1 = null;
    target.tvBankName1 = null;
    target.etCardNumber1 = null;
    target.tvProvince1 = null;
    target.tvCity1 = null;
    target.etBranchName1 = null;
    target.tvReasonRejection = null;
    target.tvBankState = null;
    target.ivBankImg1 = null;
    target.rlBankImg1 = null;
    target.llBankInfo = null;
    target.llBankImg = null;

    // Removing each listener drops the anonymous class, which holds a reference to target, from
    // the view.
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSaveBankInfoView.setOnClickListener(null);
    tvSaveBankInfoView = null;
    rlBankImgView.setOnClickListener(null);
    rlBankImgView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
