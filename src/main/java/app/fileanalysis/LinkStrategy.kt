/*
 * Turns a web link into a note by fetching the page's HTML through a WebView, encrypting it,
 * saving it to a file, reserving a note number, adding the note and then streaming the server's
 * analysis of it. Each step mutates and returns the same FileAnalysisBean, so later steps read
 * what earlier ones set: encrypt and upload read the fetched text, addNote needs encryptContent
 * and noteNumber, and fileAnalysis needs the noteId that addNote stores. The isNeed checks skip
 * fetching and saving when that work is already present or a nonzero noteId exists.
 */
package app.fileanalysis

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.repository.LinkAnalysisRepository
import app.util.NotesMapper
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDto
import kotlinx.coroutines.flow.FlowCollector
import app.webbridge.AppLog
import app.webbridge.WebUtil as BrowserHelper

class LinkStrategy : FileAnalysisStrategy() {
    private val repository: LinkAnalysisRepository = LinkAnalysisRepository()
    override suspend fun preprocess(bean: FileAnalysisBean): FileAnalysisBean {
        AppLog.warn(TAG, "preprocess:${bean.link}")
        if (bean.link.isNullOrEmpty()) throw IllegalStateException("连接为空")
        // Only links beginning with "http" pass, which also admits "https"; a bare domain such as
        // "example.com" throws here.
        if (bean.link == null || !bean.link!!.startsWith("http")) throw IllegalStateException(
            "连接格式有问题,不支持此链接"
        )
        AppLog.warn(TAG, "preprocess-start")
        // The fetched HTML overwrites bean.text, which encrypt and upload later read.
        val html = BrowserHelper.getHtmlTextByWebView(MyApplication.getInstance(), bean.link!!)
        bean.text = html
        return bean
    }

    override fun isNeedPreprocess(bean: FileAnalysisBean): Boolean {
        // A noteId of 0 counts as no note, so empty text with noteId 0 still triggers a fetch.
        return bean.text.isEmpty() && (bean.noteId == null || bean.noteId == 0)
    }

    override suspend fun encrypt(bean: FileAnalysisBean): FileAnalysisBean {
        if (EncryptKeyStore.getEncryptKey().isEmpty()) throw IllegalStateException("加密秘钥不存在")
        val secretKeyString = EncryptKeyStore.getEncryptKey()
        val encrypted =
            AesCtrCipher.encryptWithNoteEncryptionKey(bean.text, secretKeyString)
        AppLog.warn(TAG, "test2-加密后内容:${encrypted}")
        // A null cipher result is stored as an empty string, so encryptContent is never null after
        // this step.
        bean.encryptContent = encrypted ?: ""
        return bean
    }

    override suspend fun upload(bean: FileAnalysisBean): FileAnalysisBean {
        // The returned path fills oriFilePath, which makes isNeedUpload return false afterwards.
        bean.oriFilePath = BrowserHelper.saveHtmlToFileSuspend(MyApplication.getInstance(), bean.text, bean.link)
        return bean
    }

    override fun isNeedUpload(bean: FileAnalysisBean): Boolean {
        return (bean.oriFilePath.isNullOrEmpty()) && (bean.noteId == null || bean.noteId == 0)
    }

    override suspend fun getNoteNumber(bean: FileAnalysisBean): FileAnalysisBean {
        val result = repository.getNoteNumber(LoginInfo.authToken ?: "")
        // A failed response and a missing or empty note number both end in the same exception.
        if (result.isSuccess() && result.data != null) {
            if (!result.data?.noteNumber.isNullOrEmpty()) {
                bean.noteNumber = result.data?.noteNumber
                return bean
            } else {
                throw IllegalStateException("笔记添加失败")
            }
        } else {
            throw IllegalStateException("笔记添加失败")
        }
    }

    override suspend fun addNote(bean: FileAnalysisBean): NotesDto {
        // Local notes pass their creation time to the server
        val createDate = if (bean.isLocal) bean.createTime.toInt() else null
        val result = repository.addNote(
            content = bean.encryptContent,
            noteType = bean.noteType,
            prompt = bean.callWord,
            source = bean.link,
            createTimeInterval = createDate,
            noteNumber = bean.noteNumber,
        )
        AppLog.warn(TAG, "addNote-request:$result")
        // Success alone is not enough: a response without a noteId also throws. The stored noteId
        // then makes both isNeed checks return false.
        if (result.isSuccess() && result.data?.noteId != null) {
            bean.noteId = result.data?.noteId
            return NotesMapper.toDto(result.data, LoginInfo.uid).apply {
                draftsBean = bean
            }
        }else{
            throw IllegalStateException("笔记添加失败")
        }

    }

    override suspend fun fileAnalysis(bean: FileAnalysisBean, collector: FlowCollector<AnalysisEvent>): FileAnalysisBean {
        if (bean.noteId == null) throw IllegalStateException("笔记Id为空")
        val result =
            repository.fileAnalysisSSESuspend(
                token = LoginInfo.authToken ?: "",
                noteId = bean.noteId!!
            ){ delta-> collector.emit(AnalysisEvent.ContentChunkEvent(delta)) }
        AppLog.warn(TAG, "fileAnalysis-${result.isSuccess},$result")
        // getOrThrow rethrows a failed stream; on success the bean is returned unchanged.
        val ret = result.getOrThrow()
        return bean
    }

}
