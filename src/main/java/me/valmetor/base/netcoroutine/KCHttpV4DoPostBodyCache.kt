package me.valmetor.base.netcoroutine

/**
 * Performs a POST request to the specified [url] with the given [body] by delegating to
 * [KCHttpV4.doPostBodyRetry] with the given [requestOption].
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param body The data to send in the POST request, represented as an [Any] object.
 * @param requestOption The [RequestOption] passed on to [KCHttpV4.doPostBodyRetry].
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostBodyCache(
    url: String,
    body: Any,
    requestOption: RequestOption
): String {
    // The call is qualified with KCHttpV4, so it reaches that member taking the option. A caller
    // passing a value typed RequestBody selects the other overload instead.
    return KCHttpV4.doPostBodyRetry(url, body, requestOption)
}
