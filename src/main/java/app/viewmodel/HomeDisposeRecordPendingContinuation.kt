/*
 * Turns the current user's leftover recording sessions into saved note drafts. For each valid
 * session from RecordingDataStore, it builds a draft DTO and saves it through
 * NotesDraftRepository. When a draft comes back, it posts a list-refresh event over EventBus, then
 * clears that session from the store. The session is cleared even when saving returns null.
 */
package app.viewmodel

import app.audio.RecordingDataStore
import app.util.NotesMapper
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.NotesDraftRepository
import app.webbridge.UuidGenerator
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.notes.NotesDraftsDto
import org.greenrobot.eventbus.EventBus

/** disposeRecordPendingData 的后台部分 */
suspend fun HomeDisposeRecordPendingContinuation(viewModel: HomeViewModel) {
    val list = RecordingDataStore.getValidSessions(LoginInfo.uid, MyApplication.instance)
    for (recordingData in list) {
        AppLog.warn(viewModel.TAG, "disposeRecordPendingData-${recordingData.remark}")
        // A non-positive stored create time is replaced by the current time from DateUtils.
        val createTime = if (recordingData.createTime > 0) recordingData.createTime else DateUtils.getNowTimeInterval().toLong()
        val notesDrafts = NotesDraftsDto(
            0L,
            1,
            recordDuration = recordingData.recordDuration,
            mp3FilePath = recordingData.mp3FilePath,
            createTime = createTime,
            text = viewModel.getTextHtml(recordingData.finalChunks, recordingData.layeredChunks),
            remark = recordingData.remark,
            uuid = UuidGenerator.randomUpperCaseUUID(),
            multimodalImageSource = recordingData.uploadList
                .asSequence()
                .filter {
                    it.status == 3//是否存在上传完成的图片
                }
                .map {
                    // Each kept upload becomes an image source holding only its fileKey and time
                    // position.
                    NotesDraftsBean.ImageSourece(
                        fileKey = it.fileKey,
                        timePosition = it.timePosition
                    )
                }
                .toList()
        )
        val drafts =
            NotesDraftRepository.saveOrUpdateDraft(LoginInfo.uid, notesDrafts, 2)
        if (drafts != null) {
            // A draft without a note type is reported as type 1.
            EventBus.getDefault().post(
                RefreshListEvent(
                    drafts.noteType ?: 1,
                    null,
                    NotesMapper.toDto(drafts)
                )
            )
        }
        RecordingDataStore.clearSession(MyApplication.instance, recordingData.sessionId)
    }
}
