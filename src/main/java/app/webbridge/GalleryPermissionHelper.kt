package app.webbridge

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for the camera and gallery permissions the image picker needs. onGranted gets true when
 * the system dialog was shown first (callers wait a moment for it to close), false when the
 * permissions were already granted.
 */
object GalleryPermissionHelper {

    fun requestGalleryPermissions(activity: FragmentActivity, onGranted: (Boolean) -> Unit, onDenied: () -> Unit) {
        if (PermissionHelper.hasGalleryPermissions(activity)) {
            onGranted(false)
            return
        }
        val permissions = arrayListOf(Manifest.permission.CAMERA)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> permissions += listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> permissions += Manifest.permission.READ_MEDIA_IMAGES
            else -> permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        PermissionX.init(activity).permissions(permissions).request { _, grantedList, _ ->
            if (PermissionHelper.hasGalleryPermissions(grantedList)) onGranted(true) else onDenied()
        }
    }
}
