/*
 * Turns UI report intents into health report repository calls and publishes each step as a
 * ReportState on a shared flow. sendUiIntent is the only public entry and dispatches to one
 * private suspend handler per intent type. Each handler emits Loading before its repository call
 * (for lists, only on page 1), then emits exactly one result or Error.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.intent.ReportIntent
import app.network.ApiClientProvider
import app.repository.HealthReportRepository
import app.ui.state.ReportState
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportListBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class HealthReportViewModel : ViewModel() {
    private val braceletRepository: HealthReportRepository =
        HealthReportRepository(ApiClientProvider.braceletApiService)

    /**
     * This flow has no replay and no buffer, so emit suspends until current collectors take each
     * state. A state emitted while nothing collects is dropped and not replayed later.
     */
    private val _uiShareFlow = MutableSharedFlow<ReportState>()
    val uiShareFlow = _uiShareFlow.asSharedFlow()

    private suspend fun generateReport(token: String) {
        _uiShareFlow.emit(ReportState.Loading)
        val success: Boolean = braceletRepository.generateHealthReport(token)
        if (success) _uiShareFlow.emit(ReportState.GenerateSuccess)
        else _uiShareFlow.emit(ReportState.Error("Failed to generate report"))
    }

    private suspend fun getRecentDateDetail(token: String) {
        _uiShareFlow.emit(ReportState.Loading)
        val detail: HealthReportBean? = braceletRepository.getHealthReportDetail(token)
        if (detail != null) _uiShareFlow.emit(ReportState.ShowHealthReport(detail))
        else _uiShareFlow.emit(ReportState.Error("Failed to fetch health report"))
    }

    private suspend fun getReportDetailById(token: String, id: Int) {
        _uiShareFlow.emit(ReportState.Loading)
        val detail: HealthReportBean? = braceletRepository.getHealthReportDetailById(token, id)
        if (detail != null) _uiShareFlow.emit(ReportState.ShowHealthReport(detail))
        else _uiShareFlow.emit(ReportState.Error("Failed to fetch health report detail"))
    }

    private suspend fun getReportList(token: String, type: Int?, page: Int, pageSize: Int) {
        // Only the first page shows Loading, so a list already on screen is not replaced by a
        // loading state while later pages are fetched.
        if (page == 1) _uiShareFlow.emit(ReportState.Loading)
        val res: HealthReportListBean? = braceletRepository.getHealthReportList(token, type, page, pageSize)
        // A response without items is a failure on any page, and a missing hasMore becomes false.
        // For example, page 3 with items and hasMore null gives LoadMoreReportList(items, false).
        if (res != null && res.items != null) {
            val reports: List<HealthReportBean> = res.items ?: emptyList()
            val hasMore: Boolean = res.hasMore ?: false
            if (page == 1) _uiShareFlow.emit(ReportState.ShowReportList(reports, hasMore))
            else _uiShareFlow.emit(ReportState.LoadMoreReportList(reports, hasMore))
        } else {
            _uiShareFlow.emit(ReportState.Error("Failed to fetch report list"))
        }
    }

    fun sendUiIntent(intent: ReportIntent) {
        // Each intent runs in its own coroutine in viewModelScope, so intents run concurrently and
        // their states can interleave on the flow. All of them are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            when (intent) {
                is ReportIntent.GetRecentDateDetail -> getRecentDateDetail(intent.token)
                is ReportIntent.GenerateReport -> generateReport(intent.token)
                is ReportIntent.GetReportDetailById -> getReportDetailById(intent.token, intent.id)
                is ReportIntent.GetReportList -> getReportList(intent.token, intent.type, intent.page, intent.pageSize)
            }
        }
    }
}
