/*
 * Runs the pipeline for images. It compresses the picked file, encrypts it into a file named by
 * the original's MD5, and uploads the encrypted file to get a fileKey. It then fetches a note
 * number, creates the note with that fileKey, and streams analysis chunks to the collector. Each
 * stage throws IllegalStateException when an input is missing or a response fails, and writes its
 * result back into the same bean. Preprocess and upload are skipped once the bean has a fileKey or
 * a noteId.
 */
package app.fileanalysis

import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDto
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.repository.LinkAnalysisRepository
import app.util.NotesMapper
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.ImageUtil
import app.webbridge.Md5Util

class ImageStrategy : FileAnalysisStrategy() {
  companion object {
    fun buildUrl(fileKey: String): String = ImageUtil.buildUrl(fileKey)
  }

  private val notesApi = LinkAnalysisRepository()

  override fun isNeedEncrypt(bean: FileAnalysisBean): Boolean {
    if (!bean.fileKey.isNullOrEmpty()) {
      return false
    }

    // Only a positive noteId skips encryption here; a noteId of 0 or less falls through to the
    // checks below, unlike the base rule.
    if (bean.noteId != null && (bean.noteId ?: 0) > 0) {
      return false
    }

    if (bean.noteType == 1 || bean.noteType == 2) {
      return bean.encryptContent.isNullOrEmpty() || !File(bean.encryptContent).exists()
    }

    return bean.encryptContent.isNullOrEmpty()
  }

  override fun isNeedPreprocess(bean: FileAnalysisBean): Boolean {
    return bean.fileKey.isNullOrEmpty() && bean.noteId == null
  }

  override fun isNeedUpload(bean: FileAnalysisBean): Boolean {
    return bean.fileKey.isNullOrEmpty() && bean.noteId == null
  }

  override suspend fun preprocess(bean: FileAnalysisBean): FileAnalysisBean {
    AppLog.warn(tag, "preprocess-start:$bean")
    val context = MyApplication.instance
    // oriFilePath must be set; the compressed output path replaces it, so encrypt then reads the
    // compressed file.
    val result = ImageUtil.compressImage(context, bean.oriFilePath!!)
    if (!result.isSuccess) {
      throw IllegalStateException(result.errorMsg ?: "图片压缩失败")
    }

    bean.oriFilePath = result.filePath
    AppLog.warn(tag, "preprocess-end:$result")
    return bean
  }

  override suspend fun encrypt(bean: FileAnalysisBean): FileAnalysisBean {
    if (EncryptKeyStore.encryptKey.isEmpty()) {
      throw IllegalStateException("加密秘钥不存在")
    }
    if (bean.oriFilePath.isNullOrEmpty() || !File(bean.oriFilePath!!).exists()) {
      throw IllegalStateException(MyApplication.instance.getString(R.string.selected_image_error).toString())
    }

    val bizDir = "pic"

    // 生成加密文件路径
    val oriFile = File(bean.oriFilePath!!)
    val oriMd5 = Md5Util.getMD5(bean.oriFilePath!!)
    // The encrypted file is named by the original's MD5 plus its extension, e.g. an MD5 of abc123
    // and a .jpg source give abc123.jpg under pic.
    val encryptPath = FileUtil.getFilePath(MyApplication.instance, bizDir, true, oriMd5+FileUtil.getFileExtensionWithDot(bean.oriFilePath!!))
    val encryptFile = File(encryptPath)

    // The returned string is stored as encryptContent, which upload later checks as a file path.
    bean.encryptContent = AesCtrCipher.encryptFileWithMasterKey(oriFile, encryptFile)
    return bean
  }

  override suspend fun upload(bean: FileAnalysisBean): FileAnalysisBean {
    if (bean.encryptContent.isNullOrEmpty() || !File(bean.encryptContent).exists()) {
      throw IllegalStateException(MyApplication.instance.getString(R.string.selected_image_error).toString())
    }

    val result = notesApi.uploadFile(bean.encryptContent)
    // A success status without a fileKey is also treated as a failure.
    if (!result.isSuccess() || result?.data?.fileKey.isNullOrEmpty()) {
      throw IllegalStateException("图片上传失败")
    }

    bean.fileKey = result.data?.fileKey!!
    return bean
  }

  override suspend fun getNoteNumber(bean: FileAnalysisBean): FileAnalysisBean {
    val result = notesApi.getNoteNumber(LoginInfo.authToken ?: "")
    if (!result.isSuccess() || result.data == null || (result.data?.noteNumber.isNullOrEmpty())) {
      throw IllegalStateException("笔记添加失败")
    }

    bean.noteNumber = result.data?.noteNumber
    return bean
  }


  override suspend fun addNote(bean: FileAnalysisBean): NotesDto {
    if (bean.fileKey.isNullOrEmpty()) {
      throw IllegalStateException("图片链接不存在")
    }

    // The fileKey is sent as both content and source; createTimeInterval is sent only for local
    // beans, as createTime truncated to Int.
    val result = notesApi.addNote(
      content = bean.fileKey,
      noteType = bean.noteType,
      source = bean.fileKey,
      prompt = bean.callWord,
      createTimeInterval = if (bean.isLocal) bean.createTime.toInt() else null,
      noteNumber = bean.noteNumber,
      intention = bean.intention
    )
    // Only a response carrying a noteId counts; that id is stored on the bean, and the bean rides
    // along on the returned DTO as draftsBean.
    if (result.isSuccess() && result.data?.noteId != null) {
      bean.noteId = result.data?.noteId
      val notesDto = NotesMapper.toDto(result.data, LoginInfo.uid)
      notesDto.draftsBean = bean
      return notesDto
    }

    throw IllegalStateException("笔记添加失败")
  }

  override suspend fun fileAnalysis(
    bean: FileAnalysisBean,
    collector: FlowCollector<AnalysisEvent>
  ): FileAnalysisBean {
    if (bean.noteId == null) {
      throw IllegalStateException("笔记Id为空")
    }

    // Each streamed answer is emitted as a ContentChunkEvent as it arrives; getOrThrow below
    // rethrows a failed result after it is logged.
    val result = notesApi.fileAnalysisSSESuspend(
        LoginInfo.authToken ?: "",
        bean.noteId!!,
        onAnswering = { answer ->
          collector.emit(AnalysisEvent.ContentChunkEvent(answer))
        },
    )
    AppLog.warn(tag, "fileAnalysis-${result.isSuccess},${result.toString()}")

    result.getOrThrow()
    return bean
  }


}
