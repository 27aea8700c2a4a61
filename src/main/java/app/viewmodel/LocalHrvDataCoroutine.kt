/*
 * Suspending SportsHealthViewModel extension that only calls getLocalHrvData.
 */
package app.viewmodel

/**
 * 获取本地HRV数据
 * */
internal suspend fun SportsHealthViewModel.localHrvDataCoroutine() {
    getLocalHrvData()
}
