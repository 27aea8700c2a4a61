/*
 * Unbinds the device and emits the success flag and server message as UnbindDeviceResult.
 */
package app.viewmodel

import app.ui.state.MiscUiState

suspend fun DeviceViewModel.unbindDevice(deviceId: String) {
    val result = repository.unbindDevice(deviceId)
    sendShareFlow(MiscUiState.UnbindDeviceResult(result.isSuccess(), result.msg))
}
