/*
 * Downloads the share image into the app cache, keeps its path in imagePath and emits a successful
 * LoadImage; any exception emits a failed LoadImage with an empty path instead.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.ImageState
import app.webbridge.AppLog
import com.valmevio.notes.base.MyApplication
import kotlinx.coroutines.launch

fun LocalTextViewModel.loadShareImage() {
    viewModelScope.launch {
        try {
            val path = repository.downloadShareImageToCache(MyApplication.getInstance())
            imagePath = path
            sendShareFlow(ImageState.LoadImage(true, path))
            AppLog.e(TAG, "loadShareImage-path:$path")
        } catch (e: Exception) {
            AppLog.e(TAG, "loadShareImage-error:${e.message}")
            sendShareFlow(ImageState.LoadImage(false, ""))
        }
    }
}
