/*
 * Fetches the template list for the home screen and logs whether the request succeeded. No state
 * is emitted to the UI.
 */
package app.viewmodel

import app.webbridge.AppLog

class HomeTemplateListCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.notesRepository.getTemplateList()
        AppLog.info(viewModel.TAG, "getTemplateList result:${result.isSuccess()}")
        result.isSuccess()
    }
}
