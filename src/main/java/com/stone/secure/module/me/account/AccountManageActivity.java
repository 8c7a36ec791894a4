/*
 * Runs the account management screen: it fills the WeChat, nickname and avatar rows from the
 * cached account and from a user-info request made on every resume, and routes taps on its rows to
 * other screens. The avatar path goes PhotoDialog → TakePhoto camera or gallery (or a direct Uri
 * in onActivityResult) → takeSuccess or takeSuccessForQ → local circular preview → UploadFileUtil
 * upload → updateUserInfo with the returned URL. headImg and niekName hold the server values that
 * the nickname screen and the profile update reuse. isBasicAuthentication, set by each user-info
 * success, gates the bank card row. Runtime permission results go back to TakePhoto through the
 * stored invokeParam.
 */
package com.stone.secure.module.me.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.PhotoDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.me.WechatInfoActivity;
import com.stone.secure.module.me.verify.UserAuthActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.PayQRCodeImgResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.utils.UploadFileUtil;

import java.io.File;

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
 * Implements TakeResultListener so TakePhoto reports picked images here, and InvokeListener so
 * TakePhoto's permission checks run through invoke.
 */
public class AccountManageActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_nickname_next)
    ImageView ivNicknameNext;
    @BindView(R.id.tv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_header_next)
    ImageView ivHeaderNext;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_wechat_account)
    TextView tv_wechat_account;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.rl_wechat_account)
    RelativeLayout rlWechatAccount;
    @BindView(R.id.tv_account_level)
    TextView tvAccountLevel;
    @BindView(R.id.layout_personal)
    ConstraintLayout layoutPersonal;
    @BindView(R.id.tvPersonalNotice)
    TextView tvPersonalNotice;
    @BindView(R.id.ivPersonalInfoNext)
    ImageView ivPersonalInfoNext;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_bank_news)
    TextView tvBankNews;

    private TakePhoto takePhoto;
    /**
     * Set by invoke only when a permission check returns WAIT, and read in
     * onRequestPermissionsResult to act on that pending TakePhoto call; otherwise it keeps its
     * last value.
     */
    private InvokeParam invokeParam;
    private PhotoDialog dialog;
    /**
     * Most recent image from either takeSuccess or takeSuccessForQ; overwritten on each pick.
     */
    TImage takeImage;

    /**
     * Avatar URL: first loaded by getUserOtherInfo, then replaced by the uploaded image URL before
     * updateUserInfo sends it; null until one of those runs, and passed as is to the nickname
     * screen.
     */
    private String headImg;
    /**
     * Nickname from the last user-info response, set only when non-empty, so the nickname screen
     * can receive null.
     */
    private String niekName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public String getScreenName() {
        return "账户管理";
    }

    @Override
    protected void initViews() {
        // Fills the WeChat row from the locally cached account bean; when the cache is null the
        // row keeps its layout defaults. An empty WeChat value shows the "unwrite" string in the
        // hint color, otherwise the value is shown in gray with its compound drawables removed.
        AccountInfoBean accountInfoBean = UserManager.instance().getCurrentAccountBean();
        if (accountInfoBean != null) {
            String wechatStr = accountInfoBean.getUserWechat();
            if (TextUtils.isEmpty(wechatStr)) {
                tv_wechat_account.setText(this.getResources().getString(R.string.unwrite));
                tv_wechat_account.setTextColor(ContextCompat.getColor(this, R.color.enter_full_txt_color));
            } else {
                tv_wechat_account.setText(wechatStr);
                tv_wechat_account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_wechat_account.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            }
        }
        // One PhotoDialog is built per creation and reused by the header row; each button checks
        // its own permission before asking TakePhoto to open the source.
        dialog = new PhotoDialog(this, new PhotoDialog.OnPhotoDialogClickListener() {
                @Override
                public void onCameraClick() {
                    try {
                        // Only CAMERA is checked here, but the request below asks for storage too;
                        // when not granted, capture is not started in this tap, and the request
                        // code 0 result comes back through onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                            // The capture target is a new file named with the current time in
                            // milliseconds plus ".jpg", in the DCIM directory returned by
                            // FileUtil, so each shot gets its own file.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            File file = new File(
                                FileUtil.Path.getSystemFilePath(mContext, Environment.DIRECTORY_DCIM), fileName);
                            Uri imgUri = Uri.fromFile(file);
                            getTakePhoto().onPickFromCapture(imgUri);
                        } else {
                            String[] permissions = { Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE };
                            ActivityCompat.requestPermissions(AccountManageActivity.this, permissions, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAlbumClick() {

                    // The gallery needs only storage permission; it uses the same request code 0
                    // as the camera path.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                        getTakePhoto().onPickFromGallery();
                    } else {
                        String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
                        ActivityCompat.requestPermissions(AccountManageActivity.this, permissions, 0);
                    }
                }
            });
    }

    /**
     * Creates the TakePhoto proxy once, bound through TakePhotoInvocationHandler so its calls pass
     * through invoke, but rebuilds and reapplies the compression config and options on every call.
     * Callers must use this getter rather than the field, which is null until first use.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                .bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder()
            .setMaxSize(409600)
            .create();
        TakePhotoOptions options = new TakePhotoOptions.Builder().create();
        // Image correction is turned on for every pick.
        options.setCorrectImage(true);
        takePhoto.onEnableCompress(config, true);
        takePhoto.setTakePhotoOptions(options);
        return takePhoto;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from the auth screen refreshes the notice: true hides
        // it, false shows it, and a failure hides it; INVISIBLE keeps its layout space.
        RxHttpManager.getPersonalInfoComplete(new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean baseResult) {
                tvPersonalNotice.setVisibility(baseResult ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
                tvPersonalNotice.setVisibility(View.INVISIBLE);
            }
        });

        // Also refetched on each resume so edits made on the nickname, WeChat or auth screens show
        // up, and isBasicAuthentication is renewed.
        getUserOtherInfo();

    }

    @Override
    protected void initToolBar() {
        mTitle.setText("账户管理");
    }

    /**
     * Single handler for the seven rows listed here; each case either opens a screen or shows the
     * photo dialog.
     */
    @OnClick({ R.id.rl_header, R.id.rl_nickname, R.id.rl_wechat_account, R.id.layout_personal, R.id.tv_account_level,
        R.id.tv_change_phone, R.id.tv_bank_news })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_header:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.layout_personal:
                startActivity(new Intent(this, UserAuthActivity.class));
                break;
            case R.id.rl_nickname:
                //修改昵称
                ModifyNickNameActivity.starActivityForResult(this, niekName, headImg);
                break;
            case R.id.rl_wechat_account:
                //微信号
                WechatInfoActivity.starActivityForResult(this);
                break;
            case R.id.tv_account_level:
                //账户等级
                startActivity(new Intent(this, AccountLevelActivity.class));
                break;
            case R.id.tv_bank_news:
                // isBasicAuthentication is false until the first user-info success, so a tap
                // before that response shows the notice dialog instead of opening the bank screen.
                if (!isBasicAuthentication) {
                    showTheAccountNoticeDialog("请先完成完成基础认证！");
                } else {
                    //银行卡
                    startActivity(new Intent(this, BankInfoActivity.class));

                }
                break;
            case R.id.tv_change_phone:
                //变更绑定手机
                UserOtherInfoResult userInfo = UserManager.instance().getAccountInfo();
                // Reads the cached account info rather than the field: no cached info or no basic
                // authentication opens ChangePhoneActivity with type "1"; an authenticated user
                // gets ChangeBoundPhoneActivity.
                if (userInfo == null || !userInfo.IsBasicAuthentication) {
                    startActivity(new Intent(this, ChangePhoneActivity.class).putExtra("type", "1"));
                } else {
                    startActivity(new Intent(this, ChangeBoundPhoneActivity.class));
                }
                break;
        }
    }

    private void showTheAccountNoticeDialog(String message) {
        // Shows a titled notice with the given message; the left and right buttons only dismiss,
        // while the center button dismisses and opens UserAuthActivity.
        ShowDialogUtil.showHasTitleCloseDaliog(this, "亲爱的用户", message, "前往认证", new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(AccountManageActivity.this, UserAuthActivity.class));
            }
        });
    }

    /**
     * Written only by a successful getUserOtherInfo and read by the bank card row; a failed
     * request leaves the previous value.
     */
    private boolean isBasicAuthentication;

    private void getUserOtherInfo() {
        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {
            @Override
            public void onSuccess(UserOtherInfoResult otherResult) {
                // The response is cached in UserManager first, which the phone-change row reads
                // later.
                UserManager.instance().putAccountInfo(otherResult);
                isBasicAuthentication = otherResult.IsBasicAuthentication;

                //昵称
                if (!TextUtils.isEmpty(otherResult.Nickname)) {
                    niekName = otherResult.Nickname;
                    tvNickname.setText(otherResult.Nickname);
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvNickname.setTextColor(ContextCompat.getColor(AccountManageActivity.this, R.color.text_gray));
                }
                //头像
                if (!TextUtils.isEmpty(otherResult.HeadSculpture)) {
                    headImg = otherResult.HeadSculpture;
                    RequestOptions placeholder = new RequestOptions().placeholder(R.mipmap.icon_me_zs_head);
                    RequestOptions transform = RequestOptions.circleCropTransform();
                    // The avatar URL is loaded as a bitmap and cropped to a circle into ivHeader.
                    Glide.with((Context) mContext)
                        .asBitmap()
                        .load(otherResult.HeadSculpture)
                        .apply(transform)
                        .into(ivHeader);
                }

            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 修改用户资料接口
     */
    private void updateUserInfo() {
        // Sends an empty string as the first argument and the current headImg; a true response
        // shows a success toast, false shows nothing, and a failure toasts the exception message.
        RxHttpManager.updateUserInfo("", headImg, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    showToast("修改成功！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK; a "wechatAccount" extra updates the row the same
        // way initViews does, and an empty extra leaves it unchanged.
        if (data != null) {
            if (resultCode == -1) {
                String stringExtra = data.getStringExtra("wechatAccount");

                if (!TextUtils.isEmpty(stringExtra)) {
                    tv_wechat_account.setText(stringExtra);
                    tv_wechat_account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tv_wechat_account.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                }
            }
        }
        // Every result is then also offered to the image path: a data Uri that FileUtil turns into
        // a File is handled directly by takeSuccessForQ, and every other case, including no data,
        // goes to TakePhoto so it can finish its own capture or gallery requests.
        if (data != null) {
            Uri imgUri = data.getData();
            if (imgUri != null) {
                File file = FileUtil.uri2File(this, imgUri);
                if (file != null) {
                    takeSuccessForQ(imgUri);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // AccountManageActivity_ViewBinding after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // A null image clears the avatar; otherwise the local file is previewed as a circle and
        // uploaded.
        takeImage = result.getImage();
        if (takeImage == null) {
            ivHeader.setImageDrawable(null);
        } else {
            RequestOptions mOptions1 = new RequestOptions().placeholder(R.mipmap.icon_me_zs_head);
            RequestOptions mCircleOptions1 = RequestOptions.circleCropTransform();
            Glide.with(mContext)
                .asBitmap()
                .load(FileUtil.uri2File(this, takeImage.getOriginalUri()))
                .apply(mCircleOptions1)
                .into(ivHeader);
            uploadCodeFile(takeImage);
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before an operation; a WAIT result means permissions were
        // requested, so the call is remembered for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
            invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a TakePhoto permission type and lets TakePhoto act on
        // the pending invokeParam; this also runs for the request code 0 asks made by the photo
        // dialog.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
            permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Failures and cancels are ignored, so the avatar and headImg stay as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    public void takeSuccessForQ(Uri imgUri) {
        // Wraps a Uri that already resolved to a file: the path, the compress path and the
        // original Uri all point at the same image, so TakePhoto does no compression on this path.
        takeImage = TImage.of(imgUri.getPath(), TImage.FromType.OTHER);
        takeImage.setCompressPath(imgUri);
        takeImage.setOriginalUri(imgUri);

        if (takeImage == null) {
            ivHeader.setImageDrawable(null);
        } else {
            RequestOptions mOptions1 = new RequestOptions().placeholder(R.mipmap.icon_me_zs_head);
            RequestOptions mCircleOptions1 = RequestOptions.circleCropTransform();
            Glide.with(mContext)
                .asBitmap()
                .load(FileUtil.uri2File(this, takeImage.getOriginalUri()))
                .apply(mCircleOptions1)
                .into(ivHeader);
            uploadCodeFile(takeImage);
        }
    }

    private void uploadCodeFile(TImage image) {
        // Listeners are set on the shared UploadFileUtil instance on every upload, replacing any
        // set earlier, so they must be registered before the upload call below.
        UploadFileUtil.getInstance().setOnUploadImgErrorListener(new UploadFileUtil.OnUploadImgErrorListener() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showLongToast(AccountManageActivity.this, "上传图片失败,请稍后再试!");
                dismissLoadingDialog();
            }
        }).setOnUploadImgStartListener(new UploadFileUtil.OnUploadImgStartListener() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }
        })
            .setOnUploadQRCodeImgSuccessListener(new UploadFileUtil.OnUploadQRCodeImgSuccessListener() {
                @Override
                public void onSuccess(PayQRCodeImgResult result) {
                    // On success the loading dialog closes, headImg is replaced and the profile is
                    // updated; on a failed result the server message is toasted; both cases log
                    // the result as JSON.
                    if (result.isSuccess()) {
                        //result.getDT() 就是图片url
                        dismissLoadingDialog();
                        headImg = result.getDT();
                        updateUserInfo();
                        ToastUtils.showLongToast(AccountManageActivity.this,"上传成功！");

                    } else {
                        dismissLoadingDialog();
                        ToastUtils.showLongToast(AccountManageActivity.this, result.getMsg());
                    }
                    Log.e("RxOkhttp", "UploadImgResult: " + JsonUtil.toJson(result));
                }
            });

        // Uploads from the image's original Uri with the fixed type argument "106".
        UploadFileUtil.getInstance().uploadPayQRCodeImage(this, image.getOriginalUri(), "106");
    }
}
