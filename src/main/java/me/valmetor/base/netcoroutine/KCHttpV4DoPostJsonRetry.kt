package me.valmetor.base.netcoroutine

import me.valmetor.base.network.kt.createJson

/**
 * Performs a POST request to the specified [url] with a JSON string body through [KCHttpV4.apiService].
 *
 * @param url The target endpoint for the POST request, specified as a [String].
 * @param json The JSON string to send in the POST request body.
 *
 * @return The response from the server, as a [String].
 */
suspend fun doPostJsonRetry(
    url: String,
    json: String
): String {
    // The conversion runs before the call, so an error while converting is thrown before any
    // request starts.
    val body = json.createJson()
    return KCHttpV4.apiService.postJson(url, body).string()
}
