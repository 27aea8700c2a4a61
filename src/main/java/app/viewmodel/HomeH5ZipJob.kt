/*
 * Keeps the home screen's H5 resource zip current. A cached zip is checked against the size that
 * HomeViewModel reports and is either reused or deleted. A zip that is deleted or was never cached
 * is downloaded through notesRepository. The zip is then extracted into the app's h5Resource
 * directory. Only after a successful extraction is the zip removed and the given version written
 * to MMKV under h5ZipVersionKey.
 */
package app.viewmodel

import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.util.MMKVUtil
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.PrefKeys
import java.io.File

class HomeH5ZipJob(
    private val url: String,
    private val viewModel: HomeViewModel,
    private val version: String
) {
    suspend fun run() {
        //自动下载h5
        var isNeedUnZip = false
        val file = FileUtil.getH5ZipFile(MyApplication.instance,url)
        AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-version:${version},${url}")
        AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:${file.absolutePath}")
        if (file.exists()) {
            //校验zip的大小
            val fileSize = viewModel.getH5ZipSize(url)
            // A length that differs from the expected size, for example 900 bytes against 2048,
            // means a partial file. Deleting it makes the download branch fetch a fresh copy.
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
            // The download result decides whether extraction runs, so a failed download skips
            // unzipping and leaves the stored version unchanged.
            isNeedUnZip = viewModel.notesRepository.downloadFile(url, file)
        }
        if (isNeedUnZip) {
            AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:isNeedUnZip2")
            //解压zip
            val targetDir = FileUtil.getAppFilesDir(MyApplication.instance, "h5Resource")
            val isUnzipSuccess = viewModel.notesRepository.unzip(file, File(targetDir))
            // On failure the zip stays on disk and the version is not updated. A later run with a
            // matching size can then retry extraction from the cached zip.
            if (isUnzipSuccess) {
                AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH:isUnzipSuccess")
                val isDelete = file.delete()
                AppLog.warn(viewModel.tag,"downloadAndUnZipH5Zip-PATH-isDelete:$isDelete")
                //解压后设置version
                MMKVUtil.put(PrefKeys.h5ZipVersionKey, version)
            }
        }
    }
}
