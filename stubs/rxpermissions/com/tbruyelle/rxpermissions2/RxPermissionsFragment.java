// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2, not served): a headless fragment that
// asks through the activity and answers the waiting emitter from the result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    /**
     * Request codes must fit in the lower 16 bits, so they count up from 42 and wrap.
     */
    private static final int FIRST_REQUEST_CODE = 42;

    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= 0xffff ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result means the request was cancelled, which counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
