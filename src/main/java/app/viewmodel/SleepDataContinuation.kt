/*
 * Delegates to the view model's getLocalSleepData with 0 and null, returning the result untyped.
 */
package app.viewmodel

class SleepDataContinuation(
    private val viewModel: SportsHealthViewModel
) {
    suspend fun getLocalSleepData(): Any? {
        return viewModel.getLocalSleepData(0, null)
    }
}
