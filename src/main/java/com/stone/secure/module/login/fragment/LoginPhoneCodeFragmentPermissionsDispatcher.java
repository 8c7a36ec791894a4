/*
 * Handles the READ_SMS permission for LoginPhoneCodeFragment. If the permission is already held,
 * it calls requestContractPermissions. If a rationale should be shown, it hands a
 * PermissionRequest to showRationaleForContract. Otherwise it asks the system directly.
 * onRequestPermissionsResult then maps the grant results back to the granted or denied method.
 */
package com.stone.secure.module.login.fragment;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginPhoneCodeFragmentPermissionsDispatcher {

    /**
     * The same code is used for the request and when the result is matched, so the two must stay
     * equal.
     */
    private static final int REQUEST_REQUESTCONTRACTPERMISSIONS = 0;

    private static final String[] PERMISSION_REQUESTCONTRACTPERMISSIONS = new String[]{"android.permission.READ_SMS"};

    private LoginPhoneCodeFragmentPermissionsDispatcher() {
    }

    static void requestContractPermissionsWithPermissionCheck(LoginPhoneCodeFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQUESTCONTRACTPERMISSIONS)) {
            target.requestContractPermissions();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCONTRACTPERMISSIONS)) {
                target.showRationaleForContract(new LoginPhoneCodeFragmentRequestContractPermissionsPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_REQUESTCONTRACTPERMISSIONS, REQUEST_REQUESTCONTRACTPERMISSIONS);
            }
        }
    }

    /**
     * Results with any other request code are ignored. A grant means every entry in grantResults
     * was granted, as checked by verifyPermissions.
     */
    static void onRequestPermissionsResult(LoginPhoneCodeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCONTRACTPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestContractPermissions();
                } else {
                    target.requestContractPermissionsDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a pending rationale does not keep it alive. If it has been
     * collected, proceed and cancel do nothing.
     */
    private static final class LoginPhoneCodeFragmentRequestContractPermissionsPermissionRequest implements PermissionRequest {
        private final WeakReference<LoginPhoneCodeFragment> weakTarget;

        private LoginPhoneCodeFragmentRequestContractPermissionsPermissionRequest(LoginPhoneCodeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoginPhoneCodeFragment target = weakTarget.get();
            if (target == null) return;
            // Proceeding sends the real system request, and its answer comes back through
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_REQUESTCONTRACTPERMISSIONS, REQUEST_REQUESTCONTRACTPERMISSIONS);
        }

        @Override
        public void cancel() {
            LoginPhoneCodeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestContractPermissionsDenied();
        }
    }
}
