package app.viewmodel

class SleepDataContinuation(
    private val viewModel: app.viewmodel.BraceletDetailViewModel
) {
    suspend fun getLocalSleepData(): Any? {
        return viewModel.getLocalSleepData(0, null)
    }
}
