/*
 * Binds a bracelet through the view model's repository once its firmware and hardware revisions
 * are known, then posts a BindDeviceResult to the UI.
 */
package app.viewmodel

import app.ui.state.RecipientsUiState
import bracelet.sync.BraceletManager

class BindDeviceLambda(
    private val deviceMac: String,
    private val firmwareRevision: String,
    private val hardwareRevision: String,
    private val viewModel: ScanBindBraceletViewModel,
    private val deviceName: String
) {
    suspend operator fun invoke(
    ) {
        // With a MAC present but a revision missing, this call only asks BraceletManager for the
        // missing revision and posts nothing. Every other case, an empty MAC included, goes
        // straight to binding.
        if (deviceMac.isNotEmpty()&&(firmwareRevision.isNullOrEmpty() || hardwareRevision.isNullOrEmpty())) {
            if(firmwareRevision.isNullOrEmpty())BraceletManager.getCharFirmwareRevision()
            if(hardwareRevision.isNullOrEmpty())BraceletManager.getCharHwRvision()
        } else {
            val result = viewModel.repository.bindDevice(
                deviceMac = deviceMac,
                deviceName = deviceName,
                firmwareVersion = firmwareRevision,
                hardwareVersion = hardwareRevision
            )

            // isSuccess and msg come from the repository result, so failed binds reach the UI too.
            viewModel.sendShareFlow(RecipientsUiState.BindDeviceResult(
                isSuccess = result.isSuccess(),
                msg = result.msg
            ))
        }
    }
}
