// Stands in for TakePhoto's org.devio.takephoto.app.TakePhoto (the app's customised, Uri-based build; not served).
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * Picks a picture from the gallery or the camera and hands it to a TakeResultListener. The host forwards
 * its onCreate, onSaveInstanceState and onActivityResult here.
 */
public interface TakePhoto {

    void onPickFromGallery();

    /**
     * The camera writes the photo to outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
