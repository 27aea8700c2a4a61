/*
 * Prepares an audio recording, encrypts it, uploads it, creates a note from it and then streams
 * analysis results for that note. The steps share state through the FileAnalysisBean, and each
 * step fills a field that a later step reads. preprocess sets mp3FilePath, encrypt sets
 * encryptContent, upload sets fileKey, getNoteNumber sets noteNumber and addNote sets noteId.
 * fileAnalysis and updateNote both require that noteId. Every failed check or server call ends in
 * an IllegalStateException rather than a returned error.
 */
package app.fileanalysis

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.network.BackendSetting
import app.repository.LinkAnalysisRepository
import app.util.NotesMapper
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.Md5Util

class AudioStrategy() : FileAnalysisStrategy() {
    /**
     * A single repository instance handles every server call made by this strategy.
     */
    private val repository = LinkAnalysisRepository()

    /**
     * 将PCM转换为MP3
     */
    suspend fun convertPcmToMp3(path: String): String = withContext(Dispatchers.IO) {
        AppLog.v(TAG, "convertPcmToMp3-start")
        val outputDir = File(FileUtil.getAppRecordDir(MyApplication.Companion.getInstance()))
        // The output name takes the form full_recording_yyyyMMdd_HHmmss.mp3, formatted with the
        // device's default locale.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val outputPath = File(outputDir, "full_recording_$timestamp.mp3")
        val result = FileUtil.convertPcmToMp3(
            path,
            outputPath.absolutePath
        )
        AppLog.v(TAG, "convertPcmToMp3:$result,path:${outputPath.absolutePath}")
        // A false result from the converter becomes an exception, so preprocess never stores the
        // path of an MP3 that was not written.
        if (result) {
            outputPath.absolutePath
        } else {
            throw  IllegalStateException("音频转换失败")
        }
    }

    /**
     * 云端添加笔记，获取笔记Id
     */
    override suspend fun addNote(bean: FileAnalysisBean): NotesDto {
        var fileKey = bean.fileKey
        // The note refers to the uploaded recording by its file key, so upload must have run
        // first.
        if (fileKey.isNullOrEmpty() || fileKey.length <= 0) {
            throw IllegalStateException("录音链接不存在")
        }
        var duration: Int? = null
        // For local recordings, createTime is truncated with toInt and sent as createTimeInterval;
        // for all other recordings that value stays null.
        if (bean.isLocal) {
            duration = bean.createTime.toInt()
        }
        // The note text goes to the server already encrypted, using the key from EncryptKeyStore.
        val text = AesCtrCipher.encryptWithNoteEncryptionKey(bean.text, EncryptKeyStore.getEncryptKey())
        val noteResult = repository.addNote(
            content = text,
            noteType = bean.noteType,
            prompt = bean.callWord,
            source = bean.fileKey,
            audioDuration = bean.recordDuration,
            remark = bean.remark,
            createTimeInterval = duration,
            imageSources = bean.multimodalImageSource,
            noteNumber = bean.noteNumber,
            templateId = bean.templateId
        )
        // The call counts as a success only if it returns a noteId. That id is stored on the bean
        // for fileAnalysis and updateNote, and the returned DTO carries the bean as draftsBean.
        if (noteResult.isSuccess() && noteResult.data != null && noteResult.data?.noteId != null) {
            bean.noteId = noteResult.data?.noteId
            return NotesMapper.toDto(noteResult.data, LoginInfo.getUid()).apply {
                draftsBean = bean
            }
        } else {
            throw IllegalStateException("笔记添加失败")
        }
    }


    companion object {

        fun buildUrl(fileKey: String):String{
            // An empty key returns an empty string instead of a URL; any other key is appended to
            // the stream path and the result is passed through BackendSetting.redirect.
            if (fileKey.isEmpty()) return ""
            return BackendSetting.redirect("https://api.service.example/api/v1/note/audio/stream/" + fileKey)
        }
    }

    /**
     * 本地加密处理，使用主密钥加密文件
     */
    override suspend fun encrypt(bean: FileAnalysisBean): FileAnalysisBean {
        if (EncryptKeyStore.getEncryptKey().isEmpty()) {
            throw IllegalStateException("加密秘钥不存在")
        }
        if (!bean.mp3FilePath.isNullOrEmpty() && bean.mp3FilePath!!.length > 0) {
            val file = File(bean.mp3FilePath)
            if (file.exists()) {
                // The output file is named with the MD5 of oriFilePath plus that path's extension,
                // so the same source recording always maps to the same encrypted file.
                // encryptContent is later treated as a file path by upload.
                val outputFile: File =
                    File(FileUtil.getFilePath(MyApplication.Companion.getInstance(), "recorder", true, Md5Util.getMD5(bean.oriFilePath!!) + FileUtil.getFileExtensionWithDot(bean.oriFilePath!!)))
                bean.encryptContent = AesCtrCipher.encryptFileWithMasterKey2(file, outputFile)
                return bean
            }
        }
        // A missing path, an empty path and a file that no longer exists all lead to this same
        // not-found error.
        val text = MyApplication.Companion.getInstance().getString(R.string.audio_file_not_found)
        throw IllegalStateException(text)
    }

    /**
     * 分析音频文件
     */
    override suspend fun fileAnalysis(
        bean: FileAnalysisBean,
        flowCollector: FlowCollector<AnalysisEvent>
    ): FileAnalysisBean {
        if (bean.noteId == null) {
            throw IllegalStateException("笔记Id为空")
        }
        val noteId = bean.noteId!!
        // If no token is available, an empty string is sent in its place.
        val token = LoginInfo.getAuthToken() ?: ""
        val result = repository.fileAnalysisSSESuspend(
            token,
            noteId
        ) { streamItem ->
            flowCollector.emit(AnalysisEvent.ContentChunkEvent(streamItem))
        }
        AppLog.w(TAG, "fileAnalysis-${result.isSuccess},${result.toString()}")
        // A failure is logged first and then rethrown here; on success the bean is returned
        // unchanged.
        result.getOrThrow()
        return bean
    }

    /**
     * 获取笔记编号
     */
    override suspend fun getNoteNumber(bean: FileAnalysisBean): FileAnalysisBean {
        val result = repository.getNoteNumber(LoginInfo.getAuthToken() ?: "")
        // The server must return a non-empty noteNumber, which addNote later sends with the note.
        if (result.isSuccess() && result.data != null && !result.data?.noteNumber.isNullOrEmpty() && result.data?.noteNumber!!.length > 0) {
            bean.noteNumber = result.data?.noteNumber
        } else {
            throw IllegalStateException("笔记添加失败")
        }
        return bean
    }

    /**
     * 检测是否需要进行预处理
     */
    override fun isNeedPreprocess(bean: FileAnalysisBean): Boolean {
        // Returns true only while the bean has neither a file key nor a note id.
        return (bean.fileKey.isNullOrEmpty() || bean.fileKey!!.length <= 0) && bean.noteId == null
    }

    /**
     * 检测是否需要更新
     */
    override fun isNeedUpdateNote(bean: FileAnalysisBean): Boolean {
        // Only an existing note that is marked as changed needs an update.
        return bean.noteId != null && bean.isChange
    }

    /**
     * 检测是否需要上传
     */
    override fun isNeedUpload(bean: FileAnalysisBean): Boolean {
        return (bean.fileKey.isNullOrEmpty() || bean.fileKey!!.length <= 0) && bean.noteId == null
    }

    /**
     * 预处理
     */
    override suspend fun preprocess(bean: FileAnalysisBean): FileAnalysisBean {
        // If an MP3 from an earlier run still exists, it is reused and nothing is converted again.
        if (!bean.mp3FilePath.isNullOrEmpty() &&
            bean.mp3FilePath!!.length > 0
            && File(bean.mp3FilePath).exists()
        ) {
            return bean
        }
        //预处理
        if (bean.oriFilePath.isNullOrEmpty() || bean.oriFilePath!!.length <= 0 || !File(bean.oriFilePath!!).exists()) {
            throw IllegalStateException("录音文件不存在")
        }
        // For example, a.pcm is converted to a new MP3, while a.m4a is used as it is. The check is
        // case-sensitive.
        if (bean.oriFilePath!!.endsWith("pcm")) {
            val mp3FilePath = convertPcmToMp3(bean.oriFilePath!!)
            bean.mp3FilePath = mp3FilePath
        } else {
            bean.mp3FilePath = bean.oriFilePath
        }
        return bean
    }

    /**
     * 更新笔记
     */
    override suspend fun updateNote(bean: FileAnalysisBean): FileAnalysisBean {
        if (bean.noteId == null) {
            throw IllegalStateException("笔记不存在")
        }
        // A missing callWord is sent as an empty string, and a missing templateId is sent as 0.
        val result = repository.udpateNote(bean.noteId!!, bean.callWord ?: "", bean.templateId ?: 0)
        if (!result.isSuccess()) {
            throw IllegalStateException(result.msg ?: "更新失败")
        }
        return bean
    }

    /**
     * 上传文件
     */
    override suspend fun upload(
        bean: FileAnalysisBean
    ): FileAnalysisBean {
        // encryptContent must name an existing file produced by encrypt.
        if (bean.encryptContent.isNullOrEmpty()
            || bean.encryptContent.length <= 0
            || !File(bean.encryptContent!!).exists()
        ) {
            val text = MyApplication.getInstance().getString(R.string.audio_file_not_found)
            throw IllegalStateException(text)
        }
        val result = repository.uploadFile(bean.encryptContent!!)
        if (result.isSuccess() && result.data != null && !result.data?.fileKey.isNullOrEmpty() && result.data?.fileKey!!.length > 0) {
            // Storing the fileKey makes isNeedUpload and isNeedPreprocess return false for this
            // bean.
            bean.fileKey = result.data?.fileKey!!
            return bean
        } else {
            throw IllegalStateException("录音文件上传失败")
        }
    }
}
