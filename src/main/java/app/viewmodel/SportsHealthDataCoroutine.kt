/*
 * Loads sports and health data for the given date description and emits only its data field as
 * SportsHealthData.
 */
package app.viewmodel

import app.ui.state.HealthDetailUiState
import app.webbridge.AppLog

internal suspend fun SportsHealthViewModel.getSportsHealthData(dateDes: String) {
    val bean = dataRepository.getSportsHealthData(dateDes)
    AppLog.w(tag, "getSportsHealthData:$bean")

    sendShareFlow(HealthDetailUiState.SportsHealthData(bean.data))

}
