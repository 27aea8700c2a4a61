package com.valmevio.notes.bean.notes

import app.audio.ContinuousAudioProcessor.TextChunk
import com.valmevio.notes.bean.UploadFileBean
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 录音会话数据，保存会话中录制的数据信息。
 * @property sessionId 会话ID，唯一标识这次录音会话
 * @property mp3FilePath MP3文件路径
 * @property uploadList 上传文件列表
 * @property finalChunks 最终文本片段列表
 * @property layeredChunks 分层文本片段列表
 * @property createTime 创建时间，会话创建的时间戳
 * @property recordDuration 录音时长
 * @property remark 备注，可选
 */
data class RecordingSessionData(
    val sessionId: String,
    val mp3FilePath: String,
    val uploadList: CopyOnWriteArrayList<UploadFileBean>,
    val finalChunks: List<TextChunk>,
    val layeredChunks: List<TextChunk>,
    val createTime: Long,
    val recordDuration: Int,
    val remark: String?
)
