/*
 * Builds the URLs that open the H5 pages (chat, note editor and detail, analysis, template, health
 * report) and sends native events into a page that is already loaded. Each URL getter uses a
 * downloaded build folder under the app's h5Resource files directory when that folder exists, and
 * otherwise falls back to the bundled asset build. Note URLs carry a Base64 JSON bean holding the
 * login token and the encryption key. Each Native-to-H5 method fills a parameter map and passes it
 * to callH5, which wraps the action and params into one JSON string and evaluates window.getAction
 * on the main thread; failures there reach callErrorListener with the action name.
 */
package app.webbridge

import app.webbridge.AppLog as LogUtil
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.google.gson.Gson
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.notes.NotesDetailBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.bracelet.HealthReportH5Bean
import app.crypto.EncryptKeyStore
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Base64

object JsCaller {

    // ========== 常量定义 ==========
    const val BASE_URL = "file:///android_asset/build/index.html#/"
    const val DOWNLOAD_BASE_URL = "/index.html#/"
    /**
     * Same string as BASE_URL; the note URL builders use it as the asset fallback, and isNotePage
     * takes the host to compare against from it.
     */
    const val NOTE_BASE_URL = "file:///android_asset/build/index.html#/"
    /**
     * Name of the folder looked up inside the h5Resource files directory; whether File(filePath,
     * BUILD) exists decides, in every URL getter, between the downloaded build and the asset
     * build.
     */
    const val BUILD = "build"

    // Action 类型常量
    // Native → H5
    const val ACTION_TYPE_ASK = "onAsk"//提问
    const val ACTION_TYPE_QUICK_SNAP = "QuickSnap"
    const val ACTION_TYPE_FONT_SIZE = "fontSize"//字体大小
    const val ACTION_TYPE_REASK = "reAsk"//重新回答功能
    const val ACTION_TYPE_STOP_ANSWER = "stopAnswer"//停止回答
    const val ACTION_RELOAD_NETWORK_RESOURCES = "reloadNetworkResources"//加载网络资源
    const val ACTION_HANDLE_NATIVE_IMAGE_KEY = "handleNativeImageKey"// 原生图片 fileKey
    const val ACTION_CLEANUP_AUDIO = "cleanupAudio"// 清理音频
    const val ACTION_SAVED_NOTES ="savedNotes"// 笔记已保存
    const val ACTION_EDITOR_DETAIL ="editorDetail"// 编辑详情
    const val ACTION_OPEN_DETAIL ="openDetail"//打开详情
    const val ACTION_TYPE_SETAPPINFO = "setAppInfo"//版本信息
    const val ACTION_TYPE_CHANGE_THEME = "changeTheme"//主题切换
    const val ACTION_TYPE_STREAM_TEXT = "StreamText"//流式文本
    const val ACTION_OPEN_TEMPLATE = "openTemplate"//模板详情
    const val ACTION_OPEN_HEALTH_REPORT = "openHealthReport"//健康报告

    // 链接常量
    const val YINSI_XIEYI_URL = BASE_URL+"legal/noteprivacy"//隐私协议
    const val MEMBER_URL = BASE_URL+"legal/memberAgreement"//会员条款
    const val SHARE_OTHER_URL = BASE_URL+"legal/Thirdparty"//第三方共享
    const val YONGHU_XIEYI_URL = BASE_URL+"legal/terms"//用户协议

    // JSON 序列化相关
    private val gson = Gson()
    private val gsonEncoder = Gson()
    /**
     * WebView.evaluateJavascript has to run on the UI thread, so callH5 launches on the Main
     * dispatcher and can be called from any thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // 调用 H5 失败时的回调，参数为 action
    var callErrorListener: ((String) -> Unit)? = null

    // ========== 公共工具方法 ==========

    /**
     * 获取 ZT5 端的 H5 资源地址
     */
    fun getFileAnalysisUrl(): String {
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        var baseUrls=BASE_URL + "analysis"
        val outFile = File(filePath, BUILD)
        // The downloaded build wins whenever its folder exists; the URL then points at its
        // index.html with the same analysis route.
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/analysis"
            ErrorLogger.logTagged("getFileAnalysisUrl:", baseUrls, "ZT5-JsCaller")
            return baseUrls
        }
        LogUtil.w("ZT5-JsCaller", "getFileAnalysisUrl:" + baseUrls)
        return baseUrls
    }

    /**
     * 是否为 H5 Chat Web
     */
    fun isChatWeb(url: String?): Boolean {
        // True only for a non-empty url that contains the asset prefix BASE_URL as a substring;
        // null or "" gives false.
        if (!url.isNullOrEmpty() && url.isNotEmpty()) {
           return url.contains(BASE_URL)
        }else{
            return false
        }
    }

    /**
     * Whether a loaded URL is one of the app's own note pages (the local H5 build, under
     * NOTE_BASE_URL or the downloaded build), the only pages that receive the encryption key.
     */
    fun isNotePage(url: String?): Boolean {
        // A null url, or one with no parsable host, returns false; otherwise only the host is
        // compared with the host of NOTE_BASE_URL, and scheme, path and fragment play no part.
        val host = Uri.parse(url ?: return false).host ?: return false
        return host == Uri.parse(NOTE_BASE_URL).host
    }

    /**
     * 获取 ZT5 的 note 页面地址
     */
    fun getNoteEditUrl(token: String, id: Int, newNote: Boolean, type: String?): String {
        // With newNote true the route segment is "new", but the bean below still carries the given
        // id as noteId.
        val idStr = if (newNote) "new" else id.toString()
        val noteDetailBean = NotesDetailBean(token, EncryptKeyStore.getEncryptKey(), noteId = id, from = type)
        val json = gsonEncoder.toJson(noteDetailBean)
        // toByteArray() encodes as UTF-8, and the basic Base64 encoder adds no line breaks; for
        // example a 30-byte JSON becomes 40 characters (4 × ceil(30 / 3)).
        val encodedToken = Base64.getEncoder().encodeToString(json.toByteArray())
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        // Example: id 42, newNote false gives NOTE_BASE_URL + "editor/42?info=" followed by the
        // encoded bean.
        var baseUrls=NOTE_BASE_URL + "editor/" + idStr + "?info=" + encodedToken
        val outFile = File(filePath, BUILD)
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/editor/" + idStr + "?info=" + encodedToken
        }
        // info 中含登录 token 与加密 key，不写入日志
        ErrorLogger.logTagged("getNoteEditUrl:", baseUrls.substringBefore("?info="), "ZT5-JsCaller")
        return baseUrls
    }

    /**
     * Builds the note detail route for a given token and note id; the bean is encoded the same way
     * as in getNoteEditUrl.
     */
    fun getNoteDetailUrl(token: String, id: Int): String {
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        val noteDetailBean = NotesDetailBean(token, EncryptKeyStore.getEncryptKey(), noteId = id)
        val json = gsonEncoder.toJson(noteDetailBean)
        val encodedToken = Base64.getEncoder().encodeToString(json.toByteArray())
        var baseUrls=NOTE_BASE_URL + "note?info=" + encodedToken
        val outFile = File(filePath, BUILD)
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/note?info=" + encodedToken
        }
        // Only the part before "?info=" is logged, so the encoded bean never reaches the log.
        ErrorLogger.logTagged("getNoteDetailUrl:", baseUrls.substringBefore("?info="), "ZT5-JsCaller")
        return baseUrls
    }

    /**
     * Same as the detail URL above, but it reads the token from LoginInfo and sets no noteId, so
     * the page gets the bean without a note id.
     */
    fun getNoteDetailUrl(): String {
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        val noteDetailBean = NotesDetailBean(LoginInfo.getAuthToken(), EncryptKeyStore.getEncryptKey())
        val json = gsonEncoder.toJson(noteDetailBean)
        val encodedToken = Base64.getEncoder().encodeToString(json.toByteArray())
        var baseUrls=NOTE_BASE_URL + "note?info=" + encodedToken
        val outFile = File(filePath, BUILD)
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/note?info=" + encodedToken
        }
        ErrorLogger.logTagged("getNoteDetailUrl:", baseUrls.substringBefore("?info="), "ZT5-JsCaller")
        return baseUrls
    }

    /**
     * A null id produces the "new" route and a bean whose noteId is null; a non-null id is used
     * both in the route and in the bean.
     */
    fun getNoteEditUrl(token: String, id: Int? = null): String {
        val idStr = id?.toString() ?: "new"
        val noteDetailBean = NotesDetailBean(token, EncryptKeyStore.getEncryptKey(), noteId = id)
        val json = gsonEncoder.toJson(noteDetailBean)
        val encodedToken = Base64.getEncoder().encodeToString(json.toByteArray())
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        var baseUrls=NOTE_BASE_URL + "editor/" + idStr + "?info=" + encodedToken
        val outFile = File(filePath, BUILD)
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/editor/" + idStr + "?info=" + encodedToken
        }
        ErrorLogger.logTagged("getNoteEditUrl:", baseUrls.substringBefore("?info="), "ZT5-JsCaller")
        return baseUrls
    }

    /**
     * The asset fallback uses the route "editor/healthReport" and the downloaded build uses
     * "healthReport"; neither carries a query string.
     */
    fun getNoteHealthReport(): String {
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        var baseUrls=NOTE_BASE_URL + "editor/healthReport"
        val outFile = File(filePath, BUILD)
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/healthReport"
            ErrorLogger.logTagged("getNoteEditUrl:", baseUrls, "ZT5-JsCaller")
            return baseUrls
        }
        LogUtil.w("ZT5-JsCaller", "getNoteEditUrl:" + baseUrls)
        return baseUrls
    }
    /**
     * The returned template URL carries no token or key: it is just the template route on
     * whichever build is present.
     */
    fun getNoteTemplatelUrl(): String {
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        val noteDetailBean = NotesDetailBean(LoginInfo.getAuthToken(), EncryptKeyStore.getEncryptKey())
        gsonEncoder.toJson(noteDetailBean)
        var baseUrls=NOTE_BASE_URL + "template"
        val outFile = File(filePath, BUILD)
        if (outFile.exists()) {
            baseUrls="file://" + outFile.absolutePath + "/index.html#/template"
            ErrorLogger.logTagged("getNoteTemplatelUrl:", baseUrls, "ZT5-JsCaller")
            return baseUrls
        }
        LogUtil.w("ZT5-JsCaller", "getNoteTemplatelUrl:" + baseUrls)
        return baseUrls
    }

    /**
     * 获取 ZT5 聊天页面地址
     */
    fun getUrl(context: Context, token: String, conversationId: String, mode: String, fontSize: Int): String {
        val filePath = FileUtil.getAppFilesDir(MyApplication.getInstance(),"h5Resource")
        val outFile = File(filePath, BUILD)
        // Either page builds its requests on the API address through the backend setting.
        val api = "&api=" + app.network.BackendSetting.redirect("https://api.company.example/api/v1/")
        // Both branches append the same api parameter and handle dark mode the same way; they
        // differ in the base path and in the extra app fields.
        if (outFile.exists()) {
            // Only the downloaded build receives appName, clientPlatform and appVersion. The asset
            // fallback carries only token, fontSize, conversationType and api.
            var finalUrl = "file://" + outFile.absolutePath + "/index.html#/" + conversationId + "?token=" + token +
                    "&fontSize=" + fontSize + "&conversationType=4&appName=note&clientPlatform=android&appVersion=1.19.1" + api
            // The match is exact and case-sensitive: only mode "dark" adds the flag, and any other
            // value leaves the page in its default mode.
            if (mode == "dark") {
                finalUrl += "&mode=dark"
            }
            // 链接中含登录 token，不写入日志
            ErrorLogger.logTagged("getUrl:", finalUrl.substringBefore("?token="), "ZT5-JsCaller")
            return finalUrl
        }
        // Example: conversationId "abc", fontSize 16, mode "dark" gives BASE_URL +
        // "abc?token=<token>&fontSize=16&conversationType=4&api=..." + "&mode=dark".
        var finalUrl = BASE_URL + conversationId + "?token=" + token + "&fontSize=" + fontSize + "&conversationType=4" + api
        if (mode == "dark") {
            finalUrl += "&mode=dark"
        }
        ErrorLogger.logTagged("getUrl:", finalUrl.substringBefore("?token="), "ZT5-JsCaller")
        return finalUrl
    }

    fun getUrlInfo(): String {
        // Uses the current LoginInfo token and no noteId.
        val noteDetailBean = NotesDetailBean(LoginInfo.getAuthToken(), EncryptKeyStore.getEncryptKey())
        val json = gsonEncoder.toJson(noteDetailBean)
        val encodedToken = Base64.getEncoder().encodeToString(json.toByteArray())
        // The result starts with "info=" and has no leading "?" or "&", so the caller has to add
        // the separator when appending it to a URL.
        return "info=" +encodedToken
    }

    // ========== Native → H5 调用方法（一级封装） ==========

    /**
     * 调整字体大小
     */
    fun fontSize(agentWeb: WebView, fontSize: Int) {
        // Example: fontSize(web, 18) ends up as
        // window.getAction('{"action":"fontSize","params":{"fontSize":18}}'), although map key
        // order may vary.
        val params = HashMap<String, Any>()
        params["fontSize"] = fontSize
        callH5(agentWeb, ACTION_TYPE_FONT_SIZE, params)
    }

    fun changeTheme(agentWeb: WebView, isDark: Boolean) {
        val params = HashMap<String, Any>()
        // For light mode the params map stays empty, so the page gets no mode key at all rather
        // than a "light" value.
        if(isDark){params["mode"] = "dark"}
        callH5(agentWeb, ACTION_TYPE_CHANGE_THEME, params)
    }

    fun quickSnap(agentWeb: WebView) {
        // No parameters; the action name alone tells the page what to do.
        val params = HashMap<String, Any>()
        callH5(agentWeb, ACTION_TYPE_QUICK_SNAP, params)
    }

    /**
     * 重新提交提问
     */
    fun reAskH5(agentWeb: WebView, question: String, model: String? = null,search:String?=null) {
        val params = HashMap<String, Any>()
        params["question"] = question
        // search "search" sends search=1; "research" sends search=0 plus questionType=3; null or
        // any other value sends search=0 with no questionType.
        if(search=="search"){
            params["search"] = 1
        }else{
            params["search"] = 0
        }
        // model is added only when non-null, so the page falls back to its own default when the
        // key is missing.
        model?.let { params["model"] = it }
        if(search=="research"){
            params["questionType"] = 3
        }
        callH5(agentWeb, ACTION_TYPE_REASK, params)
    }
    fun setAppInfo(agentWeb: WebView, aesKey: String) {
        val params = HashMap<String, Any>()
        params["appVersion"] = "1.19.1"
        params["clientPlatform"] = "android"
        // The key is sent inside the JSON action to the page together with the fixed version and
        // platform values.
        params["aesKey"] = aesKey
        callH5(agentWeb, ACTION_TYPE_SETAPPINFO, params)
    }

    /**
     * 流式输出文本
     */
    fun streamText(agentWeb: WebView, text: String) {
        val params = HashMap<String, Any>()
        params["text"] = text
        callH5(agentWeb, ACTION_TYPE_STREAM_TEXT, params)
    }

    /**
     * 通知 H5 清理音频
     */
    fun cleanupAudio(agentWeb: WebView) {
        val params = HashMap<String, Any>()
        callH5(agentWeb, ACTION_CLEANUP_AUDIO, params)
    }
    fun savedNotes(agentWeb: WebView,id: Int) {
        val params = HashMap<String, Any>()
        // The saved note's id is sent under the key itemId.
        params["itemId"] = id
        callH5(agentWeb, ACTION_SAVED_NOTES, params)
    }
    fun editorDetail(agentWeb: WebView,data: NotesDetailBeanNetwork) {
        val params = HashMap<String, Any>()
        val noteDetailBean = data
        val dataString=gsonEncoder.toJson(noteDetailBean)
        // The bean is sent as Base64 of its UTF-8 JSON rather than as a nested object, so the page
        // has to Base64-decode and then parse the data field.
        val dataBase64=Base64.getEncoder().encodeToString(dataString.toByteArray())
        params["data"] = dataBase64
        callH5(agentWeb, ACTION_EDITOR_DETAIL, params)
    }
    fun openDetail(agentWeb: WebView,data: NotesDetailBeanNetwork) {
        val params = HashMap<String, Any>()
        val noteDetailBean = data
        val dataString=gsonEncoder.toJson(noteDetailBean)
        // Same encoding as editorDetail; only the action differs, and the page opens the note for
        // viewing.
        val dataBase64=Base64.getEncoder().encodeToString(dataString.toByteArray())
        params["data"] = dataBase64
        callH5(agentWeb, ACTION_OPEN_DETAIL, params)
    }
    fun openHealthReport(agentWeb: WebView,data: HealthReportH5Bean) {
        val params = HashMap<String, Any>()
        // Health report data uses the same Base64-of-JSON form under the key data.
        val dataString=gsonEncoder.toJson(data)
        val dataBase64=Base64.getEncoder().encodeToString(dataString.toByteArray())
        params["data"] = dataBase64
        callH5(agentWeb, ACTION_OPEN_HEALTH_REPORT, params)
    }
    fun openTemplate(agentWeb: WebView,data: RecordCategoryBean) {
        val params = HashMap<String, Any>()
        val noteDetailBean = data
        val dataString=gsonEncoder.toJson(noteDetailBean)
        // The template category is encoded the same way as the note beans.
        val dataBase64=Base64.getEncoder().encodeToString(dataString.toByteArray())
        params["data"] = dataBase64
        callH5(agentWeb, ACTION_OPEN_TEMPLATE, params)
    }
    /**
     * 重新加载网络资源（通知 H5 刷新数据）
     */
    fun reloadNetworkResources(agentWeb: WebView) {
        // No parameters; the page decides what to reload.
        val params = HashMap<String, Any>()
        callH5(agentWeb, ACTION_RELOAD_NETWORK_RESOURCES, params)
    }

    /**
     * 发问
     */
    fun askH5(agentWeb: WebView, question: String, data:String?=null,model: String?=null, search:String? = null) {
        val params = HashMap<String, Any>()
        params["question"] = question
        if(search=="search"){
            params["search"] = 1
        }else{
            params["search"] = 0
        }
        // fileKeys is passed as the same string the caller gave, not as a list, and is left out
        // when null.
        if(data!=null){
            params["fileKeys"] = data
        }
        if(model!=null){
            params["model"] = model
        }
        // Same search mapping as reAskH5; here fileKeys and model are added only when non-null.
        if(search=="research"){
            params["questionType"] = 3
        }
        callH5(agentWeb, ACTION_TYPE_ASK, params)
    }

    /**
     * 停止回答
     */
    fun stopAnswer(agentWeb: WebView, research: Int? = null) {
        val params = HashMap<String, Any>()
        // research is added only when non-null, so a plain stop sends empty params.
        research?.let { params["research"] = it }
        callH5(agentWeb, ACTION_TYPE_STOP_ANSWER, params)
    }

    /**
     * 向 H5 传递原生图片的 fileKey
     */
    fun handleNativeImageKey(agentWeb: WebView, fileKey: String) {
        val params = HashMap<String, Any>()
        params["fileKey"] = fileKey
        callH5(agentWeb, ACTION_HANDLE_NATIVE_IMAGE_KEY, params)
    }

    // ========== 核心调用方法 ==========
    /**
     * 调用 H5 方法（核心底层方法）
     * @param action 操作名称
     * @param params 参数
     */
    @SuppressLint("NewApi")
    fun callH5(webView: WebView, action: String, params: Map<String, Any>) {
        // This log runs on the caller's thread before the coroutine starts, and it uses a new Gson
        // instance to print the params.
        LogUtil.w("ZT5-JsCaller", action+":"+ Gson().toJson(params))
        // launch returns at once, so callH5 finishes before the page receives the action;
        // successive calls are queued on the main thread.
        scope.launch {
            try {
                val data = HashMap<String, Any>()
                data["action"] = action
                data["params"] = params
                // The envelope is {"action": action, "params": params}, placed as a single-quoted
                // string argument to window.getAction.
                val json = "window.getAction('${gson.toJson(data)}')"
                LogUtil.d("ZT5-JsCaller", json)
                // The result callback is empty, so any value returned by getAction is discarded
                // and only an exception thrown here leads to the catch below.
                webView.evaluateJavascript(json) { }
            } catch (e: Exception) {
                e.printStackTrace()
                // The listener, when set, gets only the action name, so callers can tell which
                // command did not reach the page.
                callErrorListener?.invoke(action)
                ErrorLogger.logException(e, StringBuilder("调用 H5 方法失败："), "ZT5-JsCaller")
            }
        }
    }
}
