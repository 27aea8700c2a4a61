/*
 * Receives calls from page JavaScript in a WebView and turns them into Kotlin callbacks, clipboard
 * writes, toasts, browser launches and EventBus events. Page code calls onDomReady, showToast or
 * sendAction; sendAction reads a JSON envelope holding an action name and a params value, then
 * dispatches by action to a listener property or to a helper that parses params further. The owner
 * assigns the listener properties beforehand, and an unassigned one turns its action into a no-op.
 * Exceptions raised while dispatching, including those from the helpers, end in sendAction's catch
 * and are logged.
 */
package app.webbridge

import app.webbridge.WebUtil as BrowserHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.google.gson.Gson
import com.valmevio.notes.bean.BackActionBean
import com.valmevio.notes.bean.H5ChatItemBean
import com.valmevio.notes.bean.event.FilePreviewEvent
import com.valmevio.notes.bean.notes.NoteOriginContentBean
import com.valmevio.notes.bean.notes.SaveNoteBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class H5Bridge(val context: Context) {
    var onDomReadyListener: (() -> Unit)? = null
    var listener: ((Boolean, String, H5ChatItemBean?) -> Unit)? = null
    var onErrorListener: (() -> Unit)? = null
    var onLoadListener: (() -> Unit)? = null
    var saveNoteListener: ((SaveNoteBean?) -> Unit)? = null
    var reportListener: ((H5ChatItemBean) -> Unit)? = null
    /**
     * Receives title and content, each defaulting to an empty string, and a flag that is true only
     * when the page sent hasChanges as the string "true".
     */
    var backListener: ((String, String, Boolean) -> Unit)? = null
    var openOriContentListener: ((NoteOriginContentBean?) -> Unit)? = null
    var shareImageListener: ((String) -> Unit)? = null
    var loadCompleteListener: (() -> Unit)? = null
    var startPlayingListener: (() -> Unit)? = null
    var uploadImageListener: (() -> Unit)? = null
    var imageClickListener: ((String, Boolean) -> Unit)? = null
    var markdownDoubleClickListener: (() -> Unit)? = null
    var focusListener: ((String) -> Unit)? = null
    /**
     * Arguments arrive as colorType, noteBacklogId, content, which differs from the order the JSON
     * keys are read in sendAction.
     */
    var backlogClickistener: ((Int, Int, String) -> Unit)? = null
    var editorRevocationListener: (() -> Unit)? = null
    var editorEditListener: ((String, String, String) -> Unit)? = null
    var generateHealthReportListener: (() -> Unit)? = null
    val _gson = Gson()
    val TAG: String = "ZT5-WebKit"

    @JavascriptInterface
    fun onDomReady() {
        AppLog.e("ZT5-WebView", "HTML 页面完全加载完成")
        onDomReadyListener?.invoke()
    }

    @JavascriptInterface
    fun sendAction(data: String) {
        // optString yields an empty string for a missing key and the text of a nested object, so
        // params may arrive as an object or as a JSON string; a missing or unknown action matches
        // no branch and nothing happens.
        var action: String? = ""
        var params: String? = ""
        try {
            val jsonData = JSONObject(data)
            action = jsonData.optString("action")
            params = jsonData.optString("params")
            AppLog.d(TAG, "H5 调用 sendAction: action=" + action + ", params=" + params)
            when (action) {
                "report" -> {
                    // Gson returns null for empty input, so a report without params is dropped by
                    // the null check below.
                    val reportBean: H5ChatItemBean? =
                        _gson.fromJson<H5ChatItemBean?>(params, H5ChatItemBean::class.java)
                    if (reportBean != null) reportListener?.invoke(reportBean)
                }

                "onLoad" -> {
                    onLoadListener?.invoke()
                }

                "onError" -> {
                    onErrorListener?.invoke()
                }

                "startPlaying" -> {
                    startPlayingListener?.invoke()
                }

                "handleUploadImage" -> {
                    uploadImageListener?.invoke()
                }

                "linkClick" -> {
                    openLink(params)
                }

                "openFile" ->                     //打开文件
                    openFile(params)

                "loadComplete" -> {
                    AppLog.w(TAG, "loadComplete:" + loadCompleteListener)
                    loadCompleteListener?.invoke()
                }

                "generateHealthReport" -> {
                    generateHealthReportListener?.invoke()
                }

                "imageClick" -> {
                    // src and isEncrypted are both required; a missing one throws to the outer
                    // catch and imageClickListener is not called.
                    val jsonObject = JSONObject(params)
                    val src = jsonObject.getString("src")
                    val isEncrypted = jsonObject.getBoolean("isEncrypted")
                    imageClickListener?.invoke(src, isEncrypted)
                }

                "shareImage" -> {
                    shareImage(params)
                }


                "markdownDoubleClick" -> {
                    markdownDoubleClickListener?.invoke()
                }

                "focus" -> {
                    // This inner try keeps a malformed focus payload out of the outer catch, so it
                    // is printed rather than logged through AppLog.
                    try {
                        val id = JSONObject(params).getString("id")
                        focusListener?.invoke(id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "backAction" -> {
                    handleBackAction(params)
                }

                "backlogClick" -> {
                    try {
                        val params1 = JSONObject(params)
                        val colorType = params1.getInt("colorType")
                        val content = params1.getString("content")
                        val noteBacklogId = params1.getInt("noteBacklogId")
                        backlogClickistener?.invoke(colorType, noteBacklogId, content)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "copyContent" -> {
                    copyAnswer(params)
                }

                "editorUndo" -> {
                    editorRevocationListener?.invoke()
                }

                "editorEdit" -> {
                    handleEditorEdit(params)
                }

                "saveNote" -> {
                    val note: SaveNoteBean? =
                        _gson.fromJson<SaveNoteBean?>(params, SaveNoteBean::class.java)
                    // Unlike report, a null note from empty params is still passed to
                    // saveNoteListener.
                    saveNoteListener?.invoke(note)
                }

                "openOriginContent" -> openOriginContent(params)
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "解析 H5 数据失败：" + e)
        }
    }


    private fun handleBackAction(param: String?) {
        try {
            // params must hold a data entry whose text is a BackActionBean; without it Gson
            // returns null, reading title throws, and the catch skips backListener.
            val replyView = JSONObject(param)
            val backJson = replyView.optString("data")
            val backActionBean =
                _gson.fromJson(backJson, BackActionBean::class.java)
            AppLog.w(TAG, "backAction:" + backActionBean)
            backListener?.invoke(
                backActionBean.title ?: "",
                backActionBean.content ?: "",
                "true" == backActionBean.hasChanges
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun copyAnswer(params: String?) {
        val bean: H5ChatItemBean? =
            _gson.fromJson(params, H5ChatItemBean::class.java)
        // Nothing is copied and no toast shows when params has no answer; the answer serves as
        // both the clip label and its text.
        bean?.answer?.let { answer ->
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(answer, answer)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleEditorEdit(param: String?) {
        //noteId, title, content
        try {
            // noteId, title and content are all required; any missing key ends in the catch
            // without calling editorEditListener.
            val replyView = JSONObject(param)
            val noteId = replyView.getString("noteId")
            val title = replyView.getString("title")
            val content = replyView.getString("content")
            AppLog.w(TAG, "editorEdit:" + noteId + "," + title + "," + content)
            editorEditListener?.invoke(noteId, title, content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openLink(params: String?) {
        AppLog.w(TAG, "handleSelectStart-params:$params")
        // A missing url key throws out of openLink to sendAction's catch, while an empty url shows
        // a toast instead of opening the browser.
        val url = JSONObject(params).getString("url")
        if (!url.isNullOrEmpty()) {
            BrowserHelper.openUrlInBrowser(context, url)
        } else {
            Toast.makeText(context, "解析到的网址为空", Toast.LENGTH_SHORT).show()
        }
    }

    fun openFile(params: String?) {
        val json = JSONObject(params)
        val fileKey = json.getString("fileKey")
        val originalName = json.getString("originalName")
        // isEncrypted is optional and defaults to false, whereas fileKey and originalName must be
        // present.
        val isEncrypted = if (json.has("isEncrypted")) json.getBoolean("isEncrypted") else false
        AppLog.w(TAG, "openFile:" + fileKey)
        if (!fileKey.isNullOrEmpty()) {
            // Preview goes through the default EventBus, so a subscriber rather than a listener
            // property handles it; an empty fileKey posts nothing.
            EventBus.getDefault().post(FilePreviewEvent(fileKey, originalName, isEncrypted))
        }
    }

    fun openOriginContent(params: String?) {
        val bean =
            _gson.fromJson(
                params,
                NoteOriginContentBean::class.java
            )
        AppLog.w(
            TAG,
            "openOriginContent:" + openOriContentListener + "," + context
        )
        // The bean is passed on as is, so it is null when params was empty.
        openOriContentListener?.invoke(bean)
    }

    /**
     * 分享图片
     * @param param {
     *   "fileKey": "xxxxxxxxxxxxxxxxxxxxxxxxxxx"
     * }
     */
    private fun shareImage(param: String?) {
        // Parsing sits outside the try, so malformed JSON reaches sendAction's catch with no
        // callback, while a missing fileKey still calls shareImageListener with an empty string.
        val replyView = JSONObject(param)
        try {
            val fileKey = replyView.getString("fileKey")
            AppLog.w(TAG, "shareImage:" + fileKey)
            shareImageListener?.invoke(fileKey)
        } catch (e: Exception) {
            e.printStackTrace()
            shareImageListener?.invoke("")
        }
    }

    @JavascriptInterface
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
