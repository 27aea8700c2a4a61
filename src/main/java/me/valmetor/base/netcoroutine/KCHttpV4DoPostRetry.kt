package me.valmetor.base.netcoroutine

/**
 * Performs a POST request through [KCHttpV4.apiService].
 * @param url The target URL for the request.
 * @param maps A map of parameters to be included in the request.
 * @return The response body as a String.
 */
suspend fun doPostRetry(url: String, maps: Map<String, String>): String {
    // A failure in the request or the body read reaches the caller uncaught.
    return KCHttpV4.apiService.post(url, maps).string()
}
