/*
 * Starts clearing the app cache with the application context; the result arrives later through
 * CacheClearCallback.
 */
package app.viewmodel

import app.webbridge.FileUtil
import com.valmevio.notes.base.MyApplication

suspend fun clearChatCacheCoroutine(viewModel: DeviceViewModel, startTime: Long) {
    val context = MyApplication.getInstance().applicationContext
    FileUtil.clearAppCache(context, CacheClearCallback(viewModel, startTime))
}
