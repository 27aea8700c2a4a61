package me.valmetor.base.netcoroutine

/**
 * Performs a POST request through [KCHttpV4.apiService], where the request body is provided as an
 * [Any] type.
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param body The body data for the POST request, represented as an [Any] type.
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostBodyRetry(
    url: String,
    body: Any
): String {
    // Nothing here catches errors, so a failed request or body read reaches the caller.
    return KCHttpV4.apiService.postBody(url, body).string()
}
