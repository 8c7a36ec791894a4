// Stands in for TakePhoto's org.devio.takephoto.app.TakePhotoImpl (the app's customised, Uri-based build;
// not served). Gallery and camera go through the system's intents; the result's TImage carries the picked
// Uri as both original and compress path. Compression settings are kept but no compression is done.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * A request code other than the two set here is ignored, and any result but OK reports takeCancel;
 * a camera result reads back the Uri stored before the intent, so onCreate must restore it when
 * the host is recreated.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK_FROM_GALLERY = 1001;
    private static final int RC_PICK_FROM_CAPTURE = 1002;
    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The camera may outlive the host; the target Uri comes back with the saved state.
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
    }

    @Override
    public void onPickFromGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            contextWrap.startActivityForResult(pick, RC_PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            // No gallery app: any app that can hand back an image will do.
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            getContent.addCategory(Intent.CATEGORY_OPENABLE);
            contextWrap.startActivityForResult(getContent, RC_PICK_FROM_GALLERY);
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, toSharedUri(contextWrap.getActivity(), outPutUri));
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        contextWrap.startActivityForResult(capture, RC_PICK_FROM_CAPTURE);
    }

    /**
     * A file Uri may not leave the app, so the camera gets it through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    private static Uri toSharedUri(Context context, Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            return uri;
        }
        File file = new File(uri.getPath());
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // Only stored: the library corrects a captured photo's rotation when the options ask for
        // it, but this stub hands the camera's Uri back unchanged.
        this.takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            if (outPutUri == null) {
                listener.takeFail(TResult.of(), "no photo was taken");
                return;
            }
            listener.takeSuccess(TResult.of(toImage(outPutUri, TImage.FromType.CAMERA)));
        } else {
            Uri picked = data == null ? null : data.getData();
            if (picked == null) {
                listener.takeFail(TResult.of(), "no picture was picked");
                return;
            }
            listener.takeSuccess(TResult.of(toImage(picked, TImage.FromType.OTHER)));
        }
    }

    private static TImage toImage(Uri uri, TImage.FromType fromType) {
        TImage image = TImage.of(uri.getPath(), fromType);
        image.setOriginalUri(uri);
        image.setCompressPath(uri);
        return image;
    }
}
