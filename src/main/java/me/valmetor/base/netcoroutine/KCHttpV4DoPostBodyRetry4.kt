package me.valmetor.base.netcoroutine

import okhttp3.RequestBody

/**
 * Performs a POST request through [KCHttpV4.apiService] with the provided [body] data.
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param body The request body for the POST request.
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostBodyRetry(
    url: String,
    body: RequestBody
): String {
    // Runs only when the argument is statically a RequestBody, and failures reach the caller
    // uncaught.
    return KCHttpV4.apiService.postBody(url, body).string()
}
