/*
 * Queries the H5 zip version and publishes its data on the shared flow, but only in debug flavor
 * builds.
 */
package app.viewmodel

import app.ui.state.UiState2
import app.webbridge.AppLog
import app.webbridge.BuildEnv

internal class H5ZipVersionCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        AppLog.warn(viewModel.tag, "getH5ZipVersion-FLAVOR:paid64")
        if (BuildEnv.isDebugFlavor()){
            AppLog.warn(viewModel.tag, "getH5ZipVersion-FLAVOR:paid64---true")
        }else{
            // Non-debug builds return here without calling the repository or publishing anything.
            return
        }
        val response = viewModel.notesRepository.getH5ZipVersion()
        AppLog.warn(viewModel.tag, "getH5ZipVersion:$response")
        // A null response still publishes a state, carrying null data.
        viewModel.sendShareFlow(
            UiState2.ShowH5ZipVersion(
                response?.data
            )
        )

    }
}
