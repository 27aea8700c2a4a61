/*
 * Emits a successful ShareImage event that carries the given path, then logs it. If emitting
 * throws, a failure event with an empty path is sent instead.
 */
package app.viewmodel

import app.ui.state.ImageState
import app.webbridge.AppLog

class ShareImageTask internal constructor(
    private val viewModel: LocalTextViewModel,
    private val path: String
) {
    fun run() {
        try {
            viewModel.sendShareFlow(
                ImageState.ShareImage(true, path)
            )
            AppLog.error(viewModel.tag, "shareImage-path:$path")
        } catch (e: Exception) {
            AppLog.error(viewModel.tag, "shareImage-error:${e.message}")
            viewModel.sendShareFlow(ImageState.ShareImage(false, ""))
        }
    }
}
