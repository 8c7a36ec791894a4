/*
 * Feedback form page inside a pager: the user picks a feedback type fetched from the server, an
 * optional time, up to three photos and, as a guest only, a phone number, then submits. The images
 * list is the shared state for the photo grid. It always ends with the addMoreImage placeholder
 * cell while fewer than three photos are picked, and is changed by takeSuccess, the delete handler
 * and clearAllData. Submission chains an image upload into the feedback request with RxJava. On
 * success the form is reset and a dialog is shown. Camera and gallery results come back through
 * getTakePhoto, the forwarded lifecycle callbacks and the permission callbacks.
 */
package com.stone.secure.module.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.dialog.FeedbackSuccessDialog;
import com.stone.secure.module.dialog.PhotoDialog;
import com.stone.secure.module.feedback.adapter.SelectImageAdapter;
import com.stone.secure.module.order.SelectDialog;
import com.stone.secure.module.trade.dialog.MessageDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.FeedbackTypeResult;
import com.stone.secure.net.rxnet.result.FeedbakcTypeInfoResult;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.UploadFileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class FeedbackFragment extends ViewPagerBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Grid size cap: takeSuccess adds the placeholder back only while the list holds fewer than
     * this many entries.
     */
    private static final int MAX_PHOTO_NUMBER = 3;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private SelectImageAdapter adapter;
    private TImage addMoreImage;
    /**
     * Marker path that tells the placeholder cell apart from real photos; the grid code itself
     * compares by identity with addMoreImage.
     */
    public final static String ADDMORE_URL = "addmore";
    private ArrayList<TImage> images = new ArrayList<>();
    private PhotoDialog dialog;

    /**
     * Server ID of the chosen feedback type; 0 means none chosen, and submitFeedback refuses to
     * send in that case.
     */
    private int type = 0;
    /**
     * Chosen time as "yyyy-MM-dd HH:mm:ss", or empty if none was picked; it is sent as is.
     */
    private String time = "";

    /**
     * Cached server response; its result list is indexed in step with typeList, so a picker index
     * selects both the name and the ID.
     */
    private FeedbackTypeResult feedbackTypeResult;
    private ArrayList<String> typeList = new ArrayList<>();

    public static FeedbackFragment newInstance() {

        Bundle args = new Bundle();

        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Only guests see and fill the phone row; for logged-in users it stays hidden and empty,
        // which passes validation.
        if (!LoginState.instance().isGuest()){
            ll_phone.setVisibility(View.GONE);
        }
        // The placeholder is created once and kept for the fragment's life, because the identity
        // checks in the click and delete handlers rely on this exact instance.
        addMoreImage = TImage.of(ADDMORE_URL, TImage.FromType.OTHER);
        images.clear();
        images.add(addMoreImage);
        recycleview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new SelectImageAdapter(images, getActivity());
        recycleview.setAdapter(adapter);

        dialog = new PhotoDialog(getActivity(), new PhotoDialog.OnPhotoDialogClickListener() {
            @Override
            public void onCameraClick() {
                // Each capture gets its own file, named by the current millisecond, under a temp
                // folder in the app's external pictures dir; the folder is created first so the
                // camera can write there.
                File file = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);

            }


            @Override
            public void onAlbumClick() {
                getTakePhoto().onPickFromGallery();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder opens the camera/album chooser. Every other cell is a photo.
                // Because the placeholder is only ever appended last, the tapped position is also
                // that photo's index in getImageList.
                if (images.get(position) == addMoreImage) {
                    if (dialog != null) {
                        dialog.show();
                    }
                    return;
                }

                Intent intent = new Intent(getActivity(), PhotoSelectActivity.class);
                intent.putExtra("imageList", getImageList());
                intent.putExtra("type", 0);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.img_delect:
                        // After a delete the placeholder is appended again if it was missing.
                        // Deleting one of three photos gives two photos plus the add cell.
                        images.remove(position);
                        if (!images.contains(addMoreImage)) {
                            images.add(addMoreImage);
                        }
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.rl_type, R.id.rl_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitFeedback();
                break;

            case R.id.rl_type:
                // Types are fetched only on the first tap; after that the cached response and
                // typeList are reused without a request.
                if (feedbackTypeResult == null) {
                    getFeedbackType();
                } else {
                    showTypeDialog();
                }

                break;

            case R.id.rl_time:
                showTimeSelectedDialog();
                break;
        }
    }

    private void showTimeSelectedDialog() {
        new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tv_time.setText(simpleDateFormat.format(date));
                time = simpleDateFormat.format(date);
            }
        }).setType(new boolean[]{false, true, true, true, true, true}).isCenterLabel(false)
                .setDate(Calendar.getInstance())
                .build().show();
    }

    /**
     * Builds the compressed-image URIs in grid order and skips the placeholder; these URIs feed
     * both the preview screen and the upload.
     */
    private ArrayList<Uri> getImageList() {
        ArrayList<Uri> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) == addMoreImage) continue;
            list.add(images.get(i).getCompressPath());
        }
        return list;
    }

    private void getFeedbackType() {
        showLoadingDialog("请求中...");
        RxHttpManager.getFeedbackType(new CustomObjCallback<FeedbackTypeResult>(FeedbackTypeResult.class) {
            @Override
            public void onSuccess(FeedbackTypeResult result) {
                dismissLoadingDialog();
                feedbackTypeResult = result;
                typeList.clear();
                for (int i = 0; i < result.getResult().size(); i++) {
                    // In approval mode only the first server entry is listed, so index 0 still
                    // lines up with the first item of feedbackTypeResult.
                    if (CompileManger.getInstance().isApprovalMode()) {
                        if (i == 0) {
                            typeList.add(((FeedbakcTypeInfoResult) result.getResult().get(i)).getName());
                        }
                    } else {
                        typeList.add(((FeedbakcTypeInfoResult) result.getResult().get(i)).getName());
                    }
                }
                showTypeDialog();
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                showToast("反馈类型网络请求失败,请稍后再试");
            }
        });
    }

    private void showTypeDialog() {
        SelectDialog dialog = new SelectDialog(getActivity());
        dialog.setItems(typeList);
        dialog.setTitle("选择类型");
        dialog.setOnConfirm(new SelectDialog.OnConfirm() {
            @Override
            public void onConfirm() {
                tv_type.setText(typeList.get(dialog.getCurrentIndex()));
                // The same index reads the ID from the cached response, which is why typeList must
                // stay aligned with it.
                type = ((FeedbakcTypeInfoResult) feedbackTypeResult.getResult().get(dialog.getCurrentIndex())).getID();
            }
        });
        dialog.show();
    }

    /**
     * Returns the form to its first state, placeholder-only grid included. The cached type list is
     * kept, so the next pick needs no request.
     */
    private void clearAllData() {
        type = 0;
        tv_type.setText("请选择");
        tv_time.setText("请选择");
        time = "";
        et_feedback.setText("");
        et_phone.setText("");
        images.clear();
        images.add(addMoreImage);
        adapter.notifyDataSetChanged();
    }

    private void submitFeedback() {
        if (type == 0) {
            showToast("请选择反馈类型");
            return;
        }

        if (StringUtil.isEmpty(et_feedback.getText().toString().trim())) {
            showToast("请输入问题");
            return;
        }

        // The phone is optional: an empty field passes, and a non-empty one must match
        // RegexUtils.isMobileExact.
        if (!StringUtil.isEmpty(et_phone.getText().toString().trim())&&!RegexUtils.isMobileExact(et_phone.getText().toString().trim())){
            showToast("请输入正确的手机号码");
            return;
        }


        //图片上传
        showLoadingDialog("上传中...");
        // fromArray emits the whole list as one item. With no photos the chain goes on with an
        // empty string instead of uploading. Otherwise each string the upload emits triggers one
        // feedback request, passed as its last argument.
        Observable.fromArray(getImageList()).flatMap(new Function<List<Uri>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(List<Uri> list) throws Exception {
                if (list == null || list.size() == 0) {
                    return Observable.just("");
                } else {
                    return UploadFileUtil.getInstance().uploadImageList(getActivity(), list);
                }
            }
        }).flatMap(new Function<String, ObservableSource<BooleanResult>>() {
            @Override
            public ObservableSource<BooleanResult> apply(String s) throws Exception {
                // The form fields are read here, when the request is built after the upload, not
                // when submit was tapped.
                return RxHttpManager.feedback(type + "", et_feedback.getText().toString().trim(), et_phone.getText().toString().trim(), time, s);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BooleanResult>() {
                    @Override
                    public void accept(BooleanResult booleanResult) throws Exception {
                        // The form is reset before the dialog appears. Whichever button is
                        // pressed, a return to this page shows a blank form.
                        clearAllData();
                        dismissLoadingDialog();
                        FeedbackSuccessDialog dialog = new FeedbackSuccessDialog(getActivity());
                        dialog.setLisenter(new MessageDialog.OnDialogClickLisenter() {
                            @Override
                            public void clickOk() {
                                getActivity().finish();

                            }

                            @Override
                            public void clickCancle() {
                                ((FeedbackActivity) getActivity()).setTab(1);
                            }
                        });
                        dialog.show();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feedback;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The placeholder is taken out before new images are appended so it stays last. It is put
        // back only while the count is under MAX_PHOTO_NUMBER: two photos give three cells with
        // the add cell, three photos give none.
        images.remove(addMoreImage);
        images.addAll(result.getImages());
        if (images.size() < MAX_PHOTO_NUMBER)
            images.add(addMoreImage);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        HsLogUtil.e("test", "msg ---" + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created here, on the first call, and given the saved state
        // before the base class runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes a pick call that was held back while permission was pending, using the
        // invokeParam saved in invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Only a call that is waiting for permission is stored, so onRequestPermissionsResult
            // can replay it once the user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The instance is built once through the permission proxy, so its calls pass through
            // invoke first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }


        // The compression limit is 400 * 1024 = 409600. This config and the image-correction
        // option are set again on every call, not only when the instance is first created.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(400 * 1024)
                .create();


        TakePhotoOptions options = new TakePhotoOptions.Builder().create();
        options.setCorrectImage(true);

        takePhoto.onEnableCompress(config, true);
        takePhoto.setTakePhotoOptions(options);
        return takePhoto;
    }


}
