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
     * Save and share need this to be non-empty. When it is null or empty, they report failure at
     * once.
     */
    var keyword: String? = null
    // 数据仓库
    val repository = HealthReportShareRepository()
    override fun initUiState(): IUiState {
        return ImageState.Idle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is ShareIntent.LoadShareImage -> {
                // Loading the image does not depend on keyword.
                viewModelScope.launch(Dispatchers.IO) {
                    loadShareImage()
                }
            }

            is ShareIntent.SaveImageToGallery -> {
                // A local copy makes sure the value checked is the value passed to the coroutine,
                // even if the field changes later.
                val keyword = keyword
                if (!keyword.isNullOrEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        saveToGalleryCoroutine(keyword)
                    }
                } else {
                    // The failure is sent right away, without launching any IO work.
                    sendShareFlow(ImageState.SaveImageToGallery(false))
                }
            }

            is ShareIntent.ShareImage -> {
                val keyword = keyword
                if (!keyword.isNullOrEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        ShareImageTask(this@LocalTextViewModel, keyword).run()
                    }
                } else {
                    // Failure is reported with an empty second argument.
                    sendShareFlow(ImageState.ShareImage(false, ""))
                }
            }
        }
    }
}
