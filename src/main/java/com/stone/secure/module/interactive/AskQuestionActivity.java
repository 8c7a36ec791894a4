/*
 * Screen where the user types a question and attaches photos, then submits them together. Photos
 * come from the camera or gallery through TakePhoto and are added to the images list.
 * AskSelectImageAdapter shows that list in a grid, with one "add more" tile kept as the last entry
 * while the grid has room. On submit, each photo is uploaded through the UploadFileUtil singleton.
 * When the number of upload results reaches the number of photos, createAsk posts the text and
 * returned URLs; a successful reply broadcasts a CreateAskEvent and closes the screen.
 */
package com.stone.secure.module.interactive;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.CreateAskEvent;
import com.stone.secure.module.dialog.PhotoDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.feedback.PhotoSelectActivity;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.SendAskOrViewPointResult;
import com.stone.secure.net.rxnet.result.XAUploadImgResult;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;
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
import org.greenrobot.eventbus.EventBus;

public class AskQuestionActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Stored only when a TakePhoto call must wait for a permission answer, so
     * onRequestPermissionsResult can pass it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto; always reach it through that method, since the field stays
     * null until the first call.
     */
    private TakePhoto takePhoto;
    private PhotoDialog dialog;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Backing list shared with the adapter: the chosen photos, plus addMoreImage as the add tile.
     * Every change must be followed by notifyDataSetChanged so the grid matches.
     */
    private ArrayList<TImage> images = new ArrayList<>();
    private AskSelectImageAdapter adapter;
    /**
     * Column count of the grid, and the size at which the add tile is no longer re-added after a
     * pick.
     */
    private final int MAX_PHOTO_NUMBER = 3;
    /**
     * The adapter compares each item's original path with this value to decide whether to draw the
     * add tile.
     */
    public static final String ADDMORE_URL = "addmore";
    /**
     * Compared by identity (==) in the click handler and in getImageList, so only this exact
     * instance counts as the tile.
     */
    private TImage addMoreImage;
    public static final int RESULT_PHOTO_Q = 123;

    @BindView(R.id.line_tip)
    FrameLayout lineTip;
    @BindView(R.id.et_ask)
    EditText etAsk;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Bounds the text watcher uses to enable submit; for example, 120 typed characters show 500 -
     * 120 = 380 remaining.
     */
    public static final int MINNUM = 1;
    public static final int TOTOALNUM = 500;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_ask;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated only when SysUtil allows the service icon; returning true either
        // way still lets the menu be shown.
        if(SysUtil.isShowCustomServiceIcon()){
            getMenuInflater().inflate(R.menu.menu_server_black, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_server) {
            MyWebViewActivity.startOnlineCustomerService(this,Api.BaseDefaultApi.ONLINE_CUSTOMER_SERVICE_URL,"首页-联系客服");

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Seeds the list with the tile alone, so an empty grid still offers a way to add photos.
        addMoreImage = TImage.of(ADDMORE_URL, TImage.FromType.OTHER);
        images.clear();
        images.add(addMoreImage);

        dialog = new PhotoDialog(this, new PhotoDialog.OnPhotoDialogClickListener() {
            @Override
            public void onCameraClick() {
                try {
                    // With camera permission the capture starts at once; otherwise camera and
                    // storage permissions are requested with request code 0, and no capture starts
                    // on this tap.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The file is named by the current milliseconds, so each capture writes a
                        // new jpg under the DCIM system path.
                        File file = new File(FileUtil.Path.getSystemFilePath(mContext, Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
                        Uri imageUri = Uri.fromFile(file);
                        getTakePhoto().onPickFromCapture(imageUri);
                    } else {
                        String[] permissionArrays = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        ActivityCompat.requestPermissions(AskQuestionActivity.this, permissionArrays, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAlbumClick() {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    getTakePhoto().onPickFromGallery();
                } else {
                    String[] permissionArrays = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    ActivityCompat.requestPermissions(AskQuestionActivity.this, permissionArrays, 0);
                }
            }
        });
        // The grid has as many columns as MAX_PHOTO_NUMBER, so a full set of photos fits in one
        // row.
        recycleview.setLayoutManager(new GridLayoutManager(this, MAX_PHOTO_NUMBER));
        adapter = new AskSelectImageAdapter(images, this);
        recycleview.setAdapter(adapter);
        // Starts in the warning colour, showing the full 500 characters still available.
        tv_tip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_tip_color_warn));
        tv_tip.setText("您还可以输入" + TOTOALNUM + "个字符,请详细描述您的问题哦");
        initEvent();
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("主动提问");
        mTitle.setTextColor(0xFF000000);
        mToolBar.setNavigationIcon(R.drawable.ic_ask_back);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile opens the camera/album dialog. A photo opens the preview with the
                // tile-free Uri list; because the tile is always last, the tapped position is also
                // that photo's index in the list.
                if (images.get(position) == addMoreImage) {
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    Intent intent = new Intent(AskQuestionActivity.this, PhotoSelectActivity.class);
                    intent.putExtra("imageList", getImageList());
                    intent.putExtra("type", 0);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The tile is re-added at the end if a full grid had dropped it; for example,
                    // 3 photos with no tile, after one delete, become 2 photos plus the tile.
                    images.remove(position);
                    if (!images.contains(addMoreImage)) {
                        images.add(addMoreImage);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        etAsk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text shows the lineTip overlay and disables submit, whatever was typed
                // before.
                if (StringUtil.isEmpty(charSequence)) {
                    lineTip.setVisibility(View.VISIBLE);
                    btn_submit.setEnabled(false);
                    tv_tip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_tip_color_warn));
                    tv_tip.setText("您还可以输入" + TOTOALNUM + "个字符,请详细描述您的问题哦");
                } else {
                    lineTip.setVisibility(View.GONE);

                    // Remaining is 500 minus the length. At 510 characters this shows -10 with the
                    // "simplify" hint and disables submit; at 120 it shows 380 in grey and enables
                    // it.
                    if (charSequence.length() < MINNUM || charSequence.length() > TOTOALNUM) {
                        tv_tip.setText("您还可以输入" + (TOTOALNUM - charSequence.length()) + "个字符,请简化您的问题哦");
                        tv_tip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_tip_color_warn));
                        btn_submit.setEnabled(false);
                    } else {
                        tv_tip.setText("您还可以输入" + (TOTOALNUM - charSequence.length()) + "个字符");
                        tv_tip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_888888));
                        btn_submit.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    private void submit() {
        // This local list shadows the images field and holds only the photo Uris, without the
        // tile.
        List<Uri> images = getImageList();
        // With no photos, the question is posted directly with null URLs.
        if (SysUtil.isEmpty(images)) {
            createAsk(null, etAsk.getText().toString().trim());

        }
        // Filled by the asynchronous upload callbacks; it is also the counter that decides when to
        // post.
        List<XAUploadImgResult> results = new ArrayList<>();
        // Listeners are set on the UploadFileUtil singleton before any upload starts, so every
        // upload below reports to them.
        UploadFileUtil.getInstance().setOnUploadImgErrorListener(new UploadFileUtil.OnUploadImgErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showLongToast(AskQuestionActivity.this, "创建提问失败,请稍后再试!");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }).setOnUploadImgStartListener(new UploadFileUtil.OnUploadImgStartListener() {
            @Override
            public void onStart() {
                // Start may fire once per upload; this check keeps a single loading dialog on
                // screen.
                if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                    showLoadingDialog("数据发送中,请稍后");
                }

            }
        }).setOnUploadXAImgSuccessListener(new UploadFileUtil.OnUploadXAImgSuccessListener() {
            @Override
            public void onSuccess(XAUploadImgResult xaUploadImgResult) {
                results.add(xaUploadImgResult);
                // Posts once, when the result count reaches the photo count: with 3 photos, the
                // third success triggers createAsk. URLs follow the order in which the uploads
                // finished.
                if (results.size() == images.size()) {
                    createAsk(results, etAsk.getText().toString().trim());
                }

            }
        });

        // Starts one upload per photo Uri.
        for (int i = 0; i < images.size(); i++) {
            UploadFileUtil.getInstance().uploadXAImage(this, images.get(i));
        }
    }

    private void createAsk(List<XAUploadImgResult> results, String content) {
        // Stays null when there are no results; otherwise it holds one returned URL per result, in
        // list order.
        String[] urls = null;
        if (!SysUtil.isEmpty(results)) {
            urls = new String[results.size()];
            for (int i = 0; i < results.size(); i++) {
                urls[i] = results.get(i).getResult().getReturnUrl();
            }
        }
        // Integer.parseInt throws NumberFormatException before any request is sent if the stored
        // account is not an integer string.
        RxHttpManager.postCreateAsk(urls, content, Integer.parseInt(UserManager.instance().getAccount()), new XACommonObjCallback<SendAskOrViewPointResult>(SendAskOrViewPointResult.class) {

            @Override
            public void onFailure(Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showLongToast(AskQuestionActivity.this, "提问创建失败,请稍后再试!");
            }

            @Override
            public void onSuccess(SendAskOrViewPointResult sendAskOrViewPointResult) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // On success, CreateAskEvent(1) is posted to the EventBus subscribers, the
                // keyboard is hidden and the screen closes. A refusal shows the server's message
                // in a dialog and keeps the draft.
                if (sendAskOrViewPointResult.isSucceeded()) {
                    ToastUtils.showLongToast(AskQuestionActivity.this, "提问创建成功!");
                    EventBus.getDefault().post(new CreateAskEvent(1));
                    SysUtil.hideKeyboard(etAsk);
                    finish();
                } else {
                    showTheAskLimitDialog(sendAskOrViewPointResult.getMessage());
                }

            }
        });
    }

    private void showTheAskLimitDialog(String msg) {

        // Every button of the dialog only dismisses it; the screen and its draft stay as they
        // were.
        ShowDialogUtil.showCloseDaliog(this, msg, "返回", new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View v, Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Permission hook that TakePhoto calls through its proxy. On WAIT the call is kept so it
        // can be resumed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the returned Uri maps to a file whose path contains the app name, the image is added
        // directly by takeSuccessForQ. All other results, including a null intent or a null Uri,
        // go to TakePhoto.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                File file = FileUtil.uri2File(AskQuestionActivity.this, uri);
                if (file.getAbsolutePath() != null && file.getAbsolutePath().contains(getString(R.string.app_name))) {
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

    //处理存储和相机权限的申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The settings prompt runs first; then PermissionManager resolves the result against any
        // waiting invokeParam.
        showToSettingPageDialog(permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void showToSettingPageDialog(String[] permissions, int[] grantResults) {
        // Only a permanent denial (denied with no rationale to show) prompts, and the method
        // returns after the first matching permission, so at most one dialog appears.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before super.onCreate runs the rest of the activity
        // setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler so its calls pass through
        // invoke for permission checks. Compression (max 400 * 1024 = 409600 bytes) and image
        // correction are reapplied on every call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(400 * 1024)
                .create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        TakePhotoOptions options = builder.create();
        options.setCorrectImage(true);
        takePhoto.onEnableCompress(config, true);
        takePhoto.setTakePhotoOptions(options);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The tile is taken out, the new images are appended, and the tile is put back only if
        // under three; for example, 2 photos plus 1 new one leave 3 and no tile.
        images.remove(addMoreImage);
        images.addAll(result.getImages());
        if (images.size() < MAX_PHOTO_NUMBER) {
            images.add(addMoreImage);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is only logged; the grid is left unchanged.
        HsLogUtil.e("test", "msg ---" + msg);
    }

    @Override
    public void takeCancel() {
    }

    public void takeSuccessForQ(Uri uri) {
        // The Uri itself becomes the compress path, because getImageList and the adapter both read
        // the compress path.
        TImage image = TImage.of(uri.getPath(), TImage.FromType.OTHER);
        image.setCompressPath(uri);
        images.remove(addMoreImage);
        images.add(image);
        if (images.size() < MAX_PHOTO_NUMBER) {
            images.add(addMoreImage);
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList<Uri> getImageList() {
        ArrayList<Uri> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // The tile is skipped by identity, so the list holds exactly the photos, in grid
            // order.
            if (images.get(i) != addMoreImage) {
                list.add(images.get(i).getCompressPath());
            }

        }
        return list;
    }
}
