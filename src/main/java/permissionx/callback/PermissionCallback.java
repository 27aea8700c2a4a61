/*
 * Callback with one method for a granted result and one for a denied result.
 */
package permissionx.callback;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
