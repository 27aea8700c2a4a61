package me.valmetor.base.netcoroutine

/**
 * Performs an HTTP GET request by delegating to [KCHttpV4.doGetRetry] with the given [RequestOption].
 *
 * @param url The target endpoint for the GET request, specified as a [String].
 * @param maps A map of query parameters to include in the GET request.
 * @param requestOption The [RequestOption] passed on to [KCHttpV4.doGetRetry].
 *
 * @return The response from the server, as a [String].
 */
suspend fun doGetCache(
    url: String,
    maps: Map<String, String>,
    requestOption: RequestOption
) :String {
    // The call is qualified with KCHttpV4, so it reaches that member taking the option, not the
    // two-argument top-level doGetRetry here.
    return KCHttpV4.doGetRetry(url, maps, requestOption)
}
