package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean

/**
 * 页面状态 (UI State)
 * 负责描述 ViewModel 的当前状态。
 * 作用：
 * 1. 区分不同的页面活动状态（如下拉刷新 vs 加载更多）。
 * 2. 封装。封装页面构建所需的那些数据。
 */
sealed class ReportState:IUiState {
    /**
     * Loading is a data object, so every Loading state equals every other and carries no data.
     */
    data object Loading : ReportState()

    /**
     * As data classes, two Toast or Error states holding the same text compare equal.
     */
    data class Toast2(val msg: String) : ReportState()
    data class Error(val message: String) : ReportState()

    /** Refresh/Initial list data */
    data class ShowReportList(val items: List<HealthReportBean>, val hasMore: Boolean) : ReportState()

    /** Report generation success */
    data object GenerateSuccess : ReportState()

    /** loading more report list */
    data class LoadMoreReportList(val items: List<HealthReportBean>, val hasMore: Boolean) : ReportState()

    /** Details data */
    data class ShowHealthReport(val bean: HealthReportBean?) : ReportState()
}
