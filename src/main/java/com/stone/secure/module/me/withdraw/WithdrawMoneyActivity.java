/*
 * Runs the withdrawal screen. The caller passes amounts, bank text, password, verification code
 * and a NoticeBean through startActivity, and initArgument reads them back. Picking a payout
 * method from the bean's PaymentMethods list sets paymentType and rebuilds the amount panel, and
 * paymentType decides what the submit button requires first: an uploaded QR image URL for types 3
 * and 4, or a receipt address for type 5. The image comes from the camera or gallery, through
 * TakePhoto or a direct Uri result, and is previewed with Glide and uploaded. Submitting encrypts
 * the password, sends every collected value through RxHttpManager, and on a true result opens a
 * dialog that leads to MainActivity or the record list.
 */
package com.stone.secure.module.me.withdraw;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.bean.ReceiptAddressBean;
import com.stone.secure.module.dialog.PhotoDialog;
import com.stone.secure.module.dialog.withdrawal.WithdrawalMethodDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.PayQRCodeImgResult;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.utils.UploadFileUtil;

import java.io.File;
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
 * Acts as the TakePhoto result listener and as its InvokeListener, so image results and permission
 * checks from the wrapped TakePhoto instance come back to this activity.
 */
public class WithdrawMoneyActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.ll_receipt_address)
    LinearLayout llReceiptAddress;
    @BindView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.value_needget)
    TextView valueNeedget;
    @BindView(R.id.value_childone)
    TextView valueChildone;
    @BindView(R.id.value_childtwo)
    TextView valueChildtwo;
    @BindView(R.id.ll_acconut)
    LinearLayout llAcconut;
    @BindView(R.id.tv_bankInfo)
    TextView tvBankInfo;
    @BindView(R.id.ll_bankInfo)
    LinearLayout llBankInfo;
    @BindView(R.id.iv_example)
    ImageView ivExample;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_next2)
    LinearLayout llNext2;
    @BindView(R.id.tv_withdrawal_request)
    Button tvWithdrawalRequest;
    @BindView(R.id.pay_for_less_money_layout)
    LinearLayout payForLessMoneyLayout;

    private String usdAmount;
    private String marginFree;
    private String bankMessage;
    private String password;
    private String VerificationCode;
    /**
     * An empty string means no method has been chosen yet, and the submit handler rejects that
     * state.
     */
    private String paymentType = "";
    /**
     * Set only when an upload reports success, and reset to "" when an upload fails. Types 3 and 4
     * cannot be submitted while it is empty.
     */
    private String imgUrl;//  入账凭证上传后URL
    private String activityAdvanceGiftUsdAmount;

    @BindView(R.id.receive_money_account_title)
    TextView receiveMoneyAccountTitle;
    @BindView(R.id.receive_money_account_content)
    TextView receiveMoneyAccountContent;

    @BindView(R.id.withdrawal_root_layout)
    ScrollView withdrawalRootLayout;

    private List<NoticeBean.PaymentMethodsBean> paymentMethodsList;
    /**
     * Supplies CnyIntActualAmount and UsdtActualQuantity for display, and UsdAmount,
     * UsdtActualQuantity and UsdUsdtExchangeRate for the request.
     */
    private NoticeBean amountReceived;

    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call whose permission check returned WAIT, so it can be handed back to
     * PermissionManager once the user answers.
     */
    private InvokeParam invokeParam;

    /**
     * Created in initViews. A tap that arrives before then is ignored because of the null check in
     * onClick.
     */
    private PhotoDialog dialog;

    /**
     * Stays -1 until a method is picked, and is passed to WithdrawalMethodDialog each time the
     * dialog opens.
     */
    private int index = -1;

    /**
     * Stays null until the default-address fetch or the address list provides one. While it is
     * null, the request sends "" for both address and name.
     */
    private ReceiptAddressBean.ReceiptAddressDataBean addressDataBean = null; // 当前收币地址

    @Override
    protected int getLayoutId() {
        return R.layout.withdrawal_main_layout;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("取款");
    }

    /**
     * The extra keys must match those read in initArgument. The NoticeBean travels as a
     * Serializable extra, because it is read back with getSerializableExtra.
     */
    public static void startActivity(Context context, String usdAmount, String marginFree, String bankMessage, String password, String VerificationCode, NoticeBean amountReceived, String activityAdvanceGiftUsdAmount) {
        Intent intent = new Intent(context, WithdrawMoneyActivity.class);
        intent.putExtra("UsdAmount", usdAmount);
        intent.putExtra("MarginFree", marginFree);
        intent.putExtra("BankMessage", bankMessage);
        intent.putExtra("Password", password);
        intent.putExtra("VerificationCode", VerificationCode);
        intent.putExtra("NoticeBean", amountReceived);
        intent.putExtra("ActivityAdvanceGiftUsdAmount", activityAdvanceGiftUsdAmount);
        context.startActivity(intent);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        Intent intent = getIntent();
        if (intent != null) {
            usdAmount = intent.getStringExtra("UsdAmount");
            marginFree = intent.getStringExtra("MarginFree");
            bankMessage = intent.getStringExtra("BankMessage");
            password = intent.getStringExtra("Password");
            VerificationCode = intent.getStringExtra("VerificationCode");
            activityAdvanceGiftUsdAmount = intent.getStringExtra("ActivityAdvanceGiftUsdAmount");
            amountReceived = (NoticeBean) intent.getSerializableExtra("NoticeBean");
            // The method dialog later shows this list, and the chosen position indexes into the
            // same list.
            paymentMethodsList = amountReceived.PaymentMethods;
        }
    }

    @OnClick({
            R.id.iv_pic,//  点击二维码区域打开图片
            R.id.rl_content,//  点击二维码区域打开图片
            R.id.tv_withdrawal_request,//  发起出款请求
            R.id.tv_receipt_address,//  点击收币地址

            R.id.receive_money_account_content//  收款账户
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receive_money_account_content: {
                WithdrawalMethodDialog dialog = new WithdrawalMethodDialog(this, paymentMethodsList, index);
                dialog.setLisenter(new WithdrawalMethodDialog.OnDialogClickLisenter() {
                    @Override
                    public void clickOk(int position) {
                        // Index, paymentType, label and panel layout are all updated from the same
                        // list entry, so they stay consistent.
                        index = position;
                        paymentType = paymentMethodsList.get(position).PaymentMethod;
                        receiveMoneyAccountContent.setText(paymentMethodsList.get(position).PaymentName);
                        switchModeReceipt(paymentType);
                    }
                });
                dialog.show();
                break;
            }


            // The preview image and its container both open the same camera/gallery chooser.
            case R.id.iv_pic:
            case R.id.rl_content: {
                if (dialog != null) {
                    dialog.show();
                }
                break;
            }

            case R.id.tv_receipt_address: { // 点击收币地址 进入地址管理页面
                Intent intent = new Intent(this, ChainAddressListActivity.class);
                // Request code 10011 is the one onActivityResult checks before reading the address
                // result codes.
                startActivityForResult(intent, 10011);
                break;
            }


            case R.id.tv_withdrawal_request: {
                // The checks run in order and each one returns early: method chosen, then an image
                // for types 3 and 4, then an address for type 5, then the ERC20 minimum.
                if (TextUtils.isEmpty(paymentType)) {
                    showToast("请选择到账方式");
                    return;
                }
                if (("3".equals(paymentType) || "4".equals(paymentType)) && TextUtils.isEmpty(imgUrl)) {
                    showToast("请上传带金额的收款二维码");
                    return;
                }
                if ("5".equals(paymentType) && addressDataBean == null) {
                    showToast("请选择或添加收币地址");
                    return;
                }

                // The null check above returns first, so addressDataBean is non-null here. For
                // example, a UsdAmount of "950" with an address named "ERC20" fails 950 < 1000 and
                // stops with a toast.
                if ("5".equals(paymentType) && "ERC20".equals(addressDataBean.Name) && Double.parseDouble(amountReceived.UsdAmount) < 1000) {
                    showToast("出金额≥1000美元方可使用ERC20到账地址");
                    return;
                }
                applyWithdrawalRequest();
                break;
            }
        }
    }

    /**
     * 切换收款方式
     */
    private void switchModeReceipt(String paymentType) {
        // Every panel is reset to the RMB defaults before the switch, so nothing from a previous
        // choice stays visible. Type 2 only adds the bank panel, and an unrecognised type keeps
        // the defaults.
        llBankInfo.setVisibility(View.GONE);
        llReceiptAddress.setVisibility(View.GONE);
        payForLessMoneyLayout.setVisibility(View.GONE);
        llAcconut.setVisibility(View.VISIBLE);
        tvDescribe.setText("到账金额");
        tvUnit.setText("RMB");
        tvRmb.setText(amountReceived.CnyIntActualAmount);
        switch (paymentType) {
            case "2"://  银行
                llBankInfo.setVisibility(View.VISIBLE);
                break;
            case "3"://  微信
                ivExample.setBackgroundResource(R.mipmap.icon_sl_wx);
                payForLessMoneyLayout.setVisibility(View.VISIBLE);
                break;
            case "4"://  支付宝
                ivExample.setBackgroundResource(R.mipmap.icon_sl_zfb);
                payForLessMoneyLayout.setVisibility(View.VISIBLE);
                break;
            // Only this branch replaces the RMB amount and unit with the quantity values, and only
            // it shows the address row.
            case "5": //  USDT
                tvDescribe.setText("到账数量");
                tvRmb.setText(amountReceived.UsdtActualQuantity);
                llReceiptAddress.setVisibility(View.VISIBLE);
                tvUnit.setText("USDT");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passes the saved bundle to TakePhoto, the counterpart of onSaveInstanceState storing it
        // below.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {

        tvBankInfo.setText(bankMessage);
        Api.getAmountReceived();//  取款详情信息
        // The fetched default address fills addressDataBean, so type 5 can be submitted without
        // opening the address list.
        getDefaultCurrencyAddress();//  获取当前默认收币地址

        dialog = new PhotoDialog(this, new PhotoDialog.OnPhotoDialogClickListener() {
            @Override
            public void onCameraClick() {
                try {
                    // 判断是否已赋予权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        //已有权限
                        File file = new File(FileUtil.Path.getSystemFilePath(mContext, Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
                        Uri imageUri = Uri.fromFile(file);
                        getTakePhoto().onPickFromCapture(imageUri);
                    } else {
                        // 申请授权。
                        String[] permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(WithdrawMoneyActivity.this, permissionArray, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onAlbumClick() {
                // 判断是否已赋予存储权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //已有权限
                    getTakePhoto().onPickFromGallery();
                } else {
                    //申请授权
                    String[] stringArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(WithdrawMoneyActivity.this, stringArray, 0);
                }
            }
        });
    }


    /**
     * 获取当前默认收币地址
     */
    public void getDefaultCurrencyAddress() {
        // A null dataBean leaves the current address untouched. On failure, the exception message
        // is shown as a toast.
        RxHttpManager.getDefaultCurrencyAddress(new CommonObjCallback<ReceiptAddressBean.ReceiptAddressDataBean>(ReceiptAddressBean.ReceiptAddressDataBean.class) {
            @Override
            public void onSuccess(ReceiptAddressBean.ReceiptAddressDataBean dataBean) {
                if (dataBean != null) {
                    addressDataBean = dataBean;
                    tvReceiptAddress.setText(dataBean.Address);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                showToast(exception.getMessage());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose data carries a Uri that resolves to a File is treated as a picked image
        // and goes through takeSuccessForQ instead of TakePhoto. Every other result is passed to
        // TakePhoto. The address codes are checked afterwards only when data is non-null.
        if (data != null) {
            // 从系统相册去取图片时使用
            Uri uri = data.getData();
            if (uri != null) {
                File file = FileUtil.uri2File(this, uri);
                if (file != null) {
                    takeSuccessForQ(uri);
                } else {
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                }
            } else {
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            }
            //  收币地址管理回调
            if (requestCode == 10011 && resultCode == 10012) {
                // Result 10012 carries the chosen address under the "AddressDataBean" extra.
                addressDataBean = (ReceiptAddressBean.ReceiptAddressDataBean) data.getSerializableExtra("AddressDataBean");
                tvReceiptAddress.setText(addressDataBean.Address);
            } else if (requestCode == 10011 && resultCode == 10013) {
                // Result 10013 clears the current address, then fetches the default again so the
                // row can refill.
                addressDataBean = null;
                tvReceiptAddress.setText("");
                getDefaultCurrencyAddress();
            }
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by TakePhotoInvocationHandler, so calls on it pass through
            // invoke() below for permission checks.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        //设置拍照压缩参数
        CompressConfig compress_config = new CompressConfig.Builder()
                .setMaxSize(400 * 1024)
                .create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        TakePhotoOptions options = builder.create();
        options.setCorrectImage(true);
        //压缩开启，true表示TakePhoto使用内置的压缩工具
        takePhoto.onEnableCompress(compress_config, true);
        takePhoto.setTakePhotoOptions(options);
        return takePhoto;
    }

    /**
     * The latest picked or captured image; uploadQRCodeFile reads its original Uri.
     */
    TImage image;

    //  上传文件
    private void uploadQRCodeFile() {
        // All listeners are set on the shared UploadFileUtil instance before the upload starts, so
        // the latest call decides where the callbacks go.
        UploadFileUtil.getInstance()
                .setOnUploadImgErrorListener(new UploadFileUtil.OnUploadImgErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showLongToast(WithdrawMoneyActivity.this, "上传图片失败,请稍后再试!");
                        dismissLoadingDialog();
                        // Clearing both the preview and imgUrl means types 3 and 4 again fail the
                        // upload check until a new image uploads.
                        ivPic.setVisibility(View.GONE);
                        ivPic.setImageDrawable(null);
                        imgUrl="";
                    }
                })
                .setOnUploadImgStartListener(new UploadFileUtil.OnUploadImgStartListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在提交...");
                    }
                })
                .setOnUploadQRCodeImgSuccessListener(new UploadFileUtil.OnUploadQRCodeImgSuccessListener() {
                    @Override
                    public void onSuccess(PayQRCodeImgResult mDepositResultResult) {
                        // The DT field becomes imgUrl only when the result reports success.
                        if (mDepositResultResult.isSuccess()){
                            dismissLoadingDialog();
                            imgUrl = mDepositResultResult.getDT();
                        }
                        Log.e("RxOkhttp", "onSuccess: " + JsonUtil.toJson(mDepositResultResult));
                    }
                });
        UploadFileUtil.getInstance().uploadPayQRCodeImage(this, image.getOriginalUri(), "109");
    }
    //  发起取款申请
    private void applyWithdrawalRequest() {
        showLoadingDialog("正在提交...");
        // The password from the intent is encrypted with AESCrypt before it is sent.
        String strPassWord = AESCrypt.encrypt(password);
        RxHttpManager.getApplyWithdrawal(strPassWord,
                amountReceived.UsdAmount,
                paymentType,
                imgUrl,
                amountReceived.UsdtActualQuantity,
                addressDataBean == null ? "" : addressDataBean.Address,
                addressDataBean == null ? "" : addressDataBean.Name,
                amountReceived.UsdUsdtExchangeRate,//    美元兑USDT汇率
                activityAdvanceGiftUsdAmount,
                VerificationCode,
                new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                    @Override
                    public void onSuccess(BooleanResult result) {
                        dismissLoadingDialog();
                        // The success dialog appears only for a non-null result whose data is
                        // true. Otherwise, the loading dialog just closes.
                        if (result != null && result.isData()) {
                            showWithdrawalSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        dismissLoadingDialog();
                        // Only MyNetException messages reach the user. Other failures are only
                        // printed.
                        if (exception instanceof MyNetException) {
                            showToast(exception.getMessage());
                        }
                        exception.printStackTrace();
                    }
                });

    }

    private XsjyNewDialog.OnDialogClickListener successListener = new XsjyNewDialog.OnDialogClickListener() {
        @Override
        public void onLeftClickListener(View v, Dialog dialog) {
            Intent intent = new Intent(WithdrawMoneyActivity.this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come back to the
            // top, with the activities above it removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            dialog.dismiss();
        }

        @Override
        public void onCenterClickListener(View v, Dialog dialog) {
        }

        @Override
        public void onRightClickListener(View v, Dialog dialog) {
            dialog.dismiss();
            // Opens the record list with argument 1. The dialog is dismissed first.
            RecordListActivity.startRecordActivity(WithdrawMoneyActivity.this, 1);
        }
    };

    private void showWithdrawalSuccess() {
        ShowDialogUtil.showBothBtnDialog(this,"您的取款申请已提交！只需要1-2个工作日，您就能收到款项啦！","返回“我的”页面" ,"前往查看", successListener);
    }

    /**
     * 处理以Uri形式返回的相册图片
     *
     * @param uri
     */
    public void takeSuccessForQ(Uri uri) {
        // Builds a TImage from the Uri path and sets both the compress path and the original Uri
        // to the same Uri, so preview and upload both use the picked file.
        image = TImage.of(uri.getPath(), TImage.FromType.OTHER);
        image.setCompressPath(uri);
        image.setOriginalUri(uri);
        if (image == null) {
            ivPic.setVisibility(View.GONE);
            ivPic.setImageDrawable(null);
        } else {
            RequestOptions options = new RequestOptions().centerCrop();
            // The preview loads the File resolved from the Uri, the same way takeSuccess does.
            Glide.with(mContext).load(FileUtil.uri2File(this, image.getOriginalUri())).apply(options).into(ivPic);
            ivPic.setVisibility(View.VISIBLE);
            uploadQRCodeFile();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto's result path. A null image clears the preview. Otherwise, it follows the same
        // preview-then-upload steps as takeSuccessForQ.
        image = result.getImage();
        if (image == null) {
            ivPic.setVisibility(View.GONE);
            ivPic.setImageDrawable(null);
        } else {
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(mContext).load(FileUtil.uri2File(this, image.getOriginalUri())).apply(options).into(ivPic);
            ivPic.setVisibility(View.VISIBLE);
            uploadQRCodeFile();
        }
    }
    @Override
    public void takeFail(TResult result, String msg) {
        // A failure is only logged, so the previous image and imgUrl are kept.
        HsLogUtil.e("test", "msg ---" + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a permission request is pending. Storing the call here lets
        // onRequestPermissionsResult pass it back to PermissionManager.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限申请结果
        showToSettingPageDialog(permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void showToSettingPageDialog(String[] permissions, int[] grantResults) {
        // At most one prompt is shown. The first denied permission for which no rationale should
        // be shown (which follows "don't ask again") and which is storage or camera triggers its
        // dialog and returns. For example, with both camera and storage permanently denied, the
        // camera prompt wins if camera comes first in the array.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showToSettingPageDialog("我们没有您的存储访问权限，是否需要前往设置页面?", "提示", "不需要", "需要");
                        return;
                    }
                    if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                        showToSettingPageDialog("我们没有您的相机访问权限，是否需要前往设置页面?", "提示", "不需要", "需要");
                        return;
                    }
                }
            }
        }
    }
}
