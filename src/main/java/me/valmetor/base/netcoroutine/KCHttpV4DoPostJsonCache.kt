package me.valmetor.base.netcoroutine

/**
 * Performs a POST request with a JSON string body by delegating to [KCHttpV4.doPostJsonRetry]
 * with the given [RequestOption].
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param json The JSON string to send in the POST request body.
 * @param requestOption The [RequestOption] passed on to [KCHttpV4.doPostJsonRetry].
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostJsonCache(
    url: String,
    json: String,
    requestOption: RequestOption
): String {
    // This resolves to the KCHttpV4 member taking the option, since the top-level doPostJsonRetry
    // here accepts only url and json.
    return KCHttpV4.doPostJsonRetry(url, json, requestOption)
}
