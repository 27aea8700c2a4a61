/*
 * Sealed set of report requests as IUiIntent values; every case carries the token, and listing
 * adds paging and an optional type.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class ReportIntent : IUiIntent {
    data class GetReportList(
        val token: String,
        val type: Int?,
        val page: Int,
        val pageSize: Int
    ) : ReportIntent()

    data class GetRecentDateDetail(val token: String) : ReportIntent()

    data class GetReportDetailById(val token: String, val id: Int) : ReportIntent()

    data class GenerateReport(val token: String) : ReportIntent()
}
