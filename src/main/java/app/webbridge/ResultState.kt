/*
 * Typed form of the same 0, 1 and -1 codes that LoadStatusCache uses.
 */
package app.webbridge

// sealed class 提供对结构的严格控制.
sealed class ResultState(
    val value: Int,
) {
    object Loading : ResultState(0)

    object Error : ResultState(-1)

    object Success : ResultState(1)

    companion object {
        /**
         * Any code other than 0 or 1, such as 5, becomes Error.
         */
        fun convert2Type(value: Int) = when (value) {
            Loading.value -> Loading
            Success.value -> Success
            else -> Error
        }
    }
}
