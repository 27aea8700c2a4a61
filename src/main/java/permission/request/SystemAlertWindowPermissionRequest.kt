/*
 * Handles the draw-over-other-apps step of a permission chain. When the step is requested and the
 * target SDK is M or higher, it checks Settings.canDrawOverlays. If overlays are not allowed and
 * an explain-reason callback exists, SYSTEM_ALERT_WINDOW is passed to that callback, preferring
 * the one with the extra parameter. Without a callback, the step just finishes.
 */
package permission.request

import android.Manifest
import android.os.Build
import android.provider.Settings

class SystemAlertWindowPermissionRequest(permissionBuilder: PermissionBuilder): PermissionRequest(permissionBuilder) {

    override fun request() {
        if (pb.shouldRequestSystemAlertWindowPermission()) {
            if (pb.targetSdkVersion >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(pb.activity)) {
                    finish()
                } else {
                    if (pb.explainReasonCallback != null || pb.explainReasonCallbackWithBeforeParam != null) {
                        val permissionsToExplain = mutableListOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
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
                // Below M the permission is recorded as granted and removed from the special set
                // before the chain moves on.
                pb.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
                pb.specialPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Ignores the given list and has the builder run the overlay permission request again for this
     * step.
     */
    override fun requestAgain(permissions: List<String>) {
        pb.requestSystemAlertWindowPermissionNow(this)
    }
}
