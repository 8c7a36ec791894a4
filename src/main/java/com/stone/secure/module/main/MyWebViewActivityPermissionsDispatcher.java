/*
 * Gates two MyWebViewActivity actions, one needing the camera and one needing external storage
 * read and write, behind Android runtime permission checks. Each ...WithPermissionCheck method
 * runs the activity's action at once when every permission in its group is already held. Otherwise
 * it asks the system and tags the request with that group's request code. The activity must
 * forward its onRequestPermissionsResult here so the code can be matched back to the same group
 * and its action retried or its denial reported.
 */
package com.stone.secure.module.main;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyWebViewActivityPermissionsDispatcher {
    /**
     * Request codes 1 and 2 are the only link between a request and its result callback, so they
     * must stay distinct from each other and from any other code the activity uses.
     */
    private static final int REQUEST_REQUESTCAMERAPERMISSION = 1;
    private static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[] {"android.permission.CAMERA"};
    private static final int REQUEST_REQUESTEXTERNALPERMISSION = 2;
    private static final String[] PERMISSION_REQUESTEXTERNALPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private MyWebViewActivityPermissionsDispatcher() {
    }

    static void requestCameraPermissionWithPermissionCheck(MyWebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    static void requestExternalPermissionWithPermissionCheck(MyWebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTEXTERNALPERMISSION)) {
            target.requestExternalPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTEXTERNALPERMISSION, REQUEST_REQUESTEXTERNALPERMISSION);
        }
    }

    /**
     * Codes other than these two fall to the default branch and are ignored, so results for
     * unrelated requests can pass through this method.
     */
    static void onRequestPermissionsResult(MyWebViewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSION:
                // verifyPermissions needs every entry in grantResults to be granted, so with
                // storage one denied permission out of the two counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermission();
                } else {
                    // After a denial, a false rationale flag is taken to mean the user chose not
                    // to be asked again. A true flag means a plain refusal that may be retried.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
                        target.onNeverAskAgainForContract();
                    } else {
                        target.requestCameraPermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESTEXTERNALPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestExternalPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTEXTERNALPERMISSION)) {
                        target.onNeverAskAgainForExternal();
                    } else {
                        target.requestExternalPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
