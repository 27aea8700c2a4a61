package app.webbridge

import android.content.Context
import com.squareup.picasso.Picasso

/**
 * One disk-cached Picasso per note key, so encrypted images are decrypted with the right key.
 */
object PicassoHolder {
    private val instances = HashMap<String?, Picasso>()

    @Synchronized
    fun getPicasso(context: Context, key: String?): Picasso =
        instances.getOrPut(key) { ImageUtil.providePicassoWithCache(context.applicationContext, key) }
}
