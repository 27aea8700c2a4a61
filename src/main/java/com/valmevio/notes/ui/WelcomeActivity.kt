/*
 * Gates start-up behind a stored privacy-agreement flag, then works out what launched the activity
 * and navigates onward. Once agreed, the intent is classified by a strategy chain and routed to
 * one of three handlers. A link's "info" parameter is Base64-decoded into a JumpPageBean, a single
 * shared media file goes straight to the home screen, and any other launch has its "extradata"
 * extra URL-decoded. The link and other paths then restore the cached user and ask the view model
 * to check the token. That answer arrives through uiStateFlow and reaches showUserInfo, so
 * observeState must run before handleIntent.
 */
package com.valmevio.notes.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.notes.JumpPageBean
import com.valmevio.notes.bean.notes.SharedMediaBean
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.crypto.EncryptKeyStore
import app.binding.WelcomeBinding
import detect.strategy.StrategyChain
import app.intent.LoginIntent
import kotlinx.coroutines.launch
import app.ui.state.SettingsState
import strategy.DefaultShareStrategy
import strategy.HttpsShareStrategy
import strategy.MediaShareStrategy
import app.util.ContextViewUtils
import app.viewmodel.WelcomeViewModel
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.KeyboardHeightHelper
import app.webbridge.PrefKeys as SettingsMMVKKeys
import java.net.URLDecoder

class WelcomeActivity : BaseActivity() {
    private lateinit var binding: WelcomeBinding
    /**
     * Set only by handleOtherIntent, and passed to HomeV3Activity when the token check succeeds;
     * it keeps the raw text if URL decoding fails.
     */
    private var extraDataValue: String? = null
    /**
     * Filled only when the link's info decodes to a non-empty string; as a field it keeps an
     * earlier value through a later intent that does not set it.
     */
    private var jumpPageBean: JumpPageBean? = null
    /**
     * Left uninitialised until the privacy agreement is in place, which is why onNewIntent tests
     * isInitialized before using it.
     */
    private lateinit var launchSourceDetector: StrategyChain
    private val viewmodel = WelcomeViewModel()

    /**
     * Gathers the name, size, MIME type and extension through FileUtil; the caller decides with
     * isValid whether these were readable.
     */
    private fun createSharedMediaBean(uri: Uri):SharedMediaBean{
        val fileName = FileUtil.getFileNameFromUri(this, uri)
        val fileSize = FileUtil.getFileSize(this, uri)
        val mimeType = FileUtil.getMimeType(this, uri)
        val fileExtension = FileUtil.getFileExtensionFromUri(this, uri)
        return SharedMediaBean(uri, fileName, fileSize, mimeType, fileExtension)
    }
    /**
     * For "…?info=abc&x=1" this returns "abc". Without "info=", substringAfter returns the whole
     * string, so the result is the URI up to its first "&" rather than empty.
     */
    private fun extractInfoParameter(uri: Uri): String {
        val uriString = uri.toString()
        AppLog.d(getTAG(), "Full URI string: " + uriString)
        return uriString.substringAfter("info=").substringBefore("&")
    }
    /**
     * Only ACTION_SEND yields a Uri; any other action returns null, which handleMediaShare treats
     * as an unsupported format.
     */
    private fun getSingleSharedUri(intent: Intent): Uri? {
        return when (intent.action) {
            Intent.ACTION_SEND -> {
                @Suppress("Deprecation")
                intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
            else -> null
        }
    }

    private fun handleHttpsShareIntent(intent: Intent) {
        // With no data Uri this returns before initData, so this call leads to no navigation.
        val uri = intent.data ?: return
        AppLog.d(getTAG(), "HTTPS_SHARE唤起: $uri")

        // 提取info参数并解码
        val infoParam = extractInfoParameter(uri)
        AppLog.d(getTAG(), "Base64 encoded info: " + infoParam)
        try {
            if (infoParam.isNotEmpty()) {
                try {
                    // 进行Base64解码
                    val decodedBytes = Base64.decode(infoParam, Base64.DEFAULT)
                    val decodedString = String(decodedBytes, Charsets.UTF_8)
                    AppLog.d(getTAG(), "Decoded share decodedString: $decodedString")
                    if(decodedString.isNotEmpty()){
                        jumpPageBean=JumpPageBean.fromJson(decodedString)
                    }
                    AppLog.d(getTAG(), "Decoded share URL: $jumpPageBean")
                } catch (e: Exception) {
                    AppLog.e(getTAG(), "Base64解码失败: ${e.message}")
                }
            } else {
                AppLog.e(getTAG(), "分享链接缺少share_from参数")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not decoding succeeded, so a bad link still continues to the normal
        // login check.
        initData()
    }

    private fun handleIntent(intent: Intent) {
        // detect returns an Int: 1 and 2 pick the dedicated handlers, and every other value falls
        // through to handleOtherIntent.
        val sourceType = launchSourceDetector.detect(this, intent)
        AppLog.w(getTAG(), "handleIntent:" + sourceType)
        when (sourceType) {
            1 -> {
                // 处理HTTPS分享唤起
                handleHttpsShareIntent(intent)
            }
            2 -> {
                // 处理媒体文件分享
                handleMediaShare(intent)
            }
            else -> {
                handleOtherIntent(intent)
            }
        }
    }

    /**
     * Neither branch calls initData. A valid file opens the home screen directly, and both
     * failures show a toast and fall back to handleNormalLaunch.
     */
    private fun handleMediaShare(intent: Intent) {
        val uri = getSingleSharedUri(intent)
        if (uri != null && FileUtil.isSupportedMediaFile(this, uri)) {
            val sharedMedia = createSharedMediaBean(uri)
            AppLog.e(getTAG(), "handleMediaShare:" + sharedMedia)
            if (sharedMedia.isValid()) {
                HomeV3Activity.startWithSingleMediaFile(this, sharedMedia)
                finish()
            } else {
                Toast.makeText(this, "无法读取文件信息", Toast.LENGTH_SHORT).show()
                handleNormalLaunch()
            }
        } else {
            Toast.makeText(this, "不支持的文件格式", Toast.LENGTH_SHORT).show()
            handleNormalLaunch()
        }
    }

    /**
     * Opens the home screen with no share data and skips the cached-user restore and the token
     * check.
     */
    private fun handleNormalLaunch() {
        HomeV3Activity.start(this)
        finish()
    }

    private fun handleOtherIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        val extras = intent.extras
        AppLog.e(getTAG(), "handleIntent-intent:" + intent)
        AppLog.e(getTAG(), "handleIntent-extras: " + extras)
        val exTemp = extras?.getString("extradata")
        AppLog.e(getTAG(), "handleIntent-exTemp: " + exTemp)
        AppLog.e(getTAG(), "Received intent with action: $action")
        AppLog.e(getTAG(), "handleIntent-data: " + data)

        // Holds the same value as exTemp above; it is stored in the field so showUserInfo can
        // forward it later.
        extraDataValue = intent.getStringExtra("extradata")
        AppLog.e(getTAG(), "handleIntent-extraDataValue"+extraDataValue)
        // 打印所有extra数据
        extras?.let { bundle ->
            bundle.keySet().forEach { key ->
                val value = bundle.get(key)
                AppLog.e(
                    getTAG(),
                    "handleIntent-extras - Key: $key, Value: $value, Type: ${value?.javaClass?.simpleName}"
                )
            }
        }
        // URLDecoder turns "%XX" into bytes and "+" into a space, so "a%20b+c" becomes "a b c". On
        // a decoding exception the undecoded value stays in extraDataValue.
        extraDataValue?.let { value ->
            try {
                // URL解码
                extraDataValue = URLDecoder.decode(value, "UTF-8")
                AppLog.e(getTAG(), "Decoded extradata: $extraDataValue")
            } catch (e: Exception) {
                AppLog.e(getTAG(), "URL decode error: " + e.message)
            }
        } ?: run {
            AppLog.d(getTAG(), "No extradata parameter found in URI")
        }

        initData()
    }

    private fun initData() {
        //在欢迎界面进行推送的初始化
        MyApplication.initPush(this)
        // A missing key returns the default null, which leaves cacheUserBean null and sends the
        // user to LoginSelectActivity.
        val cacheUserInfoStr = MMKVUtil.mmkv.decodeString(SettingsMMVKKeys.userInfoKey, null)
        var cacheUserBean: UserBean? = null
        cacheUserInfoStr?.let {
            // The TypeToken gives Gson the target type; malformed JSON makes fromJson throw, and
            // nothing in initData catches it.
            cacheUserBean = MMKVUtil.gson.fromJson(
                it,
                object : TypeToken<UserBean>() {}.type
            )
        }
        LoginInfo.apply {
            // Set even when null, so LoginInfo reflects only what the cache holds at this moment.
            userInfo = cacheUserBean
        }
        AppLog.e(
            getTAG(), "initData:" + Gson()
                .toJson(cacheUserBean) + ",uid:" + LoginInfo.uid
        )
        KeyboardHeightHelper.initHeight(this)
        if (cacheUserBean != null) {
            // A null token is sent as an empty string. The activity stays open until the result
            // comes back through uiStateFlow to showUserInfo.
            viewmodel.sendUiIntent(LoginIntent.GetUserInfoByToken(LoginInfo.authToken ?: ""))
        } else {
            LoginSelectActivity.start(this)
            finish()
        }
    }

    private fun initLaunchSourceDetector() {
        // The three strategies are registered in this order on a new chain each time this runs.
        launchSourceDetector = StrategyChain().apply {
            registerStrategy(HttpsShareStrategy())
            registerStrategy(MediaShareStrategy())
            registerStrategy(DefaultShareStrategy())
        }
    }

    private fun observeState() {
        // Each call starts a new collector in the base activity's scope; the onCreate path and the
        // agree path each call it once.
        coroutineScope.launch {
            viewmodel.uiStateFlow.collect { state ->
                AppLog.w(getTAG(), "observeState-$state")
                // Only toast and user-info states act here; every other state is ignored.
                when (state) {
                    is SettingsState.ShowToast -> {
                        showToast(state.msg)
                    }

                    is SettingsState.ShowUserInfoResult -> {
                        showUserInfo(state.isSuccess, state.msg)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 弹出App隐私政策的提示框
     * */
    private fun showAppPrivacyDialog() {
        val privacyAlertDes: String = getString(R.string.privacy_alert_des)
        val highColorBeans: MutableList<HighColorBean> = ArrayList<HighColorBean>()
        // Each entry passes a highlight colour, two link labels and a bundled asset page that the
        // dialog shows for the policy and the user terms.
        highColorBeans.add(
            HighColorBean(
                ContextCompat.getColor(
                    this,
                    R.color.colors_blue
                ),
                getString(R.string.privacy_link_policy),
                "file:///android_asset/build/index.html#/legal/noteprivacy",
                getString(R.string.privacy_link_policy2)
            )
        )
        highColorBeans.add(
            HighColorBean(
                ContextCompat.getColor(
                    this,
                    R.color.colors_blue
                ),
                getString(R.string.privacy_link_user),
                "file:///android_asset/build/index.html#/legal/terms",
                getString(R.string.privacy_link_user2)
            )
        )
        // The first two strings are the decline and agree buttons, followed by the title, the body
        // text and the highlighted links.
        val dialog = CommonDialog(
            this,
            getString(R.string.login_no_agree),
            getString(R.string.login_agree),
            getString(R.string.privacy_alert_title),
            privacyAlertDes,
            highColorBeans
        )
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                // Storing the flag lets the next onCreate skip the dialog and go straight to
                // intent handling.
                if (isAgree) {
                    val allowed = true
                    MMKVUtil.put("APP_PRIVACY_AGREEMENT", allowed)
                    // The start goes on as onCreate does for an agreed user: its intent handled,
                    // the login check's result observed.
                    observeState()
                    initLaunchSourceDetector()
                    handleIntent(intent)
                } else {
                    showRetainDialog()
                }
            }
        })
        dialog.show()
    }

    /**
     * 再次提醒不同意的提示框
     * */
    private fun showRetainDialog() {
        val dialog = CommonDialog(
            this, getString(R.string.privacy_realert_quit),
            getString(R.string.login_agree),
            getString(R.string.privacy_realert_title),
            getString(R.string.privacy_realert_des)
        )
        dialog.show()
        // Agreeing here reopens the privacy dialog, so the two dialogs alternate until the user
        // agrees or quits the app.
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    showAppPrivacyDialog()
                } else {
                    ContextViewUtils.exitApp(this@WelcomeActivity)
                }
            }
        })
    }

    override fun barColor(): Int {
        return R.color.system_backgrounds_primary
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val privacyAllowed =
            MMKVUtil.mmkv.decodeBool("APP_PRIVACY_AGREEMENT", false)
        if (!privacyAllowed) {
            showAppPrivacyDialog()
        } else {
            observeState()
            initLaunchSourceDetector()
            val intent = getIntent()
            handleIntent(intent)
        }
    }

    @SuppressLint("NewApi")
    fun showUserInfo(isSuccess: Boolean, msg: String) {
        AppLog.w(getTAG(), "showUserInfo:" + isSuccess + "," + msg)
        if (isSuccess) {
            // 无论是否有分享链接，都进入主页
            HomeV3Activity.start(
                this,
                extraDataValue = extraDataValue,
                jumpPageBean = jumpPageBean
            )
            finish()
        } else {
            LoginInfo.clear()
            EncryptKeyStore.clear()
            showToast(msg.ifEmpty { getString(R.string.token_invalid_please_relogin) })
            LoginSelectActivity.start(this)
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key handling is passed to the base class unchanged.
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Before the privacy agreement nothing is handled yet; agreeing handles the start's intent.
        if (::launchSourceDetector.isInitialized)
            handleIntent(intent)
    }
}
