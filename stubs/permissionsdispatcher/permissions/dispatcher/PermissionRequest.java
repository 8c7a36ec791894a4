// Stands in for PermissionsDispatcher's permissions.dispatcher.PermissionRequest (runtime not served).
package permissions.dispatcher;

/**
 * Handed to a rationale callback: proceed asks the system, cancel gives up.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
