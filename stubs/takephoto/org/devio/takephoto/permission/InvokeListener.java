// Stands in for TakePhoto's org.devio.takephoto.permission.InvokeListener (not served).
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

/**
 * Asked before each call on the TakePhoto proxy; the call goes on unless the answer is WAIT.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
