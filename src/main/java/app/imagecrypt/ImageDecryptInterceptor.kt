package app.imagecrypt

import app.crypto.AesCtrCipher
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * OkHttp interceptor that decrypts image bodies with the note key (no key: bodies pass unchanged).
 */
class ImageDecryptInterceptor(private val key: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        if (key.isNullOrEmpty() || !response.isSuccessful || body == null) return response
        val plain = AesCtrCipher.decryptWithNoteEncryptionKey(body.bytes(), key)
        return response.newBuilder().body(plain.toResponseBody(body.contentType())).build()
    }
}
