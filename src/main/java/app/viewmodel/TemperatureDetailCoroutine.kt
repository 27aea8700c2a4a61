/*
 * Fetches temperature detail for the given data types and sends its group list as a health detail
 * state.
 */
package app.viewmodel

import app.ui.state.HealthDetailUiState
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.bracelet.TemperatureResponse
import app.webbridge.AppLog

class TemperatureDetailCoroutine(private val token: String, private val viewModel: SportsHealthViewModel,private val dataTypes: IntArray
) {

    suspend operator fun invoke() {
        val response: ResultInfoBean<TemperatureResponse> = viewModel.dataRepository.getTemperatureDetail(token,dataTypes)
        AppLog.warn(viewModel.TAG, "getTemperatureDetail:${response}")
        // The state is sent even when the response has no data, and then it carries a null list.
        viewModel.sendShareFlow(
            HealthDetailUiState.TemperatureDetail(
                response.data?.groupList
            )
        )
    }
}
