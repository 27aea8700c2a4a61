package me.valmetor.base.netcoroutine

import okhttp3.RequestBody

/**
 * Performs a POST request where the body is provided as a [RequestBody], by delegating to
 * [KCHttpV4.doPostBodyRetry] with the given [RequestOption].
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param body The request body for the POST request.
 * @param requestOption The [RequestOption] passed on to [KCHttpV4.doPostBodyRetry].
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostBodyCache(
    url: String,
    body: RequestBody,
    requestOption: RequestOption
): String {
    // Kotlin picks this overload over the Any one for arguments typed RequestBody, because the
    // more specific parameter type wins.
    return KCHttpV4.doPostBodyRetry(url, body, requestOption)
}
