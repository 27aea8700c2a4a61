package app.notes.sync

/**
 * 同步协调器：负责手动触发所有子同步模块
 * 可单独调用 syncAll() 进行全量同步
 */
object SyncCoordinator {

    /**
     * 触发手动同步：依次执行删除同步、全量同步、待上传同步
     */
    fun syncAll() {
        // 启动删除同步
        NoteDeleteUploader.syncAllNotes()

        // 启动全量同步
        NoteFullSync.syncAllNotes()

        // 启动待上传同步
        NotePendingUploader.syncAllNotes()
    }
}
