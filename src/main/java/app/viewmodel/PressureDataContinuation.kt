/*
 * Delegates to the view model's getLocalPressureData with a null argument and returns the result
 * untyped.
 */
package app.viewmodel

class PressureDataContinuation(
    private val viewModel: SportsHealthViewModel
) {
    suspend fun getLocalPressureData(): Any? {
        return viewModel.getLocalPressureData(null)
    }
}
