/*
 * Handles the share screen's intents for one image. Loading always runs on IO. Saving to the
 * gallery and sharing need imagePath to be non-empty. Without it they emit a failure event at once
 * and launch nothing. handleUiIntent never assigns imagePath, so save and share can succeed only
 * after other code has set it.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.ShareIntent
import app.repository.HealthReportShareRepository
import app.ui.state.ImageState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 分享设置ViewModel
 */
class LocalTextViewModel : BaseViewModel() {
    /**
     * Shared mutable path read by the save and share branches.
     */
    var imagePath: String? = null
    // 数据仓库
    val repository = HealthReportShareRepository()
    override fun initUiState(): IUiState {
        return ImageState.Idle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is ShareIntent.LoadShareImage -> {
                // Loading the image does not depend on imagePath.
                viewModelScope.launch(Dispatchers.IO) {
                    loadShareImage()
                }
            }

            is ShareIntent.SaveImageToGallery -> {
                // Copying the property into a local lets the non-null smart cast hold. It also
                // fixes the path the coroutine uses, even if the property changes later.
                val imagePath = imagePath
                if (!imagePath.isNullOrEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        saveToGalleryCoroutine(imagePath)
                    }
                } else {
                    // Null and empty paths both fail here, on the calling thread.
                    sendShareFlow(ImageState.SaveImageToGallery(false))
                }
            }

            is ShareIntent.ShareImage -> {
                val imagePath = imagePath
                if (!imagePath.isNullOrEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // The task gets this view model and the captured path, and run is called
                        // inside the IO coroutine.
                        ShareImageTask(this@LocalTextViewModel, imagePath).run()
                    }
                } else {
                    // The failure event carries an empty string as its second argument.
                    sendShareFlow(ImageState.ShareImage(false, ""))
                }
            }
        }
    }
}
