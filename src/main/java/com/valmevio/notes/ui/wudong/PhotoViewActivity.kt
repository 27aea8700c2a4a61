/*
 * Full-screen viewer for one image named by a string extra, which picks a custom decoder, a remote
 * Glide load or a local file load. start puts the image string, the decode flag and an optional
 * local path into the Intent. onCreate copies the flag and path into fields before calling
 * loadImage, which depends on them. A missing local file or an exception while starting the load
 * shows a toast and closes the screen.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import app.binding.PhotoViewBinding
import app.util.setOnSingleClickListener
import app.webbridge.AppLog
import app.webbridge.ImageUtil
import java.io.File

class PhotoViewActivity : BaseActivity() {
    // 视图绑定
    private lateinit var binding: PhotoViewBinding

    /**
     * Both fields are set once in onCreate from the Intent extras and are read only by loadImage.
     */
    private var isNeedDecode: Boolean = false
    private var localPath: String? = null

    /**
     * 加载图片
     * 该函数负责从URI加载图片并显示在指定的ImageView中
     * 使用Glide库来处理图片加载，支持错误处理和资源清理
     */
    private fun loadImage() {
        // 从Intent中获取图片URI
        val imageUri = intent?.getStringExtra(KEY_IMAGE_URI)
        try {
            // A string that is null, empty or starts with "http" (so "https" too) takes the remote
            // branch. Anything else, such as "/sdcard/a.jpg", is treated as a file path, including
            // strings with other URI schemes.
            if (imageUri == null || imageUri.isEmpty() || imageUri.startsWith("http")) {
                // The ImageUtil path is taken only when decoding was requested and the string is
                // not empty. Otherwise Glide gets the redirected string, or null when there is no
                // string.
                if(isNeedDecode && imageUri!=null && imageUri.isNotEmpty()) {
                    // 调试日志输出，显示图片URI
                    AppLog.w("ZT5","imageUri:" + imageUri)
                    ImageUtil.loadImage(this,this,binding.pvPhoto,null,imageUri,localPath)
                }else {
                    AppLog.w("ZT5","imageUri:" + imageUri)
                    // 使用Glide加载图片到指定的ImageView
                    Glide.with(this)
                        .load(imageUri?.let { app.network.BackendSetting.redirect(it) })
                        .transition(DrawableTransitionOptions.withCrossFade()) // 添加淡入淡出动画
                        .error(android.R.drawable.ic_menu_report_image) // 加载失败时显示的错误图片
                        .into(binding.pvPhoto)
                        .clearOnDetach() // 视图分离时自动清除请求
                }
            } else {
                // 处理本地文件URI
                val file = File(imageUri)
                if (file.exists()) {
                    // 本地文件存在，直接加载
                    Glide.with(this)
                        .load(file)
                        .into(binding.pvPhoto)
                } else {
                    // 本地文件不存在，显示错误提示
                    Toast.makeText(this, getString(R.string.image_not_found), Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }

        } catch (e: Exception) {
            // 异常处理：打印异常堆栈并显示错误提示
            e.printStackTrace()
            // An exception while starting a load gets the same toast-and-close handling as a
            // missing file. Glide's later asynchronous failures fall to its error drawable
            // instead.
            Toast.makeText(this, getString(R.string.image_url_error), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        // Intent参数的键值，用于向Activity传递参数
        const val KEY_IMAGE_URI = "IMAGE_URI"
        const val KEY_IS_NEED_DECODE = "KEY_IS_NEED_DECODE"
        const val KEY_LOCAL_PATH = "KEY_LOCAL_PATH"

        /**
         * 启动Activity的静态方法
         * @param context 上下文，用于创建Intent和启动Activity
         * @param isNeedDecode 是否需要解码图片
         */
        fun start(context: Context,uri: String,isNeedDecode: Boolean = false,localPath: String? = null) {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putExtra(KEY_IMAGE_URI, uri)
            intent.putExtra(KEY_IS_NEED_DECODE,isNeedDecode)
            intent.putExtra(KEY_LOCAL_PATH,localPath)
            context.startActivity(intent)
        }
    }

    override fun barColor(): Int {
        return R.color.black
    }

    /**
     * Activity创建时的回调方法
     * 初始化视图绑定和用户界面
     *
     * @param savedInstanceState 保存的实例状态，用于恢复界面状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化视图绑定
        binding = PhotoViewBinding.inflate(layoutInflater)

        // These must be read before loadImage runs, because it branches on isNeedDecode and passes
        // localPath to ImageUtil.
        isNeedDecode = intent.getBooleanExtra(KEY_IS_NEED_DECODE,false)
        localPath = intent.getStringExtra(KEY_LOCAL_PATH)

        // 设置布局视图
        setContentView(binding.root)
        binding.ivClose.setOnSingleClickListener {
            finish()
        }

        // 加载图片
        loadImage()
    }
}
