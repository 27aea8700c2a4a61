/*
 * Handles the modify-system-settings step of a permission chain. When the step is requested and
 * the target SDK is M or higher, it checks Settings.System.canWrite. If writing is not allowed and
 * an explain-reason callback exists, WRITE_SETTINGS is passed to that callback, preferring the one
 * with the extra parameter. Without a callback, the step just finishes.
 */
package permission.request

import android.Manifest
import android.os.Build
import android.provider.Settings

class WriteSettingsPermissionRequest(permissionBuilder: PermissionBuilder): PermissionRequest(permissionBuilder) {

    override fun request() {
        if (pb.shouldRequestWriteSettingsPermission()) {
            if (pb.targetSdkVersion >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(pb.activity)) {
                    finish()
                } else {
                    if (pb.explainReasonCallback != null || pb.explainReasonCallbackWithBeforeParam != null) {
                        val permissionsToExplain = mutableListOf(Manifest.permission.WRITE_SETTINGS)
                        if (pb.explainReasonCallbackWithBeforeParam != null) {
                            pb.explainReasonCallbackWithBeforeParam!!.onExplainReason(explainScope, permissionsToExplain, true)
                        } else {
                            pb.explainReasonCallback!!.onExplainReason(explainScope, permissionsToExplain)
                        }
                    } else {
                        finish()
                    }
                }
            } else {
                // Below M the permission is counted as granted and removed from the special set,
                // so later steps do not ask for it.
                pb.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
                pb.specialPermissions.remove(Manifest.permission.WRITE_SETTINGS)
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * The list passed in is not used; the builder restarts the write-settings request for this
     * step.
     */
    override fun requestAgain(permissions: List<String>) {
        pb.requestWriteSettingsPermissionNow(this)
    }
}
