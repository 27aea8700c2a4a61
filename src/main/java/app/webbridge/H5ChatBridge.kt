/*
 * Receives messages from a web page in a WebView and turns them into Android actions. The page
 * calls sendAction with JSON holding an action name and a params string. sendAction dispatches on
 * that name to inline code or to the handle* helpers, which re-parse params with JSONObject or the
 * shared Gson instance. Results leave through the nullable listener fields set by the host,
 * EventBus events, toasts, the clipboard, WebActivity or a fragment shown on the activity's
 * supportFragmentManager. A listener left unset silently drops its action; shared state is limited
 * to the last selected item and the last save time.
 */
package app.webbridge

import app.webbridge.ClipboardUtil as ClipboardHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.R
import com.valmevio.notes.bean.H5ChatItemBean
import com.valmevio.notes.bean.NetworkSearchBean
import com.valmevio.notes.bean.ThinkListBean
import com.valmevio.notes.bean.ThinkingBean
import com.valmevio.notes.bean.event.AnswerEndEvent
import com.valmevio.notes.bean.event.AnswerStartEvent
import com.valmevio.notes.bean.event.FilePreviewEvent
import com.valmevio.notes.ui.wudong.NetworkSearchListFragment
import com.valmevio.notes.web.WebActivity
import logging.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class H5ChatBridge(
    val context: FragmentActivity,
    val view: View
) {
    val TAG = "ZT5-WebKit"

    /**
     * Replaced on every questionSelectStart or selectStart with the parsed item, typed 1 or 2; it
     * is null before the first selection or when params parse to null.
     */
    var h5ItemBean: H5ChatItemBean? = null

    var listener: ((ok: Boolean, errorMsg: String, bean: H5ChatItemBean?) -> Unit)? = null

    /**
     * Each callback is invoked only from its matching sendAction branch and is skipped while null.
     */
    var saveNoteListener: ((bean: H5ChatItemBean) -> Unit)? = null
    var reAskListener: ((bean: H5ChatItemBean) -> Unit)? = null
    var openOriContentListener: (() -> Unit)? = null
    var onLoadListener: (() -> Unit)? = null
    var reportListener: ((itemId: Int) -> Unit)? = null
    var thinkListener: ((List<ThinkingBean>?) -> Unit)? = null
    var readTextListener: ((text: String) -> Unit)? = null
    var keyPointListener: ((text: String) -> Unit)? = null
    var onDomReadyListener: (() -> Unit)? = null
    var updateConversationTitleListener: ((questionId: String) -> Unit)? = null

    /**
     * Starts at 0, so the first saveNote always passes the debounce check.
     */
    private var lastSaveTimeMillis = 0L
    private val debounceIntervalMillis = 1000L

    // JS 调用：通知 Android 页面已加载完成
    @JavascriptInterface
    fun onDomReady() {
        AppLog.error("ZT5-WebView", "HTML 页面完全加载完成")
        // JavascriptInterface methods run on the WebView's bridge thread, not the main thread, so
        // listeners run there too.
        onDomReadyListener?.invoke()
    }

    @JavascriptInterface
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // JS 调用：处理来自 H5 的消息
    @JavascriptInterface
    fun sendAction(data: String) {
        // Catches any parse failure in the branches below that lacks its own try, so a malformed
        // message is logged and dropped.
        try {
            // 解析 JSON 数据
            val jsonObject = JSONObject(data)
            // optString yields an empty string for a missing key, so such a message matches no
            // branch and does nothing.
            val action = jsonObject.optString("action")   // 获取事件名称
            // If the page sends params as a nested object, optString returns its JSON text, which
            // each branch parses again.
            val params = jsonObject.optString("params") // 获取参数

            AppLog.debug("ZT5-WebKit", "H5 调用 sendAction: action=$action, params=$params")

            // 根据事件名称进行不同的处理
            when (action) {
                "keyPoints" -> {
                    // Built outside the inner try, so malformed params reach the outer catch; the
                    // inner catch only covers a missing keyPoints key.
                    val linkObject = JSONObject(params)
                    try {
                        val keyPointsStr = linkObject.getString("keyPoints")

                        keyPointListener?.invoke(keyPointsStr)
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, ErrorLogger.concat("keyPoint-error:", e), "ZT5-WebKit")
                    }
                }

                "startAnswer" -> {
                    AppLog.error("ZT5-WebKit", "startAnswer")
                    EventBus.getDefault().post(AnswerStartEvent())
                }

                "answerEnd" -> {
                    AppLog.error("ZT5-WebKit", "handleAnswerEnd")
                    EventBus.getDefault().post(AnswerEndEvent())
                }

                "think" -> {
                    // Gson returns null for empty params, and the listener then receives null.
                    val bean = _gson.fromJson(params, ThinkListBean::class.java)
                    thinkListener?.invoke(bean?.thinkingList)
                }

                "linkClick" -> {
                    handleLinkClick(params)
                }

                "searchList" -> {
                    handleSearchList(params)
                }

                "copyText" -> {
                    // A missing "text" key throws to the outer catch; empty text skips both the
                    // copy and the toast.
                    val text = JSONObject(params).getString("text")
                    if (text.isNotEmpty()) {
                        ClipboardHelper.copyToClipboard(context, text)
                        Toast.makeText(
                            context,
                            context.getString(R.string.chat_action_copySuccess),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                "copyContent" -> {
                    copyAnswerToClipboard(params)
                }

                "questionSelectStart" -> {
                    // Type 1 marks a selection that began from questionSelectStart; selectStart
                    // below uses 2.
                    handleSelectStart(1, params)
                }

                "readText" -> {
                    val textObject = JSONObject(params)
                    val content = textObject.getString("text")

                    if (content.isNotEmpty()) {
                        readTextListener?.invoke(content)
                    }
                }

                "selectStart" -> {
                    handleSelectStart(2, params)
                }

                "reAsk" -> {
                    // Unlike saveNote, reAsk is not debounced.
                    val bean = _gson.fromJson(params, H5ChatItemBean::class.java)
                    bean?.let { reAskListener?.invoke(it) }
                }

                "saveNote" -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Calls within 1000 ms inclusive are dropped: with the last save at 10000, a
                    // call at 10800 gives 800 and is ignored, while one at 11001 gives 1001 and
                    // passes.
                    if ((currentTimeMillis - lastSaveTimeMillis) <= debounceIntervalMillis) {
                        // Returns from sendAction without updating the timestamp, so dropped calls
                        // do not extend the window.
                        return
                    }

                    lastSaveTimeMillis = currentTimeMillis
                    val bean = _gson.fromJson(params, H5ChatItemBean::class.java)
                    bean?.let { saveNoteListener?.invoke(it) }
                }

                "openFile" -> {
                    handleOpenFile(params)
                }

                "report" -> {
                    val linkObject = JSONObject(params)
                    try {
                        val itemId = linkObject.getInt("itemId")
                        // An itemId of 0 is treated as absent and reported to no one.
                        if (itemId != 0) {
                            reportListener?.invoke(itemId)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, ErrorLogger.concat("report-error:", e), "ZT5-WebKit")
                    }
                }

                "updateConversationTitle" -> {
                    val linkObject = JSONObject(params)
                    try {
                        val questionId = linkObject.getString("questionId")
                        if (questionId.isNotEmpty()) {
                            updateConversationTitleListener?.invoke(questionId)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, ErrorLogger.concat("updateConversationTitle-error:", e), "ZT5-WebKit")
                    }
                }

                "onLoad" -> {
                    onLoadListener?.invoke()
                }

                "openOriginContent" -> {
                    openOriContentListener?.invoke()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, ErrorLogger.concat("解析 H5 数据失败：", e), "ZT5-WebKit")
        }
    }

    /**
     * Throws JSONException when "url" is missing, which sendAction's catch absorbs; a non-empty
     * URL opens WebActivity with an empty third argument.
     */
    fun handleLinkClick(params: String) {
        AppLog.warn("ZT5-WebKit", "handleSelectStart-params:$params")
        val linkObject = JSONObject(params)
        val linkUrl = linkObject.getString("url")
        if (linkUrl.isNotEmpty()) {
            WebActivity.start(context, linkUrl, "")
        } else {
            Toast.makeText(context, "解析到的网址为空", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<NetworkSearchBean> type at runtime, so Gson
     * builds a typed list despite erasure.
     */
    class SearchListTypeToken : TypeToken<List<NetworkSearchBean>>()

    fun handleSearchList(params: String) {
        AppLog.warn("ZT5-WebKit", "handleSearchList-$params")
        if (params.isEmpty()) {
            return
        }
        /**
         * This parse and getString sit outside the try, so a missing searchList key propagates to
         * sendAction's catch; the try covers only the list parse and display.
         */
        val obj = JSONObject(params)
        val list = obj.getString("searchList")
        ErrorLogger.logJoined("handleSearchList:", list, "ZT5-WebKit")
        try {
            val searchList =
                _gson.fromJson<List<NetworkSearchBean>>(list, SearchListTypeToken().type)
            AppLog.warn("ZT5-WebKit", "handleSearchList-list-${searchList.size}")

            // An empty list shows nothing.
            if (searchList.isNotEmpty()) {
                NetworkSearchListFragment.newInstance(searchList)
                    .show(context.supportFragmentManager, "NetworkSearchListFragment")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared below the methods, but property initializers run during construction, before the
     * page can call the bridge, so it is set whenever a handler uses it.
     */
    val _gson = Gson()

    fun handleSelectStart(itemType: Int, params: String) {
        AppLog.warn("ZT5-WebKit", "handleSelectStart-params:$params,itemType:$itemType")
        // Only stores the item; no listener is told, so the host must read h5ItemBean afterwards.
        val bean = _gson.fromJson(params, H5ChatItemBean::class.java)
        bean?.type = itemType
        h5ItemBean = bean
    }

    fun handleOpenFile(params: String) {
        val linkObject = JSONObject(params)
        // Both keys are required: a missing originalName throws even when fileKey is present, and
        // an empty fileKey posts no event.
        val fileKey = linkObject.getString("fileKey")
        val originalName = linkObject.getString("originalName")
        ErrorLogger.logJoined("openFile:", fileKey, "ZT5-WebKit")
        if (fileKey.isNotEmpty()) {
            EventBus.getDefault().post(FilePreviewEvent(fileKey, originalName))
        }
    }

    // 复制答案到剪切板
    fun copyAnswerToClipboard(bean: String) {
        // The parameter holds JSON text and is shadowed here by the parsed item; a null item or
        // null answer copies nothing and shows no toast.
        val bean = _gson.fromJson(bean, H5ChatItemBean::class.java)

        bean?.answer?.let {
            // 获取剪切板管理器
            val clipboard =
                context.getSystemService(FragmentActivity.CLIPBOARD_SERVICE) as ClipboardManager

            // 创建一个 ClipData 对象，设置内容为答案
            val clip = ClipData.newPlainText(it, it)

            // 将内容设置到剪切板
            clipboard.setPrimaryClip(clip)

            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
        }
    }
}
