/*
 * Runs a two-stage identity check screen. It first asks the server for the user's status and shows
 * one of three panels: the basic form (name and ID number), the advanced form (two ID card
 * photos), or the approved-info panel. Basic submit checks the fields, sends them, and then
 * switches to the advanced form. Photos come from PhotoDialog through TakePhoto or
 * onActivityResult into takeSuccess or takeSuccessForQ, which upload each picture and keep the
 * returned URL. Advanced submit sends those URLs plus a Base64 copy of image1. The shared imgType
 * decides which side each picture and URL belongs to, so a card area must be tapped before a
 * picture returns.
 */
package com.stone.secure.module.me.verify;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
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
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.BaseCertificationSuccessDialog;
import com.stone.secure.module.dialog.PhotoDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.PayQRCodeImgResult;
import com.stone.secure.net.rxnet.result.SecretaryResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.IDCardValidate;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.utils.UploadFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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
 * Implements TakeResultListener so TakePhoto can report picks here, and InvokeListener so the
 * library's permission checks go through invoke().
 */
public class UserAuthActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.ll_primary_certification)
    LinearLayout llPrimaryCertification;
    @BindView(R.id.ll_advanced_certification)
    LinearLayout llAdvancedCertification;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_identityNum)
    EditText etIdentityNum;
    @BindView(R.id.rl_card_zm)
    RelativeLayout rlCardZm;
    @BindView(R.id.rl_card_fm)
    RelativeLayout rlCardFm;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_height_certification)
    TextView tvHeightCertification;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_cardStatus)
    TextView tvCardStatus;
    @BindView(R.id.tv_audit_completed)
    TextView tvAuditCompleted;
    /**
     * Built in initViews; the card-area clicks show it only when it is non-null.
     */
    private PhotoDialog dialog;
    private TakePhoto takePhoto;
    /**
     * Kept only when a TakePhoto permission check answers WAIT, so the pending call can be
     * identified later.
     */
    private InvokeParam invokeParam;
    /**
     * Set whenever a picture arrives while imgType is 1; userHighCertification reads its original
     * Uri, so it must be non-null before advanced submit.
     */
    TImage image1;//正面
    TImage image2;//反面

    /**
     * Written by the card-area clicks and read when a picture or an upload response arrives, not
     * when the request starts. Tapping the other side during an upload sends that upload's URL to
     * the other side.
     */
    private int imgType = 0;//0:初始值,1即身份证正面，2即身份证反面
    /**
     * Server URLs from a successful upload (result.getDT()); advanced submit refuses to run until
     * both are non-empty.
     */
    private String imageUrl1, imageUrl2;

    /**
     * Chooses what the submit button sends: false sends name and ID number, true sends photos.
     * getUserInfo sets it from the server, and a successful basic submit sets it to true.
     */
    private boolean isBasicAuthentication;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initToolBar() {
        // The right-hand toolbar icon opens customer service, the same action as tv_info1.
        mTitle.setText("认证信息");
        mTitleAction1.setImageResource(R.mipmap.icon_top_24kf);
        mTitleAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SysUtil.handleCustomerService(UserAuthActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every screen load refetches the status, because that reply decides which panel is
        // visible.
        getUserInfo();
    }

    @OnClick(value = {R.id.tv_submit, R.id.tv_info1, R.id.rl_card_zm, R.id.rl_card_fm})
    public void onClick(View view) {
        // A single handler serves the submit button, the help text and both ID card areas.
        switch (view.getId()) {
            case R.id.tv_submit:
                // True means the basic step is already done on the server or in this session, so
                // the button now uploads the ID photos.
                if (isBasicAuthentication) {
                    //高级认证
                    if (TextUtils.isEmpty(imageUrl1)) {
                        showToast("上传身份证正面");
                        return;
                    }
                    if (TextUtils.isEmpty(imageUrl2)) {
                        showToast("上传身份证反面");
                        return;
                    }
                    // The URLs come from earlier uploads, but the call also reads image1 itself. A
                    // front picture must therefore have been picked in this activity instance, not
                    // only uploaded before.
                    userHighCertification(imageUrl1, imageUrl2);
                } else {
                    //基础认证
                    if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                        showToast(etUserName.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(etIdentityNum.getText().toString().trim())) {
                        showToast(etIdentityNum.getHint().toString());
                        return;
                    }
                    // IDCardValidate sees the same trimmed text that is sent to the server.
                    if (!IDCardValidate.isValidate(etIdentityNum.getText().toString().trim())) {
                        showToast("请输入正确的身份证号");
                        return;
                    }
                    submitCertification(etUserName.getText().toString().trim(), etIdentityNum.getText().toString().trim());
                }
                break;
            case R.id.tv_info1:
                SysUtil.handleCustomerService(this);
                break;
            case R.id.rl_card_zm:
                //点击正面
                imgType = 1;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.rl_card_fm:

                //点击反面
                imgType = 2;
                if (dialog != null) {
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The dialog offers camera or album; both choices check permission first and only request
        // it when it is missing.
        dialog = new PhotoDialog(this, new PhotoDialog.OnPhotoDialogClickListener() {
            @Override
            public void onCameraClick() {
                //调用拍照接口，获取结果
                try {
                    //判断是否有拍照权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The file name is the current time in milliseconds with .jpg, placed in
                        // the DCIM path that FileUtil resolves for this context, so repeated
                        // captures do not overwrite each other.
                        Uri imageUri = Uri.fromFile(new File(FileUtil.Path.getSystemFilePath(mContext, Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg"));
                        getTakePhoto().onPickFromCapture(imageUri);
                    } else {
                        //请求权限
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // After asking for permission, this call returns without capturing; the
                        // user must pick the camera again once it is granted.
                        ActivityCompat.requestPermissions(UserAuthActivity.this, permissions, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAlbumClick() {
                //调用打开相册接口，获取结果
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    getTakePhoto().onPickFromGallery();
                } else {
                    //请求权限
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(UserAuthActivity.this, permissions, 0);
                }
            }
        });
        // Selected only when both fields hold non-blank text. This state is visual: onClick
        // repeats the checks itself.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim()) && !TextUtils.isEmpty(etIdentityNum.getText().toString().trim())) {
                    tvSubmit.setSelected(true);
                } else {
                    tvSubmit.setSelected(false);
                }
            }
        });
        // Mirrors the name watcher so the state updates whichever field changes last.
        etIdentityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim()) && !TextUtils.isEmpty(etIdentityNum.getText().toString().trim())) {
                    tvSubmit.setSelected(true);
                } else {
                    tvSubmit.setSelected(false);
                }
            }
        });
    }

    /**
     * A cancelled pick changes nothing, so an earlier image and URL for that side stay in place.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Sets the start, error and success listeners on the shared UploadFileUtil instance for this
     * upload. It then starts the upload with the picture's original Uri and the tag "101", passed
     * as-is.
     */
    private void uploadCodeFile(TImage image) {
        UploadFileUtil.getInstance()
                .setOnUploadImgErrorListener(new UploadFileUtil.OnUploadImgErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showLongToast(UserAuthActivity.this, e.getMessage());
                        Log.e("RxOkhttp-->", "onError: " + e.getMessage());
                        // On error the message is both shown and logged, and the loading dialog is
                        // closed so the screen is not left blocked.
                        dismissLoadingDialog();
                    }
                }).setOnUploadImgStartListener(new UploadFileUtil.OnUploadImgStartListener() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }
        }).setOnUploadQRCodeImgSuccessListener(new UploadFileUtil.OnUploadQRCodeImgSuccessListener() {
            @Override
            public void onSuccess(PayQRCodeImgResult result) {
                // A reply with isSuccess false still arrives here; its message is shown and no URL
                // is stored.
                if (result.isSuccess()) {
                    dismissLoadingDialog();
                    if (imgType == 1) {
                        imageUrl1 = result.getDT();
                    } else if (imgType == 2) {
                        imageUrl2 = result.getDT();
                    }
                    ToastUtils.showLongToast(UserAuthActivity.this, "上传成功！");
                    // The button is highlighted only once both sides have URLs. For example, after
                    // only a front upload, imageUrl2 is empty, so it stays unselected.
                    if (!TextUtils.isEmpty(imageUrl1) && !TextUtils.isEmpty(imageUrl2)) {
                        tvSubmit.setSelected(true);
                    } else {
                        tvSubmit.setSelected(false);
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showLongToast(UserAuthActivity.this, result.getMsg());
                }
                // Every upload reply is logged as JSON, success or not.
                Log.e("RxOkhttp", "UploadImgResult: " + JsonUtil.toJson(result));
            }
        });
        Log.e("RxOkhttp-->", " UploadFile: " + image.getOriginalUri());
        UploadFileUtil.getInstance().uploadPayQRCodeImage(this, image.getOriginalUri(), "101");
    }

    /**
     * 基本信息认证
     */
    private void submitCertification(String name, String code) {
        // On success the panels switch locally without asking the server again.
        RxHttpManager.userBaseCertification(name, code, new CustomObjCallback<SecretaryResult>(SecretaryResult.class) {
            @Override
            public void onSuccess(SecretaryResult bean) {
                showToast("认证成功");
                // The submit button now sends the photos, as after a fresh getUserInfo.
                isBasicAuthentication = true;
                llPrimaryCertification.setVisibility(View.GONE);
                llAdvancedCertification.setVisibility(View.VISIBLE);
                tvHeightCertification.setBackgroundResource(R.mipmap.icon_rz_tab3);
                tvHeightCertification.setTextColor(getResources().getColor(R.color.white));
                // The success dialog opens on top of the advanced form, which is already visible.
                new BaseCertificationSuccessDialog(UserAuthActivity.this).show();
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 高级用户认证
     */
    private void userHighCertification(String face, String backOfIDCard) {
        // The loading dialog opened here is closed by both callbacks.
        showLoadingDialog("");
        // The first argument is image1's file read from disk and Base64-encoded on the calling
        // thread before the request starts. It is null if the path is empty or the read fails.
        RxHttpManager.userHighCertification(imageToBase64(FileUtil.uri2File(this, image1.getOriginalUri()).getPath()), face, backOfIDCard, new CustomObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult bean) {
                dismissLoadingDialog();
                showToast("认证成功");
                llPrimaryCertification.setVisibility(View.GONE);
                llAdvancedCertification.setVisibility(View.GONE);
                llUserInfo.setVisibility(View.VISIBLE);
                // Stores the name locally, then getUserInfo refetches so the approved status and
                // fields come from the server.
                UserManager.instance().putName(bean.Name);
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
     * The TakePhoto instance is created once, wrapped by TakePhotoInvocationHandler so its calls
     * pass through invoke(). Compression and options are applied again on every call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            //初始化拍照
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        //图片压缩配置
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(400 * 1024)
                .setMaxPixel(1280)
                .create();

        //图片属性设置
        //设置拍照时是否纠正拍照的照片旋转角度
        TakePhotoOptions.Builder options1 = new TakePhotoOptions.Builder();
        TakePhotoOptions options = options1.create();
        // Asks TakePhoto to correct the rotation of captured photos.
        options.setCorrectImage(true);

        takePhoto.onEnableCompress(config, true); //设置图片压缩方式为tp自带提供的图片压缩
        takePhoto.setTakePhotoOptions(options);//进行相应的配置
        return takePhoto;
    }

    /**
     * Called by TakePhoto for results it handles itself. A null image clears that side's preview
     * and skips the upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (imgType == 1) {
            image1 = result.getImage();
            if (image1 == null) {
                ivReverse.setImageDrawable(null);
                return;
            }
            // centerCrop fills the preview area; the file comes from FileUtil.uri2File on the
            // original Uri, the same Uri that is uploaded.
            RequestOptions options = new RequestOptions().centerCrop();
            Log.e("RxOkhttp", "takeSuccess:image1-- " + JsonUtil.toJson(image1));
            Glide.with(mContext).load(FileUtil.uri2File(this, image1.getOriginalUri())).apply(options).into(ivReverse);
            uploadCodeFile(image1);
        } else if (imgType == 2) {
            image2 = result.getImage();
            if (image2 == null) {
                ivFront.setImageDrawable(null);
                return;
            }
            RequestOptions options = new RequestOptions().centerCrop();
            Log.e("RxOkhttp", "takeSuccess:image2-- " + JsonUtil.toJson(image2));
            Glide.with(mContext).load(FileUtil.uri2File(this, image2.getOriginalUri())).apply(options).into(ivFront);
            uploadCodeFile(image2);
        }
    }

    /**
     * A returned data Uri that FileUtil can turn into a file is handled directly by
     * takeSuccessForQ. Everything else, including results with no data or no Uri, goes to
     * TakePhoto, which then calls takeSuccess or takeFail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                if (FileUtil.uri2File(this, uri) != null) {
                    takeSuccessForQ(uri);
                } else {
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                }
            } else {
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            }
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the TImage straight from the returned Uri, with FromType.OTHER and the same Uri as
     * both compress path and original Uri. On this path the TakePhoto compression settings are not
     * applied.
     */
    public void takeSuccessForQ(Uri uri) {
        if (imgType == 1) {
            image1 = TImage.of(uri.getPath(), TImage.FromType.OTHER);
            image1.setCompressPath(uri);
            image1.setOriginalUri(uri);
            if (image1 == null) {
                ivReverse.setImageDrawable(null);
                return;
            }
            RequestOptions options = new RequestOptions().centerCrop();
            // After the preview loads, the upload runs exactly as in takeSuccess, so the URL is
            // again stored by imgType.
            Glide.with(mContext).load(FileUtil.uri2File(this, image1.getOriginalUri())).apply(options).into(ivReverse);
            uploadCodeFile(image1);
        } else if (imgType == 2) {
            image2 = TImage.of(uri.getPath(), TImage.FromType.OTHER);
            image2.setCompressPath(uri);
            image2.setOriginalUri(uri);
            if (image2 == null) {
                ivFront.setImageDrawable(null);
                return;
            }
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(mContext).load(FileUtil.uri2File(this, image2.getOriginalUri())).apply(options).into(ivFront);
            uploadCodeFile(image2);
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the method TakePhoto is about to call has its
        // permissions. Only a WAIT answer keeps invokeParam; the type is returned either way so
        // the library can go ahead or hold.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The loading dialog opened here is closed in both callbacks. On failure the layout keeps
     * whatever panels it had.
     */
    private void getUserInfo() {
        showLoadingDialog("");
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult bean) {
                dismissLoadingDialog();
                tvName.setText(bean.Name);
                tvIdCard.setText(bean.CredentialsNum);
                tvUserMobile.setText(bean.Mobile);
                // CardStatus "1" counts as approved: both forms and the submit button are hidden,
                // and the info panel is shown with both later tabs highlighted.
                if ("1".equals(bean.CardStatus)) {
                    llUserInfo.setVisibility(View.VISIBLE);
                    llAdvancedCertification.setVisibility(View.GONE);
                    llPrimaryCertification.setVisibility(View.GONE);
                    tvCardStatus.setText("审核通过");
                    tvAuditCompleted.setBackgroundResource(R.mipmap.icon_rz_tab3);
                    tvAuditCompleted.setTextColor(getResources().getColor(R.color.white));
                    tvHeightCertification.setBackgroundResource(R.mipmap.icon_rz_tab3);
                    tvHeightCertification.setTextColor(getResources().getColor(R.color.white));
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    // In every other status the server's basic flag decides the form, so a
                    // restarted screen resumes at the right step.
                    isBasicAuthentication = bean.IsBasicAuthentication;
                    llUserInfo.setVisibility(View.GONE);
                    if (bean.IsBasicAuthentication) {
                        llPrimaryCertification.setVisibility(View.GONE);
                        llAdvancedCertification.setVisibility(View.VISIBLE);
                        tvHeightCertification.setBackgroundResource(R.mipmap.icon_rz_tab3);
                        tvHeightCertification.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        llPrimaryCertification.setVisibility(View.VISIBLE);
                        llAdvancedCertification.setVisibility(View.GONE);
                        // The advanced tab goes back to its unhighlighted image while the basic
                        // form is shown.
                        tvHeightCertification.setBackgroundResource(R.mipmap.icon_rz_tab2);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns null for an empty path or for any exception while opening or reading, so callers
     * must allow a null result.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节数组
            data = new byte[is.available()];
            //将文件中的内容读取到字节数组中
            is.read(data);
            //将字节数组转换为String类型的数据
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both success and failure; a failed close is only printed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String getScreenName() {
        // The same title text as the toolbar, returned as this screen's name.
        return "认证信息";
    }
}
