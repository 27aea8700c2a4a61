/*
 * Suspending ChatWebViewModel extension that only forwards the url to getH5ZipSize.
 */
package app.viewmodel

/**
 * 获取zip包文件大小
 * */
internal suspend fun ChatWebViewModel.h5ZipSizeCoroutine(url: String) {
    getH5ZipSize(url)
}
