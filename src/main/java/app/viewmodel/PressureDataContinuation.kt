package app.viewmodel

class PressureDataContinuation(
    private val viewModel: app.viewmodel.BraceletDetailViewModel
) {
    /**
     * Forwards with a null argument and returns the result untyped.
     */
    suspend fun getLocalPressureData(): Any? {
        return viewModel.getLocalPressureData(null)
    }
}
