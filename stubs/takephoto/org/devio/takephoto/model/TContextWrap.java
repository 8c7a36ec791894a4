// Stands in for TakePhoto's org.devio.takephoto.model.TContextWrap (not served): the host, an activity or a
// fragment, so that results and permission answers come back to the host that asked.
package org.devio.takephoto.model;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Intents and permission requests go through the fragment when one was given, else through the
 * activity; getActivity uses requireActivity, which throws for a detached fragment.
 */
public class TContextWrap {
    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(null, fragment);
    }

    public Activity getActivity() {
        return fragment != null ? fragment.requireActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
