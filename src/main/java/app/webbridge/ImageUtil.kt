/*
 * Image helpers: decoding base64 data URIs, compressing picked images, saving bitmaps to the
 * gallery, and several ways of showing remote images. The loadImage taking a LifecycleOwner first
 * looks for a plaintext copy on disk. Failing that, it downloads the encrypted file, decrypts it
 * with the note key, stores the plaintext and records its path for the note. It then hands the
 * file to Glide with a GlideLoadListener that can delete a bad copy and run the pass once more.
 * compressImage suspends on Luban through LubanCompressListener, with NonGifFilter and
 * JpgFileRenamer shaping Luban's output.
 */
package app.webbridge

import app.webbridge.Md5Util as HashUtil
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.valmevio.notes.R
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.LoginInfo
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.imagecrypt.EncryptedImageLoader
import app.imagecrypt.ImageDecryptInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import app.webbridge.FileUtil
import okhttp3.Cache
import okhttp3.OkHttpClient
import app.repository.NoteShareRepository
import top.zibin.luban.Luban
import java.io.File

object ImageUtil {
    private const val TAG = "ZT5-ImageUtil"

    /**
     * One Picasso per decryption key, with null as its own entry; instances are never removed, and
     * every access goes through the lock in encryptedPicasso.
     */
    private val encryptedPicassoCache = HashMap<String?, Picasso>()

    /**
     * getOrPut inside synchronized stops two threads asking for the same key from building two
     * instances; the application context is used so a cached instance does not hold on to the
     * caller's context.
     */
    private fun encryptedPicasso(context: Context, key: String?): Picasso =
        synchronized(encryptedPicassoCache) {
            encryptedPicassoCache.getOrPut(key) { providePicasso(context.applicationContext, key) }
        }

    /**
     * 将 base64 字符串转为 Bitmap（只解析 "base64," 之后的数据），失败返回 null
     */
    fun base64ToBitmap(base64Str: String): Bitmap? {
        return try {
            // With the empty default, input lacking the "base64," marker decodes to zero bytes,
            // for which BitmapFactory returns null; malformed Base64 throws and is caught below,
            // so both cases end as null.
            val bytes = Base64.decode(base64Str.substringAfter("base64,", ""), Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            AppLog.w(TAG, "base64ToBitmap-SIZE:${bytes.size},$bitmap")
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.e(TAG, "${e.message},${e.localizedMessage}")
            null
        }
    }

    /**
     * A fileKey starting with "http" is already a full URL; any other key is appended to the
     * file-view endpoint and passed through BackendSetting.redirect.
     */
    fun buildUrl(fileKey: String): String {
        return if (fileKey.startsWith("http")) { // 云端图片加载
            fileKey
        } else {
            app.network.BackendSetting.redirect("https://api.app.example/api/v1/file/view/jump/" + fileKey)
        }
    }

    /**
     * 压缩图片（异步，仅返回压缩后路径，不修改原图属性）
     * @param path 原始图片路径
     * @return CompressResult 压缩结果
     */

    suspend fun compressImage(context: Context,path: String): CompressResult = withContext(Dispatchers.IO) {
        // Shadows the parameter so the non-JPG branch can replace it with the converted path.
        var path = path
        AppLog.w(TAG, "compressImage-start:")
        // These two early exits return before the try block, so the finally logger does not run
        // for them.
        if (path.isEmpty() || !FileUtil.fileExists(path) ) {
            AppLog.e(TAG, "compressImage-start:$path")
            return@withContext CompressResult(isSuccess = false, errorMsg = context.getString(R.string.selected_image_error))
        }
        if (!FileUtil.isValidImageExtension(path)) {
            AppLog.e(TAG, "compressImage-start:" + "isValidImageExtension")
            return@withContext CompressResult(isSuccess = false, errorMsg = context.getString(R.string.unsupported_image_format))
        }
        // 压缩后的路径
        var compressResultPath = ""
        // 获取应用缓存目录
        val cacheDir = FileUtil.getAppCacheDir(context)
        AppLog.w(TAG, " FileUtil.isFileLargerThan2M(oriPath):" + FileUtil.isFileLargerThan2M(path))
        try {
            // Files that isFileLargerThan2M accepts go through Luban first; in both branches a
            // result that isNotJpgImage flags is swapped for the path getJpgImagePath gives in
            // cacheDir, reusing that file if it already exists and otherwise creating it with
            // pngToJpg.
            if (FileUtil.isFileLargerThan2M(path)){  //大2M
                AppLog.w(TAG, "compressImage-isFileLargerThan2M:")
                // Suspends until LubanCompressListener resumes; Luban writes into cacheDir under
                // the name JpgFileRenamer gives and skips GIFs through NonGifFilter, and a Luban
                // onError arrives here as a thrown exception that ends in the catch below.
                val compressedFile = suspendCompressWithLuban(context,path,cacheDir)
                var realPath = compressedFile.absolutePath
                AppLog.w(TAG, "compressImage-isFileLargerThan2M-realPath:" + realPath)
                if (FileUtil.isNotJpgImage(realPath)) {  //不是jpg
                    val jpgPath = FileUtil.getJpgImagePath(realPath,cacheDir)
                    if (!File(jpgPath).exists()) {
                        realPath = FileUtil.pngToJpg(realPath,cacheDir) // 重新转换
                    } else {
                        realPath = jpgPath
                    }
                }
                compressResultPath = realPath
            } else {  //不大于2M
                if (FileUtil.isNotJpgImage(path)) {  //不是jpg
                    AppLog.w(TAG, "compressImage-isNotJpgImage:")
                    val jpgPath = FileUtil.getJpgImagePath(path,cacheDir)
                    path = if (!File(jpgPath).exists()) {
                        FileUtil.pngToJpg(path,cacheDir) // 重新转换
                    } else {
                        jpgPath
                    }
                }
                compressResultPath = path
            }
            AppLog.w(TAG, "compressImage-end")
            CompressResult(isSuccess = true,filePath = compressResultPath)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.e(TAG, "compressImage-error" + e.message)
            // Any exception in the branches above, including a Luban error rethrown by the suspend
            // call, becomes isSuccess = false carrying its message.
            CompressResult(isSuccess = false, errorMsg = "压缩失败：${e.message}")
        } finally {
            // 执行finally操作
            ErrorLogger.log("finally:",compressResultPath,TAG)
        }
    }



    /**
     * 执行 Luban 压缩并返回压缩后的文件
     */
    suspend fun suspendCompressWithLuban(
        context: Context,
        path: String,
        cacheDir: String
    ): File = suspendCancellableCoroutine { cont ->
        Luban.with(context)
            .load(path)
            .ignoreBy(200)
            .setTargetDir(cacheDir)
            .filter(NonGifFilter)
            .setRenameListener(JpgFileRenamer)
            .setCompressListener(LubanCompressListener(cont))
            .launch()
    }

    /**
     * 加载加密图片（跳过内存缓存，只从本地磁盘缓存读取）
     *
     * @param key 解密密钥，可为 null
     */

    fun loadEncryptedImageWithCache(
        context: Context,
        url: String,
        imageView: android.widget.ImageView,
        key: String?,
        placeholderRes: Int = R.drawable.bg_rounded_10dp_grey_04,
        errorRes: Int = R.drawable.bg_rounded_10dp_grey_04
    ) {
        // The instance comes from PicassoHolder rather than from encryptedPicassoCache.
        val picasso = PicassoHolder.getPicasso(context, key)
        // With the memory cache skipped and NetworkPolicy.OFFLINE, an image missing from the disk
        // cache is not fetched; the load fails and errorRes is shown.
        picasso.load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .networkPolicy(NetworkPolicy.OFFLINE) // 只从磁盘缓存读取，不走网络
            .priority(Picasso.Priority.HIGH)
            .noFade()
            .into(imageView)
    }

    /**
     * 图片加载工具方法（带加密/明文切换逻辑）
     * @param iv 目标ImageView
     * @param fileKey 图片URL或者路径
     * @param retryOnFailure 是否在失败时重试（内部参数，默认true）
     */
    fun loadImage(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        iv: ImageView,
        noteId: Int? = null,
        fileKey: String,
        localPath: String?,
        requestOptions: RequestOptions = RequestOptions(), // 额外应用到本次请求的Glide配置
        retryOnFailure: Boolean = true    // 失败时删除本地明文文件并重试一次，内部递归调用时设为false防止无限循环
    ) {
        // 在IO线程中加载，显示时切回主线程
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The whole pass runs on Dispatchers.IO in the owner's lifecycleScope, so it is
            // cancelled when that lifecycle is destroyed; only the Glide call switches to Main.
            try {
                // A key starting with "http" is used as is and anything else goes through
                // buildUrl; the resolved URL, not fileKey, feeds HashUtil.getMD5 for the plaintext
                // cache file name.
                var imageUrl = fileKey
                if (!imageUrl.startsWith("http")) {
                    imageUrl = buildUrl(fileKey)
                }

                // 读取本地明文文件缓存并显示图片

                AppLog.e(TAG, "==============================\n")
                AppLog.i(TAG,"开始加载图片，noteId: $noteId, imageUrl: $imageUrl")
                // 1. 从本地获取文件（参数传入的本地路径或根据URL的MD5生成的明文路径）
                var plaintextFile: File? = null
                // 先检查是否有传入的本地路径
                if (!localPath.isNullOrEmpty() && File(localPath).exists()) {
                    AppLog.i(TAG,"使用传入的本地文件路径: $localPath")
                    plaintextFile = File(localPath)
                }
                // Lookup order: an existing localPath wins, then the plaintext cache file named
                // from the URL; only when neither exists does the code below download.
                if (plaintextFile == null || !plaintextFile.exists()) {
                    // 检查是否有根据URL和MD5生成的明文缓存文件
                    val cachedPlaintextPath = FileUtil.getFilePath(context, "pic", false, HashUtil.getMD5(imageUrl))
                    if (File(cachedPlaintextPath).exists()) {
                        val cachedFile = File(cachedPlaintextPath)
                        AppLog.i(TAG,"找到已存在的明文缓存文件: $cachedPlaintextPath,${cachedFile.length().toDouble()/1024}")
                        plaintextFile = cachedFile
                    } else {
                        AppLog.i(TAG,"未找到明文缓存文件")
                    }
                }
                // 下载得到的加密文件
                var downloadedFile: File? = null
                if (plaintextFile == null || !plaintextFile.exists()) {
                    // 2. 下载加密的网络文件(下载到本地缓存目录)
                    AppLog.i(TAG,"开始下载图片...")
                    val repo = NoteShareRepository()
                    val downloadLocalPath = repo.downloadImageToCache(
                        url = imageUrl,
                        context = context
                    )
                    // downloadImageToCache returns a path, and success is judged only by whether a
                    // file exists there; a missing file leaves downloadedFile null, which skips
                    // decryption and ends with nothing shown.
                    if (File(downloadLocalPath).exists()) {
                        AppLog.i(TAG,"图片下载完成，保存路径: $downloadLocalPath")
                        downloadedFile = File(downloadLocalPath)
                    } else {
                        AppLog.w(TAG,"图片下载失败")
                    }
                }
                //3. 对下载的加密文件进行解密
                if (plaintextFile == null || !plaintextFile.exists()) {
                    if (downloadedFile != null && downloadedFile.exists()) {
                        AppLog.i(TAG,"开始解密文件: ${downloadedFile.absolutePath}")

                        // 1. 读取加密文件
                        val encryptedData = downloadedFile.readBytes()
                        AppLog.i(TAG,"加密文件读取完成，长度: ${encryptedData.size}")
                        //2. 获取便签加密主密钥
                        val noteEncryptionKey = EncryptKeyStore.encryptKey
                        AppLog.i(TAG,"主密钥生成完成")

                        //3. 解密文件
                        val decryptedData = AesCtrCipher.decryptWithNoteEncryptionKey(encryptedData, noteEncryptionKey)
                        AppLog.i(TAG,"解密完成，数据长度: ${decryptedData?.size ?: 0}")
                        // A null or empty decryption result ends the coroutine here without
                        // touching the ImageView; the finally block still logs.
                        if (decryptedData != null && decryptedData.isNotEmpty()) {
                            // 3. 保存解密后的文件
                            val PlaintextPath = FileUtil.getFilePath(context, "pic", false,HashUtil.getMD5(imageUrl))
                            // The decrypted bytes go to the same URL-derived path the lookup above
                            // checks, so the next load of this URL skips download and decryption.
                            val success = FileUtil.saveByteArrayToFile(decryptedData, PlaintextPath)
                            if (success) {
                                AppLog.i(TAG,"解密文件保存成功: $PlaintextPath")
                                // 文件保存成功，更新 plaintextFile 变量
                                plaintextFile = File(PlaintextPath)
                                // The database is updated only when a noteId was given, with
                                // noteId, the new path and LoginInfo.getUid(); a failed save skips
                                // this and leaves plaintextFile null.
                                noteId?.let {
                                    NotesDatabaseHelper.updatePlaintextPath(it,PlaintextPath, LoginInfo.getUid())
                                }
                                AppLog.i(TAG,"数据库记录已更新")
                            } else {
                                AppLog.w(TAG,"解密文件保存失败")
                            }
                        } else {
                            AppLog.i(TAG,"解密文件失败")
                            return@launch // 直接返回，不显示任何图片
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    // plaintextFile is re-checked here because earlier steps can leave it null,
                    // for example a failed save after a good decryption.
                    if (plaintextFile != null && plaintextFile.exists()) {
                        AppLog.i(TAG,"准备显示图片: ${plaintextFile?.absolutePath}")
                        // apply(requestOptions) follows placeholder and error, so options set
                        // there replace those two defaults; the listener gets the file and the
                        // original arguments so it can repeat this pass once after a failed Glide
                        // load.
                        Glide.with(context)
                            .load(plaintextFile)
                            .placeholder(R.drawable.bg_rounded_10dp_grey_04)
                            .error(R.drawable.bg_rounded_10dp_grey_04)
                            .apply(requestOptions)
                            .listener(
                                GlideLoadListener(
                                    fileRef = Ref.ObjectRef<File?>().apply { element = plaintextFile },
                                    retryOnFailure = retryOnFailure,
                                    lifecycleOwner = lifecycleOwner,
                                    context = context,
                                    imageView = iv,
                                    noteId = noteId,
                                    fileKey = fileKey,
                                    localPath = localPath
                                )
                            )
                            .into(iv)
                    }else{
                        // 最后的兜底逻辑，防止空图片
                        AppLog.w(TAG,"没有可用的图片文件显示")
                    }
                }
            } catch (e: Exception) {
                // Download, read, decryption and save errors all land here and are only logged;
                // nothing new is set on the ImageView.
                AppLog.e(TAG,"图片加载过程中发生错误: ${e.message}")
                // 切回主线程，不做额外处理
                withContext(Dispatchers.Main) {
                }
            } finally {
                AppLog.i(TAG,"图片加载流程结束")
            }
        }

    }

    /**
     * Builds a Picasso whose EncryptedImageLoader request handler is bound to this key;
     * encryptedPicasso caches the result per key.
     */
    fun providePicasso(context: Context, key: String?): Picasso {
        return Picasso.Builder(context)
            .addRequestHandler(EncryptedImageLoader(key))
            .build()
    }



    /**
     * 提供带磁盘缓存（50MB）的 Picasso 实例
     */
    fun providePicassoWithCache(context: Context, key: String?): Picasso {
        // 创建缓存目录
        val cacheDir = java.io.File(context.cacheDir, "picasso_cache")
        // 50 * 1024 * 1024 = 52,428,800 bytes; the L suffix makes the product a Long, the type
        // Cache takes.
        val cacheSize = 50 * 1024 * 1024L // 50MB 缓存
        val cache = Cache(cacheDir, cacheSize)

        // 配置 OkHttp 客户端
        val okHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(ImageDecryptInterceptor(key))
            .build()

        // Added with addInterceptor, ImageDecryptInterceptor sits outside OkHttp's cache layer, so
        // the disk cache keeps responses as they came from the network and the interceptor runs on
        // every response, cached or not.
        val downloader = OkHttp3Downloader(okHttpClient)

        // Each call builds a new client, cache handle and Picasso; nothing here is kept between
        // calls.
        return Picasso.Builder(context)
            .downloader(downloader)
            .build()
    }

    /**
     * 保存图片到系统相册（Pictures 目录，JPEG 格式）
     */
    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String = "IMG_${System.currentTimeMillis()}.jpg"
    ): Boolean {
        return try {
            val contentResolver = context.contentResolver
            // VOLUME_EXTERNAL_PRIMARY, RELATIVE_PATH and IS_PENDING are MediaStore APIs from
            // Android 10 (API 29).
            val contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.MediaColumns.WIDTH, bitmap.width)
            values.put(MediaStore.MediaColumns.HEIGHT, bitmap.height)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING = 1 hides the new entry from other apps while the JPEG is written; the
            // update below clears it to publish the image.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // A null insert result means MediaStore created no row, and the method returns false
            // without writing.
            val uri = contentResolver.insert(contentUri, values) ?: return false
            // Quality 100 is the highest JPEG setting; use closes the stream even if compress
            // throws.
            contentResolver.openOutputStream(uri)?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            // 写入完成，取消待定状态
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 通过加密图片 RequestHandler 加载图片
     */
    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        key: String?,
        placeholderRes: Int = R.drawable.bg_rounded_10dp_grey_04,
        errorRes: Int = R.drawable.bg_rounded_10dp_grey_04
    ) {
        // Uri.encode percent-encodes the whole URL, so its own ?, & and = stay inside the single
        // url query value of the custom-scheme request this Picasso receives.
        encryptedPicasso(context, key)
            .load("image-encrypted://load?url=" + Uri.encode(url))
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(imageView)
    }

}
