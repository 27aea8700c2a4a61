package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The one setting for where requests go: with the system property `notes.backend` set (for
 * example http://127.0.0.1:8080), every request goes to that host, its path kept.
 */
object BackendSetting {
    fun redirect(url: HttpUrl): HttpUrl {
        val backend = System.getProperty("notes.backend")?.toHttpUrlOrNull() ?: return url
        return url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
    }

    fun redirect(url: String): String = url.toHttpUrlOrNull()?.let { redirect(it).toString() } ?: url
}
