/*
 * Starts report generation on the health report view model, passing null.
 */
package app.viewmodel

class HealthReportContinuation(
    private val viewModel: HealthReportViewModel
) {
    suspend fun invokeSuspend() {

            viewModel.generateReport(null)

    }
}
