/*
 * Lets the signed-in user view or edit the bank card linked to their account, and upload a photo
 * of it. When the screen opens, initViews starts two independent requests: one returns a code that
 * decides whether saving is allowed, and getUserInfo decides whether to show the read-only panel
 * or the edit panel. In edit mode, the bank and province lists are cached in parallel name and
 * bean lists, so a dialog's selected index maps straight to an ID. The bank, province and city IDs
 * are shared state: bindBankInfo fills them from the server, the dialogs overwrite them, and
 * saveBankInfo sends them. A picked photo is uploaded first, and its returned URL in imageUrl1 is
 * what the separate upload action later submits.
 */
package com.stone.secure.module.me.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.BankInfoBean;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.PhotoDialog;
import com.stone.secure.module.order.SelectDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.CityDataResult;
import com.stone.secure.net.rxnet.result.PayQRCodeImgResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.utils.UploadFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * TakeResultListener receives the photo results from the capture or gallery flow, and
 * InvokeListener lets the TakePhoto proxy ask this activity to check permissions before each call.
 */
public class BankInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_bankName)
    TextView             tvBankName;
    @BindView(R.id.et_cardNumber)
    EditText             etCardNumber;
    @BindView(R.id.tv_province)
    TextView             tvProvince;
    @BindView(R.id.tv_city)
    TextView             tvCity;
    @BindView(R.id.et_branchName)
    EditText             etBranchName;
    @BindView(R.id.rl_bankImg)
    RelativeLayout       rlBankImg;
    @BindView(R.id.tv_upload)
    TextView             tvUpload;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.iv_bankImg)
    ImageView            ivBankImg;
    @BindView(R.id.tv_country)
    TextView             tvCountry;
    /**
     * Created lazily by getTakePhoto, so code here should always use that getter instead of this
     * field.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the most recently picked image, set by takeSuccess or takeSuccessForQ and then handed
     * to uploadCodeFile.
     */
    TImage image1;
    /**
     * Saved only when a permission check returns WAIT.
     */
    private InvokeParam invokeParam;
    private PhotoDialog dialog;
    /**
     * These IDs are sent by saveBankInfo. bindBankInfo seeds them from the server, and the
     * selection dialogs overwrite them. Picking a new province resets cityID to an empty string.
     */
    private String provinceID, cityID, bankID;
    /**
     * Each name list matches its bean list index by index because both are filled in the same
     * loop, so a dialog index can be used on either one.
     */
    private ArrayList<String> provinceNameList = new ArrayList<>();
    private ArrayList<String> cityNameList     = new ArrayList<>();
    private ArrayList<String> bankNameList     = new ArrayList<>();
    /**
     * These stay null until their fetch succeeds. onClick treats null or empty as not loaded and
     * fetches the list instead of opening a dialog.
     */
    private List<CityDataResult.BankListBean> provinceList, bankList;
    /**
     * Filled in from the server. A value of 1 or 2 blocks saving. Any other value, including the
     * default 0 kept when the request fails, lets the save go through.
     */
    private int isBankModifiable = 0;
    /**
     * The views with the "1" suffix belong to the read-only panel (llBankInfo), and their
     * unsuffixed twins belong to the edit panel.
     */
    @BindView(R.id.tv_bankName1)
    TextView tvBankName1;
    @BindView(R.id.et_cardNumber1)
    TextView etCardNumber1;
    @BindView(R.id.tv_city1)
    TextView tvCity1;
    @BindView(R.id.et_branchName1)
    TextView etBranchName1;
    @BindView(R.id.tv_userName1)
    TextView tvUserName1;
    @BindView(R.id.tv_province1)
    TextView tvProvince1;
    @BindView(R.id.tv_country1)
    TextView tvCountry1;
    @BindView(R.id.iv_bankImg1)
    ImageView ivBankImg1;
    @BindView(R.id.rl_bankImg1)
    RelativeLayout rlBankImg1;
    @BindView(R.id.tv_bankState)
    TextView       tvBankState;
    @BindView(R.id.tv_reason_rejection)
    TextView       tvReasonRejection;
    @BindView(R.id.tv_save_bankInfo)
    TextView       tvSaveBankInfo;
    @BindView(R.id.ll_bankInfo)
    LinearLayout   llBankInfo;
    @BindView(R.id.ll_bankImg)
    LinearLayout    llBankImg;
    @BindView(R.id.ll_edit_bank)
    LinearLayout    llEditBank;
    /**
     * Holds the server URL of the uploaded card photo. It stays empty until an upload succeeds,
     * and the upload button refuses to act while it is empty.
     */
    private String imageUrl1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_info;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("银行信息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The holder name comes from the local user record, not from the bank-info response, and
        // is shown in both panels.
        tvUserName.setText(UserManager.instance().getName());
        tvUserName1.setText(UserManager.instance().getName());
        dialog = new PhotoDialog(this, new PhotoDialog.OnPhotoDialogClickListener() {
            @Override
            public void onCameraClick() {
                try {
                    // Once the camera permission is granted, the photo is captured into a
                    // timestamp-named .jpg in the DCIM directory that FileUtil returns. Without
                    // it, this tap only requests camera and storage permission with request code
                    // 0.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        //用uri的形式传递图片路径，path路径要存在
                        Uri uri = Uri.fromFile(new File(FileUtil.Path.getSystemFilePath(mContext, Environment.DIRECTORY_DCIM),//保存在该路径
                                System.currentTimeMillis() + ".jpg"));
                        getTakePhoto().onPickFromCapture(uri);
                    } else {//申请权限
                        String[] mPermissionList = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(BankInfoActivity.this, mPermissionList, 0);
                    }
                } catch (Exception e) {
                    // Any failure, for example while building the file path, is printed and
                    // swallowed, so the dialog simply does nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAlbumClick() {
                //判断是否有相册权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The gallery pick only needs the storage permission. Without it, this tap
                    // only asks for the permission.
                    getTakePhoto().onPickFromGallery();
                } else {//申请权限
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(BankInfoActivity.this, mPermissionList, 0);
                }
            }
        });
        // Both calls are asynchronous and unordered, so isBankModifiable keeps its default until
        // the first one returns.
        isBankInfoModifiable();
        getUserInfo();
    }

    /**
     * Wraps TakePhotoImpl in an invocation-handler proxy the first time, so TakePhoto calls pass
     * through invoke() for permission checks. The compression and options below are applied again
     * on every call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        //设置压缩规则，最大400kb
        CompressConfig config = new CompressConfig.Builder().setMaxSize(400 * 1024).create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        TakePhotoOptions       options   = builder.create();
        // Asks TakePhoto to correct the rotation of captured photos before returning them.
        options.setCorrectImage(true);//纠正拍照的照片旋转角度
        takePhoto.onEnableCompress(config, true);
        takePhoto.setTakePhotoOptions(options);
        return takePhoto;
    }


    @OnClick({R.id.rl_bankImg, R.id.tv_bankName, R.id.tv_province, R.id.tv_city, R.id.tv_save_bankInfo, 2131297393, R.id.tv_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bankName://选择银行
                // When the list is not loaded yet, a tap only starts the fetch, and the fetch only
                // fills the lists, so the user must tap again to see the dialog.
                if (bankList != null && !bankList.isEmpty()) {
                    SelectDialog bankDialog = new SelectDialog(this);
                    bankDialog.setItems(bankNameList);
                    bankDialog.setTitle("选择银行");
                    bankDialog.setOnConfirm(new SelectDialog.OnConfirm() {
                        @Override
                        public void onConfirm() {
                            tvBankName.setText(bankNameList.get(bankDialog.getCurrentIndex()));
                            // Reads the same index from bankList, which works because bankNameList
                            // was built from it in the same order.
                            bankID = bankList.get(bankDialog.getCurrentIndex()).BankID;
                        }
                    });
                    bankDialog.show();
                } else {
                    getBankNameList();
                }
                break;
            case R.id.tv_province://选择省份
                if (provinceList != null && !provinceList.isEmpty()) {
                    SelectDialog provinceDialog = new SelectDialog(this);
                    provinceDialog.setItems(provinceNameList);
                    provinceDialog.setTitle("选择省市");
                    provinceDialog.setOnConfirm(new SelectDialog.OnConfirm() {
                        @Override
                        public void onConfirm() {
                            tvProvince.setText(provinceNameList.get(provinceDialog.getCurrentIndex()));
                            provinceID = provinceList.get(provinceDialog.getCurrentIndex()).ProvinceID;
                            // Changing the province clears the city name, city text and cityID, so
                            // a city from the old province cannot be submitted. The save check on
                            // tvCity then forces a new city pick.
                            cityNameList.clear();
                            tvCity.setText("");
                            cityID = "";
                        }
                    });
                    provinceDialog.show();
                } else {
                    getProvinceListUrl();
                }
                break;
            case R.id.tv_city://选择城市
                // Checks the province text rather than provinceID. The text may come from
                // bindBankInfo, in which case provinceID is the server's BankProvinceID.
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    showToast("请先选择省/州/地区");
                    return;
                }
                // The city list is fetched again on every tap because it depends on the current
                // provinceID.
                getCityList();
                break;
            case R.id.rl_bankImg:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.tv_upload:
                // Only the URL from an earlier successful photo upload is submitted here, not the
                // image itself.
                if (TextUtils.isEmpty(imageUrl1)) {
                    showToast("请选择银行卡正面图片");
                    return;
                }
                editUserBankImg();
                break;
            case R.id.tv_save_bankInfo:
                // The fields are checked in display order, and the first empty one shows its own
                // hint as the toast. bankID, provinceID and cityID are not checked directly.
                if (TextUtils.isEmpty(tvBankName.getText().toString())) {
                    showToast(tvBankName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
                    showToast(etCardNumber.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    showToast(tvProvince.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    showToast(tvCity.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(etBranchName.getText().toString())) {
                    showToast(etBranchName.getHint().toString());
                    return;
                }
                // These codes come from isBankInfoModifiable. Code 1 means the change limit has
                // been reached and code 2 means a withdrawal is still pending.
                if (isBankModifiable == 1) {
                    //已经修改过
                    showToast("尊敬的客户，您已经累计修改出金银行卡3次，暂时不可以更换新的银行卡，如有更换银行卡的需要，请联系客服");
                }  else if (isBankModifiable == 2) {
                    //待审核
                    showToast("尊敬的客户，您目前有未完成的出金流程，暂时不可以更换新的银行卡。");
                } else {
                    saveBankInfo();
                }
                break;
        }
    }

    /**
     * Submits imageUrl1 as the card photo. On success it reruns getUserInfo, so both panels and
     * the review state are redrawn from the server.
     */
    private void editUserBankImg() {
        showLoadingDialog("正在保存...");
        RxHttpManager.editUserBankImg(imageUrl1, new CustomObjCallback<BankInfoBean>(BankInfoBean.class) {
            @Override
            public void onSuccess(BankInfoBean baseBean) {
                dismissLoadingDialog();
                Log.e("RxOkhttp", "onSuccess: " + baseBean.data);
                showToast("保存成功！");
                getUserInfo();
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Sends the three IDs, the trimmed branch and card number, and the bank name text. On success
     * it only reveals the photo section so the card image can be uploaded next, and it does not
     * fetch user info again.
     */
    private void saveBankInfo() {
        showLoadingDialog("正在保存...");
        RxHttpManager.saveBankInfo(bankID, provinceID, cityID, etBranchName.getText().toString().trim(),
                etCardNumber.getText().toString().trim(), tvBankName.getText().toString(),
                new CustomObjCallback<BankInfoBean>(BankInfoBean.class) {
                    @Override
                    public void onSuccess(BankInfoBean baseBean) {
                        dismissLoadingDialog();
                        Log.e("RxOkhttp", "onSuccess: " + baseBean.data);
                        showToast("保存成功！");
                        llBankImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                    }
                });
    }

    private void getCityList() {
        showLoadingDialog("");
        // The confirm handler below indexes into this response's data, which lines up with
        // cityNameList because both are filled in the same order.
        RxHttpManager.getCityListByProvinceListUrl(provinceID, new CustomObjCallback<CityDataResult>(CityDataResult.class) {
            @Override
            public void onSuccess(CityDataResult provinceListBaseBean) {
                dismissLoadingDialog();
                cityNameList.clear();
                for (int i = 0; i < provinceListBaseBean.data.size(); i++) {
                    cityNameList.add(provinceListBaseBean.data.get(i).CityName);
                }
                SelectDialog dialog = new SelectDialog(BankInfoActivity.this);
                dialog.setItems(cityNameList);
                dialog.setTitle("选择城市");
                dialog.setOnConfirm(new SelectDialog.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        tvCity.setText(cityNameList.get(dialog.getCurrentIndex()));
                        cityID = provinceListBaseBean.data.get(dialog.getCurrentIndex()).CityID;
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the loading dialog is closed and nothing else happens, so no dialog
                // is shown.
                dismissLoadingDialog();

            }
        });
    }

    /**
     * 获取省列表
     */
    private void getProvinceListUrl() {
        // Runs without a loading dialog. On failure nothing happens, so provinceList stays as it
        // was and the next province tap tries the fetch again.
        RxHttpManager.getProvinceListUrl(new CustomObjCallback<CityDataResult>(CityDataResult.class) {
            @Override
            public void onSuccess(CityDataResult provinceListBaseBean) {
                // An empty result shows a toast and leaves the list empty, so onClick will fetch
                // it again next time.
                provinceList = provinceListBaseBean.data;
                provinceNameList.clear();
                if (provinceList != null && !provinceList.isEmpty()) {
                    for (int i = 0; i < provinceList.size(); i++) {
                        provinceNameList.add(provinceList.get(i).ProvinceName);
                    }
                } else {
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 获取银行列表
     */
    private void getBankNameList() {
        // Banks reuse the CityDataResult response type. The same bean class carries BankID and
        // BankName.
        RxHttpManager.getBankNameList(new CustomObjCallback<CityDataResult>(CityDataResult.class) {
            @Override
            public void onSuccess(CityDataResult provinceListBaseBean) {
                bankList = provinceListBaseBean.data;
                bankNameList.clear();
                if (bankList != null && !bankList.isEmpty()) {
                    for (int i = 0; i < bankList.size(); i++) {
                        bankNameList.add(bankList.get(i).BankName);
                    }
                } else {
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        //大图片返回路径
        image1 = result.getImage();
        //获取图片
        if (image1 == null) {
            ivBankImg.setImageDrawable(null);
        } else {
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Log.e("RxOkhttp", "takeSuccess: " + JsonUtil.toJson(image1));
            Glide.with(mContext).load(image1.getOriginalUri().getPath())
                    .apply(requestOptions)
                    .into(ivBankImg);
            uploadCodeFile(image1);

        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast("获取路径异常，请重新获取");
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Checks whether the method TakePhoto is about to run has its permissions. WAIT means a
     * request is pending, so the parameters are kept for when it returns.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the result. When the returned Intent has a URI that FileUtil.uri2File can turn
        // into a File, it is handled directly by takeSuccessForQ without TakePhoto's compression.
        // Every other case, including captures that return no Intent, goes to TakePhoto, which
        // then calls takeSuccess or takeFail.
        if (data != null) {
            //相册
            Uri uri = data.getData();
            if (uri != null) {
                File file = FileUtil.uri2File(this, uri);
                if (file == null) {
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                } else {
                    takeSuccessForQ(uri);
                }

            } else {
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            }
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a TImage whose compressed and original URI are both the picked URI, then previews the
     * resolved File and uploads it just as takeSuccess does.
     */
    public void takeSuccessForQ(Uri uri) {
        image1 = TImage.of(uri.getPath(), TImage.FromType.OTHER);
        image1.setCompressPath(uri);
        image1.setOriginalUri(uri);
        if (image1 == null) {
            ivBankImg.setImageDrawable(null);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop();
            Log.e("RxOkhttp", "takeSuccessForQ: " + JsonUtil.toJson(image1));
            Glide.with(mContext).load(FileUtil.uri2File(this, image1.getOriginalUri()))
                    .apply(requestOptions)
                    .into(ivBankImg);
            uploadCodeFile(image1);
        }
    }

    /**
     * The error, start and success listeners are set on the shared UploadFileUtil instance before
     * the upload starts, and the original URI is passed with the tag "102".
     */
    private void uploadCodeFile(TImage image1) {
        UploadFileUtil.getInstance()
                .setOnUploadImgErrorListener(new UploadFileUtil.OnUploadImgErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("RxOkhttp", "uploadCodeFile--onError: " + e.getMessage());
                        ToastUtils.showLongToast(BankInfoActivity.this, "上传图片失败,请稍后再试!");
                        dismissLoadingDialog();
                    }
                })
                .setOnUploadImgStartListener(new UploadFileUtil.OnUploadImgStartListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("");
                    }
                })
                .setOnUploadQRCodeImgSuccessListener(new UploadFileUtil.OnUploadQRCodeImgSuccessListener() {
                    @Override
                    public void onSuccess(PayQRCodeImgResult uploadCertificateResult) {
                        // On success the returned DT value becomes imageUrl1. A response marked as
                        // failed clears the preview and shows the server message, and any earlier
                        // imageUrl1 is kept.
                        if (uploadCertificateResult.isSuccess()) {
                            dismissLoadingDialog();
                            imageUrl1 = uploadCertificateResult.getDT();//正面
                            ToastUtils.showLongToast(BankInfoActivity.this, "上传成功！");
                        } else {
                            ivBankImg.setImageDrawable(null);
                            ToastUtils.showLongToast(BankInfoActivity.this, uploadCertificateResult.getMsg());
                            dismissLoadingDialog();
                        }
                        Log.e("RxOkhttp", "UploadImgResult: " + JsonUtil.toJson(uploadCertificateResult));
                    }

                });
        // Sends the original URI, not a compressed path, so what gets uploaded is the picked or
        // captured file itself.
        UploadFileUtil.getInstance().uploadPayQRCodeImage(this, image1.getOriginalUri(), "102");
    }

    /**
     * The response data is parsed as an int into isBankModifiable. On failure the field is left
     * unchanged.
     */
    private void isBankInfoModifiable() {
        RxHttpManager.isBankInfoModifiable(new CustomObjCallback<BankInfoBean>(BankInfoBean.class) {
            @Override
            public void onSuccess(BankInfoBean bankInfoBean) {
                Log.e("RxOkhttp", "onSuccess: " + Integer.parseInt(bankInfoBean.data));
                isBankModifiable = Integer.parseInt(bankInfoBean.data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void getUserInfo() {
        showLoadingDialog("");
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult index) {
                dismissLoadingDialog();
                // A card that is bound and not rejected (BankStatus 2 means rejected) shows the
                // read-only panel. Anything else shows the edit form and preloads the province and
                // bank lists so the first taps can open dialogs.
                if (index.HasBind && index.BankStatus != 2) {//有绑定银行卡
                    llBankInfo.setVisibility(View.VISIBLE);
                    llEditBank.setVisibility(View.GONE);

                } else {//没有绑定
                    llEditBank.setVisibility(View.VISIBLE);
                    llBankInfo.setVisibility(View.GONE);

                    //获取城市等信息
                    getProvinceListUrl();
                    //获取银行名称
                    getBankNameList();

                }
                // The photo section is shown only when a card number already exists, so the card
                // has to be saved before its image can be uploaded.
                if (TextUtils.isEmpty(index.BankCardNum)) {
                    llBankImg.setVisibility(View.GONE);
                } else {
                    llBankImg.setVisibility(View.VISIBLE);
                }

                // Runs in both branches, so a rejected card pre-fills the edit form and its IDs
                // and can be resubmitted without picking everything again.
                bindBankInfo(index);

            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();

            }
        });
    }

    private void bindBankInfo(UserOtherInfoResult item) {
        tvBankName.setText(item.BankName);
        etCardNumber.setText(item.BankCardNum);
        etBranchName.setText(item.BankAddress);
        tvProvince.setText(item.ProvinceName);
        tvCity.setText(item.CityName);
        // The server image is loaded only when BankImg is non-empty. Otherwise the current preview
        // stays as it is.
        if (!TextUtils.isEmpty(item.BankImg)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop();
            Glide.with(mContext).load(item.BankImg)
                    .apply(requestOptions)
                    .into(ivBankImg);
        }
        bankID = item.BankID;
        provinceID = item.BankProvinceID;
        cityID = item.BankCityID;

        tvBankName1.setText(item.BankName);
        etCardNumber1.setText(item.BankCardNum);
        etBranchName1.setText(item.BankAddress);
        tvProvince1.setText(item.ProvinceName);
        tvCity1.setText(item.CityName);
        // The rejection reason is hidden first and shown again only for status 2 with a non-empty
        // NoBank. For example, status 2 with NoBank "x" shows the reason line with "x" after the
        // prefix, while status 2 with an empty NoBank shows only the state text.
        tvReasonRejection.setVisibility(View.GONE);
        switch (item.BankStatus) {//0：审核中，1：审核通过，2：审核不通过
            case 0:
                tvBankState.setText("审核中");
                break;
            case 1:
                tvBankState.setText("银行卡正面\n（已验证）");
                break;
            case 2:
                if (!TextUtils.isEmpty(item.NoBank)) {
                    tvReasonRejection.setVisibility(View.VISIBLE);
                    tvReasonRejection.setText("审核未通过:" + item.NoBank);
                }
                tvBankState.setText("审核未通过");
                break;
            // Any status outside 0 to 2 clears the state text.
            default:
                tvBankState.setText("");
                break;

        }
    }


    /**
     * Returns the fixed screen name, which matches the toolbar title.
     */
    @Override
    public String getScreenName() {
        return "银行信息";
    }
}
