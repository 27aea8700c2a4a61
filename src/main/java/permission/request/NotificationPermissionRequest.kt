/*
 * Handles the notification permission step of a permission request chain. The step finishes at
 * once if it was not asked for or if notifications are already enabled. Otherwise it passes
 * POST_NOTIFICATIONS to whichever explain-reason callback is set, preferring the one that takes
 * the extra parameter.
 */
package permission.request

import permissionx.core.PermissionUtil

class NotificationPermissionRequest(permissionBuilder: PermissionBuilder): PermissionRequest(permissionBuilder) {

    override fun request() {
        if (pb.shouldRequestNotificationPermission()) {
            if (PermissionUtil.areNotificationsEnabled(pb.activity)) {
                finish()
            } else if (pb.explainReasonCallback != null || pb.explainReasonCallbackWithBeforeParam != null) {
                val permissionsToExplain = mutableListOf("android.permission.POST_NOTIFICATIONS")
                if (pb.explainReasonCallbackWithBeforeParam != null) {
                    pb.explainReasonCallbackWithBeforeParam!!.onExplainReason(explainScope, permissionsToExplain, true)
                } else {
                    pb.explainReasonCallback!!.onExplainReason(explainScope, permissionsToExplain)
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * The list passed in is ignored; the builder is asked directly to request notification
     * permission for this step.
     */
    override fun requestAgain(permissions: List<String>) {
        pb.requestNotificationPermissionNow(this)
    }
}
