/*
 * Checks and requests runtime permissions for audio recording, Bluetooth and gallery access, using
 * the platform APIs plus the XXPermissions and PermissionX libraries. A permission counts as
 * permanently denied only if onPermissionResult has first stored a "requested_" flag for it in
 * MMKV. isPermissionPermanentlyDenied then reads that flag. Gallery checks collect the permissions
 * granted for the running SDK level into a list, then pass that list to an overload that applies
 * the rule for that level.
 */
package app.webbridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valmevio.notes.util.MMKVUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX


object PermissionHelper {

    /**
     * The activity must be non-null, because the !! operator throws if it is null.
     */
    @JvmStatic
    fun checkAudioRecordPermission(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(activity!!, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only when all three Bluetooth permissions (scan, connect, advertise) are
     * granted together.
     */
    fun hasBluetooth(context: Context): Boolean {
        val list: MutableList<String> = ArrayList()
        list.add(Manifest.permission.BLUETOOTH_SCAN)
        list.add(Manifest.permission.BLUETOOTH_CONNECT)
        list.add(Manifest.permission.BLUETOOTH_ADVERTISE)
        return XXPermissions.isGranted(context, list)
    }

    fun requestBluetoothPermission(activity: FragmentActivity, requestCallback: OnPermissionCallback) {
        // Requests the same three Bluetooth permissions that hasBluetooth checks, and passes the
        // outcome to requestCallback.
        XXPermissions.with(activity).permission(Manifest.permission.BLUETOOTH_SCAN).permission(Manifest.permission.BLUETOOTH_CONNECT).permission(Manifest.permission.BLUETOOTH_ADVERTISE).request(requestCallback)
    }

    fun onPermissionResult(permission: String, isRationaleShown: Boolean) {
        // Stores that this permission has been asked for at least once. Without this flag,
        // isPermissionPermanentlyDenied always returns false.
        MMKVUtil.put("requested_$permission", true)
    }

    /**
     * Returns true only when the permission was requested before, is currently denied, and the
     * system would not show a rationale. If no rationale is shown after a prior request, the user
     * has chosen not to be asked again.
     */
    fun isPermissionPermanentlyDenied(activity: Activity, permission: String): Boolean {
        val denied = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        // 是否曾经请求过该权限
        val requested = MMKVUtil.mmkv.decodeBool("requested_$permission", false)
        if (!requested || !denied || showRationale) {
            return false
        }
        return true
    }

    fun isPermissionPermanentlyGranted(activity: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Collects the granted permissions that matter for the running SDK level. Camera is checked on
     * every level. On 34 and above, the check adds images, video and user-selected visual media.
     * On 33, it adds images only. Below 33, it adds write external storage.
     */
    fun hasGalleryPermissions(context: Context): Boolean {
        val granted: MutableList<String> = ArrayList()
        if (PermissionX.isGranted(context, Manifest.permission.CAMERA)) {
            granted.add(Manifest.permission.CAMERA)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                granted.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
            if (PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_VIDEO)) {
                granted.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            if (PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                granted.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                granted.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
        } else if (PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            granted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return hasGalleryPermissions(granted)
    }

    /**
     * Camera is always required. On 34 and above, it must be paired with either user-selected
     * media or full image access. On 33, it must be paired with image access. On older levels, it
     * must be paired with external storage write access.
     */
    fun hasGalleryPermissions(grantedList: List<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (grantedList.contains(Manifest.permission.CAMERA) && (grantedList.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) || grantedList.contains(Manifest.permission.READ_MEDIA_IMAGES))) {
                return true
            }
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (grantedList.contains(Manifest.permission.CAMERA) && grantedList.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                return true
            }
            return false
        }
        if (grantedList.contains(Manifest.permission.CAMERA) && grantedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true
        }
        return false
    }
}
