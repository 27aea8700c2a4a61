package me.valmetor.base.netcoroutine

/**
 * Performs an HTTP GET request through [KCHttpV4.apiService] using the provided [url] and [maps] for query parameters.
 *
 * @param url The URL to which the GET request is sent.
 * @param maps A map of query parameters for the request.
 * @return The response body as a string.
 */
suspend fun doGetRetry(
    url: String,
    maps: Map<String, String>
): String {
    // A failure in the request or in reading the body reaches the caller uncaught.
    return KCHttpV4.apiService.get(url, maps).string()
}
