/*
 * Asks the user for screen-capture consent and hands the result to
 * MediaProjectionForegroundService. requestScreenCapture opens the system consent screen for a
 * result. The calling activity must pass the returned resultCode and data to
 * handlePermissionResult, which starts the service in the foreground with a start action.
 * stopMediaProjectionService sends a stop action to the same service.
 */
package app.webbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager

import com.valmevio.notes.service.MediaProjectionForegroundService

/**
 * 屏幕录制请求工具类
 */
class MediaProjectionHelper(private val context: Context) {

    // 系统服务
    private val mediaProjectionManager: MediaProjectionManager =
        context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

    /**
     * 处理用户授权结果（仅做前置逻辑，后续交给Service）
     * @param resultCode 授权结果码
     * @param data 屏幕录制Intent
     * @return 是否授权成功
     */
    fun handlePermissionResult(resultCode: Int, data: Intent?): Boolean {
        // Only RESULT_OK with non-null data counts as consent. Anything else returns false and
        // starts no service.
        return if (resultCode == Activity.RESULT_OK && data != null) {
            // 通知Service启动屏幕录制逻辑
            val serviceIntent = Intent(context, MediaProjectionForegroundService::class.java).apply {
                // The action and extra keys are plain strings that the service has to read under
                // the same names.
                action = "START_MEDIA_PROJECTION"
                putExtra("EXTRA_RESULT_CODE", resultCode)
                putExtra("EXTRA_RESULT_DATA", data)
            }
            // startForegroundService is an API 26 call, and it obliges the started service to
            // promote itself to the foreground promptly.
            context.startForegroundService(serviceIntent)
            true
        } else {
            false
        }
    }

    /**
     * 发起屏幕录制权限请求
     * @param activity 发起请求的Activity（需传递）
     * @param requestCode 请求码（Activity内定义）
     */
    fun requestScreenCapture(activity: Activity, requestCode: Int) {
        // 创建屏幕录制请求Intent
        val intent = mediaProjectionManager.createScreenCaptureIntent()
        // The outcome arrives in the activity's onActivityResult under requestCode, and from there
        // it goes to handlePermissionResult.
        activity.startActivityForResult(intent, requestCode)
    }


    /**
     * 停止屏幕录制服务
     */
    fun stopMediaProjectionService() {
        val serviceIntent = Intent(context, MediaProjectionForegroundService::class.java).apply {
            action = "STOP_MEDIA_PROJECTION"
        }
        // The stop request is delivered with plain startService as an action for the service to
        // handle.
        context.startService(serviceIntent)
    }
}
