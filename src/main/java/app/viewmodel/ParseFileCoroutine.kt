package app.viewmodel

import app.ui.state.UploadState
import app.webbridge.AppLog

suspend fun ChatViewModel.parseFile(filePath: String, fileId: String, mimeType: String) {
    sendShareFlow(UploadState.ShowParseFile(2, fileId))
    val parseResult = repository.parseFile(filePath, mimeType)
    AppLog.i(TAG, "parseFile:$parseResult")
    // A null result is treated the same as an unsuccessful one.
    if (parseResult != null && parseResult.isSuccess()) {
        sendShareFlow(UploadState.ShowParseFile(4, fileId))
    }else{
        sendShareFlow(UploadState.ShowParseFile(-2, fileId))
    }
}
