/*
 * Reports a file parse through the view model's share flow: status 2 goes out before the
 * repository call, then 4 on success, or -2 if the result is null or unsuccessful.
 */
package app.viewmodel

import app.ui.state.UploadState
import app.webbridge.AppLog

suspend fun ChatViewModel.parseFile(fileKey: String, filePath: String, token: String) {
    sendShareFlow(UploadState.ShowParseFile(2, filePath))
    val parseResult = repository.parseFile(fileKey, token)
    AppLog.i(TAG, "parseFile:$parseResult")
    if (parseResult != null && parseResult.isSuccess()) {
        sendShareFlow(UploadState.ShowParseFile(4, filePath))
    }else{
        sendShareFlow(UploadState.ShowParseFile(-2, filePath))
    }
}
