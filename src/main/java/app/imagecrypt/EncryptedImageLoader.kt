package app.imagecrypt

import android.graphics.BitmapFactory
import app.crypto.AesCtrCipher
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * Picasso request handler for "image-encrypted://load?url=<image url>": downloads the image and
 * decrypts it with the note key (no key: the bytes are shown as they come).
 */
class EncryptedImageLoader(private val key: String?) : RequestHandler() {
    private val client = OkHttpClient()

    override fun canHandleRequest(data: Request): Boolean = data.uri.scheme == "image-encrypted"

    override fun load(request: Request, networkPolicy: Int): Result {
        val url = request.uri.getQueryParameter("url") ?: throw IOException("no image url")
        val bytes = client.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("image download failed: ${response.code}")
            response.body!!.bytes()
        }
        val plain = if (key.isNullOrEmpty()) bytes else AesCtrCipher.decryptWithNoteEncryptionKey(bytes, key)
        val bitmap = BitmapFactory.decodeByteArray(plain, 0, plain.size) ?: throw IOException("not an image")
        return Result(bitmap, Picasso.LoadedFrom.NETWORK)
    }
}
