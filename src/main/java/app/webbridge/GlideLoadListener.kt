/*
 * Glide listener that ImageUtil.loadImage attaches to a plaintext image load. When the load fails,
 * it deletes the file held in fileRef. If retryOnFailure is set, it then starts one more loadImage
 * pass with the original arguments. Successful loads pass through untouched.
 */
package app.webbridge

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * 图片加载监听器：处理加载成功和失败事件
 */
internal class GlideLoadListener(
    private val fileRef: Ref.ObjectRef<File?>,
    private val retryOnFailure: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val imageView: ImageView,
    private val noteId: Int?,
    private val fileKey: String,
    private val localPath: String?
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // 1. 检查文件是否存在
        (fileRef.element!!).apply {
            // Only an existing file triggers the retry, and the retry passes retryOnFailure =
            // false, so a file that fails again is deleted but not reloaded.
            if (exists()) {
                // 2. 删除本地文件
                delete()
                // 3. 触发重试
                if (retryOnFailure) {
                    ImageUtil.loadImage(
                        lifecycleOwner = lifecycleOwner,
                        context = context,
                        iv = imageView,
                        noteId = noteId,
                        fileKey = fileKey,
                        localPath = localPath,
                        retryOnFailure = false
                    )
                }
            }
        }
        // Returning false lets Glide go on to show the error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false // 不拦截
    }
}
