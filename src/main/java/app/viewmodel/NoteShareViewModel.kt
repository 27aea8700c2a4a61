package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.ImageIntent
import app.repository.NoteShareRepository
import app.ui.state.ImageUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles image and note intents. Each runs on Dispatchers.IO and reports through the share flow.
 */
class NoteShareViewModel : BaseViewModel() {
    private val repository = NoteShareRepository()

    override fun initUiState(): IUiState {
        return ImageUiState.Idle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is ImageIntent.DownloadImageIntent -> {
                val fileKey = intent.fileKey
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.downloadImage(fileKey)
                    // The download Result is forwarded whole, failures included.
                    sendShareFlow(ImageUiState.ShowDownloadImage(result))
                }
            }

            is ImageIntent.SaveImageToGalleryIntent -> {
                val fileKey = intent.fileKey
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.downloadImage(fileKey)
                    // Saving needs non-null bytes. A failed download passes on its own exception,
                    // or a generic one if it has none.
                    if (result.isSuccess && result.getOrNull() != null) {
                        // 保存图片到相册
                        val imageByteArray = result.getOrNull()
                        // Checked again because getOrNull() above does not smart-cast the value.
                        if (imageByteArray != null) {
                            val saveResult = repository.saveImageToGallery(imageByteArray, fileKey)
                            sendShareFlow(ImageUiState.ShowSaveImageToGallery(saveResult))
                        } else {
                            sendShareFlow(ImageUiState.ShowSaveImageToGallery(Result.failure(Exception("图片数据为空"))))
                        }
                    } else {
                        sendShareFlow(ImageUiState.ShowSaveImageToGallery(Result.failure(result.exceptionOrNull() ?: Exception("下载图片失败"))))
                    }
                }
            }

            is ImageIntent.GetNoteByIdIntent -> {
                val noteId = intent.id
                viewModelScope.launch(Dispatchers.IO) {
                    fetchNoteDetail(noteId)
                }
            }

            else -> {}
        }
    }
}
