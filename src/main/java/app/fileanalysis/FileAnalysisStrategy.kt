/*
 * Defines the image-or-file note pipeline that a subclass implements: each stage is paired with an
 * isNeed check that reads the bean's fields to decide whether it should run. The stages cover
 * preprocessing, encryption, upload, note number, adding the note, an optional update, and
 * streamed analysis. Every stage reads and fills the same FileAnalysisBean, so later checks see
 * the values written by earlier stages.
 */
package app.fileanalysis

import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDto
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

abstract class FileAnalysisStrategy {
    protected val tag:String = "ZT5-${this.javaClass.simpleName}"
    protected val TAG get() = tag
    /** 预处理文件 */
    abstract fun isNeedPreprocess(bean: FileAnalysisBean):Boolean
    abstract suspend fun preprocess(bean: FileAnalysisBean):FileAnalysisBean
    /** 加密 */
    open fun isNeedEncrypt(bean: FileAnalysisBean):Boolean {
        // A bean that already has a noteId counts as an existing note and is not encrypted again.
        if(bean.noteId != null) {
            return false
        }
        // For note types 1 and 2, an existing fileKey skips encryption, and a recorded encrypted
        // path counts only if that file is still on disk; other types skip once any path is
        // recorded.
        if(bean.noteType == 1 || bean.noteType == 2) {
            if(!bean.fileKey.isNullOrEmpty()) {
                return false
            }
            return bean.encryptContent.isNullOrEmpty()||(!File(bean.encryptContent).exists())
        }
        return bean.encryptContent.isNullOrEmpty()
    }
    abstract suspend fun encrypt(bean: FileAnalysisBean):FileAnalysisBean
    /** 上传文件 */
    abstract fun isNeedUpload(bean: FileAnalysisBean):Boolean
    abstract suspend fun upload(bean: FileAnalysisBean):FileAnalysisBean
    /** 获取编号 */
    fun isNeedGetNoteNumber(bean: FileAnalysisBean):Boolean {
        if( bean.noteId != null || !bean.noteNumber.isNullOrEmpty() ) {
            return false
        }
        return true
    }
    abstract suspend fun getNoteNumber(bean: FileAnalysisBean):FileAnalysisBean
    /** 添加笔记 */
    fun isNeedAddNote(bean: FileAnalysisBean):Boolean {
        return bean.noteId == null
    }
    abstract suspend fun addNote(bean: FileAnalysisBean):NotesDto
    /** 更新笔记 */
    open fun isNeedUpdateNote(bean: FileAnalysisBean): Boolean = false

    open suspend fun updateNote(bean: FileAnalysisBean): FileAnalysisBean = bean

    /** 笔记分析 */
    abstract suspend fun fileAnalysis(bean: FileAnalysisBean, collector: FlowCollector<AnalysisEvent>):FileAnalysisBean
}
