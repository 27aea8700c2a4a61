/*
 * Brings the packaged H5 resources for the chat screen up to date. It reuses a cached zip when its
 * length matches the size that ChatWebViewModel reports, and otherwise downloads the zip again
 * through the view model's repository. It then extracts the zip into the app's h5Resource
 * directory. The H5 version is saved only after extraction succeeds, so a failed download or unzip
 * leaves the old version stored.
 */
package app.viewmodel

import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.util.MMKVUtil
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.PrefKeys
import java.io.File

class ChatH5ZipJob(
    private val url: String,
    private val version: String,
    private val viewModel: ChatWebViewModel
) {
    suspend fun run() {
        //自动下载h5
        var isNeedUnZip = false
        val file = FileUtil.getH5ZipFile(MyApplication.instance,url)
        AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:${file.absolutePath}")
        // A cached zip whose length differs from the expected size is treated as incomplete and
        // deleted, for example 1200 bytes on disk against 4096 expected. Because isNeedUnZip stays
        // false, the next step downloads it again.
        if (file.exists()) {
            //校验zip的大小
            val fileSize = viewModel.getH5ZipSize(url)
            if (file.length() != fileSize) {
                AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:file.length() != fileSize")
                file.delete()
            } else {
                AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:isNeedUnZip")
                isNeedUnZip = true
            }
        }
        if (!isNeedUnZip) {
            //下载zip包
            AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:downloadFile")
            isNeedUnZip = viewModel.repository.downloadFile(url, file)
        }
        if (isNeedUnZip) {
            AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:isNeedUnZip2")
            //解压zip
            val targetDir = FileUtil.getAppFilesDir(MyApplication.instance, "h5Resource")
            val isUnzipSuccess = viewModel.repository.unzip(File(targetDir), file)
            if (isUnzipSuccess) {
                AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:isUnzipSuccess")
                // Once extraction succeeds the zip is no longer needed. If extraction fails, the
                // zip is kept, so a later run whose size check passes can extract it again without
                // downloading.
                val isDelete = file.delete()
                AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH-isDelete:$isDelete")
                //解压后设置version
                MMKVUtil.put(PrefKeys.h5ZipVersionKey, version)
            }
        }
    }
}
