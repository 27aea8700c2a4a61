package me.valmetor.base.netcoroutine

/**
 * Performs a POST request by delegating to [KCHttpV4.doPostRetry] with the given [RequestOption].
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param maps A map of parameters to include in the POST request, represented as key-value pairs of [String].
 * @param requestOption The [RequestOption] passed on to [KCHttpV4.doPostRetry].
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostCache(
    url: String,
    maps: Map<String, String>,
    requestOption: RequestOption
): String {
    // The call is qualified with KCHttpV4, so it reaches that member taking the option, not the
    // two-argument top-level doPostRetry here.
    return KCHttpV4.doPostRetry(url, maps, requestOption)
}
