/*
 * Runs the chat screen: an AgentWeb-hosted WebView shows the conversation page, an input fragment
 * sits below it, and a right-hand drawer lists past conversations. Taps, bridge callbacks and
 * EventBus events become ChatIntent objects sent to the view model. Its UI states are handed to
 * UiStateCollector, and the public show methods carry the results back into the views. The shared
 * state is conversationId. While it is null, the first question goes out as an AddQuestion intent;
 * once a conversation exists, questions are sent to the page through JsCaller. onCreate must keep
 * its order: the bridge object created in initWebView is needed by initListener, and initData
 * needs the WebView that initWebView creates.
 */
package com.valmevio.notes.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.BenefitInfoBean
import com.valmevio.notes.bean.H5ChatItemBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MenuBean
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.ThinkingBean
import com.valmevio.notes.bean.UpgradeInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.db.ChatHistoryItemBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import com.valmevio.notes.bean.db.YTChatHistoryBean
import com.valmevio.notes.bean.event.AnswerEndEvent
import com.valmevio.notes.bean.event.AnswerStartEvent
import com.valmevio.notes.bean.event.ClearChatHistoryEvent
import com.valmevio.notes.bean.event.CloseDrawerViewEvent
import com.valmevio.notes.bean.event.FilePraseEvent
import com.valmevio.notes.bean.event.FilePreviewEvent
import com.valmevio.notes.bean.event.HintViewDataEvent
import com.valmevio.notes.bean.event.HintViewVisiableEvent
import com.valmevio.notes.bean.event.SaveHistoryEvent
import com.valmevio.notes.bean.event.SwtichNightModeEvent
import com.valmevio.notes.bean.event.TokenInvalidEvent
import com.valmevio.notes.bean.event.UploadCompleteEvent
import com.valmevio.notes.bean.event.UploadFailEvent
import com.valmevio.notes.bean.event.UploadFileProgressEvent
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.ui.wudong.ChatDeepThinkActivity
import com.valmevio.notes.ui.wudong.ChatKeyPointActivity
import com.valmevio.notes.ui.wudong.FeedbackActivity
import com.valmevio.notes.ui.wudong.PDFViewActivity
import com.valmevio.notes.ui.wudong.SelectTextActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.VoiceActivityDetector
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.ReadPlayView
import com.valmevio.notes.weiget.WebLayout
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.valmevio.notes.weiget.dialog.MenuPopup
import com.valmevio.notes.weiget.dialog.ModelMenuDialog
import com.valmevio.notes.weiget.dialog.RenameDialog
import com.valmevio.notes.weiget.dialog.ReportDialog
import com.valmevio.notes.weiget.dialog.SaveNoteDialog
import com.valmevio.notes.weiget.dialog.UpdateAppDownloadDialog
import adapter.ChatHistoryAdapter
import app.db.DatabaseHelper
import app.binding.ActivityChatWebBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.intent.ChatIntent
import kotlinx.coroutines.launch
import app.notes.config.MenuRegistry
import app.notes.config.ModelManager
import app.network.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.state.UiState
import app.ui.state.UserUiState
import app.webbridge.ApkInstaller
import app.webbridge.ClickGestureDetector
import app.webbridge.ClipboardUtil
import app.webbridge.ColorSchemeManager
import app.webbridge.DensityUtils
import app.webbridge.FileUtil
import app.webbridge.FontScaler
import app.webbridge.H5ChatBridge
import app.webbridge.JsCaller
import app.webbridge.KeyboardHeightHelper as KeyboardHeightUtils
import app.webbridge.KeyboardUtils
import app.webbridge.AppLog as LogUtils
import app.webbridge.PrefKeys as NoteKeys
import app.webbridge.ScreenUtils
import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import app.webbridge.SoftKeyboardObserver
import app.webbridge.StringUtils
import app.webbridge.TouchGestureListener
import app.webbridge.VersionUtils
import app.viewmodel.ChatWebViewModel as ChatViewModel
import java.util.LinkedHashSet
import java.util.Locale

class ChatWebActivity : BaseActivity() {
    /**
     * Passed as the isSearch argument of realAddQuestion: realSendMsg sends this value 0, while
     * showBenefitInfo sends typeNetworkSearch (1).
     */
    private var typeNotNetworkSearch = 0 //不开启联网搜索
    private var answerDialog: MenuPopup? = null
    private var askDialog: MenuPopup? = null
    lateinit var binding: ActivityChatWebBinding
    private lateinit var chatHistoryAdapter: ChatHistoryAdapter
    /**
     * Null means no conversation yet. realSendMsg and showBenefitInfo branch on it to choose
     * between creating a conversation and asking inside the loaded page. It is written to saved
     * state only when non-null.
     */
    private var conversationId: Int? = null
    private var currentModel: ModelBean? = null
    lateinit var emotionMainFragment: EmotionMainIOS2NewFragment
    private var feedbackDialog: ReportDialog? = null
    private var isDarkMode = false
    /**
     * Set to true when the idle-time history poll starts and cleared by any failed poll page.
     * ClearStaleData is sent after the last page only if it is still true.
     */
    private var isPollSuccess = false
    private var isRequestChatHistory = false
    private var lastBackPressedTime: Long = 0
    lateinit var mAgentWeb: AgentWeb
    private var noteId: Int? = null
    private var selectChatModelDialog: ModelMenuDialog? = null
    private var updateInfo: UpgradeInfoBean? = null
    private lateinit var webKit: H5ChatBridge
    lateinit var webView: WebView
    /**
     * Sentinel used as the default for every id lookup in saved state and the intent.
     * initIntentData turns it back into null, so a missing extra and a missing saved value both
     * become null.
     */
    private val errorConversationId: Int = -98877771
    private val typeNetworkSearch = 1    //开启联网搜索
    private val h5DefultFontSize = 16
    val viewModel: ChatViewModel = ChatViewModel()
    /**
     * Only clear() touches this; paging of the history list uses pollHistoryPageNo and pageSize.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 10
    /**
     * Advanced by one each time a poll page reports hasMore, so the next getChatHistory(true)
     * fetches the following page of pageSize items.
     */
    private var pollHistoryPageNo = 1
    /**
     * Copy of the adapter's list, refreshed after each full replacement (database load or search)
     * and emptied when history is cleared.
     */
    private val historyItemList: MutableList<ChatHistoryItemBean> = mutableListOf()
    private var selectPos: Int = -1
    /**
     * Gathers every non-null item from each history page received. The set drops items that are
     * equal to ones already held and keeps arrival order. The whole set is handed to
     * ClearStaleData when a poll reaches its last page.
     */
    private var historyCache = LinkedHashSet<YTChatHistoryBean>()
    private var from: String = ""
    private var noteTitle: String = ""
    /**
     * Registered as a field initialiser, so the registration happens before the activity is
     * started, which the Activity Result API requires. A RESULT_OK reply shows its KEY_TEXT extra
     * as a tip.
     */
    private val voiceChatResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                showChatHitView(intent?.getStringExtra(KEY_TEXT))
            }
        }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {}

    /**
     * Client passed to the AgentWeb builder. onPageStarted shows the rotating loader for chat
     * URLs, and the bridge's onLoadListener (set in initListener) hides it again.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Assumes the WebView's parent is the TwinklingRefreshLayout supplied by WebLayout, as
            // initWebView also does. A different parent type would make this cast throw.
            val layout = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            LogUtils.w(getTAG(), "onPageFinished:$layout")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtils.i("Info", "BaseWebActivity onPageStarted")
            // Only URLs that JsCaller recognises as the chat page show the loader, so blank loads
            // such as loadUrl("") leave it hidden.
            if (JsCaller.isChatWeb(url)) {
                val rivHistoryLoadding = binding.rivHistoryLoadding
                rivHistoryLoadding.visible()
                rivHistoryLoadding.startRotating()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Keeps AgentWeb's default handling, which applies the OpenOtherPageWays.ASK policy
            // set in the builder.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The sequence below matters. The binding must exist before any view work. Intent data
        // decides the note-detail layout used by initView and initImmersionBar. initWebView
        // creates webKit before initListener assigns its callbacks. initData loads the page into
        // the WebView. The idle handlers run last, after the first layout.
        super.onCreate(savedInstanceState)
        binding = ActivityChatWebBinding.inflate(layoutInflater)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setContentView(binding.root)
        isDarkMode = ColorSchemeManager.isDrakMode()
        initIntentData(savedInstanceState)

        VoiceActivityDetector.initialize()
        initStatusBar()
        initImmersionBar()
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below run on the
        // main thread.
        EventBus.getDefault().register(this)
        initView()
        initWebView()
        initListener()
        initData()
        observeState()
        executeIdleHandler()
    }

    /**
     * Each handler runs once when the main queue first goes idle, because returning false removes
     * it, so network and database work waits until the screen has been drawn. They run in the
     * order they were added: history poll plus database cache first, then the upgrade check, then
     * the model list, then the user info.
     */
    private fun executeIdleHandler() {
        Looper.myQueue().addIdleHandler {
            LogUtils.w(getTAG(), "executeIdleHandler")
            // Set before the first poll request so that a poll which finishes without failures can
            // send ClearStaleData at its end.
            isPollSuccess = true
            getChatHistory(true)
            getChatHistoryForDb()
            false
        }
        Looper.myQueue().addIdleHandler {
            LogUtils.w(getTAG(), "executeIdleHandler-getUpdateInfo")
            getUpdateInfo()
            false
        }
        Looper.myQueue().addIdleHandler {
            LogUtils.w(getTAG(), "executeIdleHandler-getUpdateInfo")
            viewModel.sendUiIntent(ChatIntent.GetModelList)
            false
        }
        Looper.myQueue().addIdleHandler {
            LogUtils.w(getTAG(), "executeIdleHandler-getUpdateInfo")
            viewModel.sendUiIntent(ChatIntent.GetUserInfo(LoginInfo.authToken ?: ""))
            false
        }
    }

    /**
     * Resets only pageNo; the poll position pollHistoryPageNo is left as it is.
     */
    private fun clear() {
        pageNo = 1
    }

    /**
     * Saved state wins over the launch intent, so after the system kills and restores the activity
     * the earlier conversation, note and mode come back. Example: with no conversation extra,
     * getInt returns -98877771, and the check below turns it into null. selectPos is not converted
     * and reaches the adapter as read.
     */
    private fun initIntentData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            selectPos = savedInstanceState.getInt(
                KEY_SELECT_POSITION,
                errorConversationId
            ) //after system kill,保持之前选中状态
            conversationId = savedInstanceState.getInt(KEY_CONVERSATION_ID, errorConversationId)
            noteId = savedInstanceState.getInt(KEY_NOTE_ID, errorConversationId)
            from = savedInstanceState.getString(KEY_FROM) ?: ""
            noteTitle = savedInstanceState.getString(KEY_NOTE_TITLE) ?: ""
            LogUtils.w(getTAG(), "onCreate-conversationId:$conversationId")
        } else {
            selectPos = intent.getIntExtra(
                KEY_SELECT_POSITION,
                errorConversationId
            )
            conversationId = intent.getIntExtra(KEY_CONVERSATION_ID, errorConversationId)
            noteId = intent.getIntExtra(KEY_NOTE_ID, errorConversationId)
            from = intent.getStringExtra(KEY_FROM) ?: ""
            noteTitle = intent.getStringExtra(KEY_NOTE_TITLE) ?: ""
        }
        if (noteId == errorConversationId) {
            noteId = null
        }
        if (conversationId == errorConversationId) {
            conversationId = null
        }
    }

    /**
     * 设置状态栏高度，方便兼容沉浸式
     */
    @SuppressLint("NewApi")
    private fun initStatusBar() {
        // The drawer header uses a spacer view in place of the status bar. Its height is set to
        // the real status bar height so that the menu content starts below it when drawn edge to
        // edge.
        val navHeaderView: View = binding.lmvMenu.binding.vStatusBar

        // 设置状态栏高度
        val params = navHeaderView.getLayoutParams()
        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        params.height = ImmersionBar.getStatusBarHeight(this)
        navHeaderView.requestLayout()

        binding.drawerLayout.run {
            // Colours the dimmed overlay drawn over the content while the drawer is open.
            setScrimColor(ContextCompat.getColor(this@ChatWebActivity, R.color.overlays_default))
            setOutlineSpotShadowColor(Color.TRANSPARENT)

            setClipToPadding(false)
        }
    }

    /**
     * Used by initImmersionBar as the navigation bar colour; the status bar colour is chosen
     * separately there.
     */
    override fun barColor(): Int {
        return R.color.color_white_01
    }

    @SuppressLint("NewApi")
    override fun initImmersionBar() {
        // Opened from a note, the status bar is transparent and fitsSystemWindows is off, so the
        // content draws under it. initView adds a top margin to make room for that.
        val barColor: Int = if (from == FROM_NOTE_DETAIL) {
            R.color.transparent
        } else {
            R.color.color_white_01
        }
        ImmersionBar.with(this)
            .fitsSystemWindows(from != FROM_NOTE_DETAIL)//true的话，页面就会嵌套在状态栏下方
            .keyboardEnable(true)
            .statusBarDarkFont(!ColorSchemeManager.isDrakMode())
            .navigationBarColor(barColor())
            .statusBarColor(barColor)
            .init()
    }

    /**
     * Switches between two layouts. The note-detail mode hides the drawer menu, back and more
     * buttons, and shows a cancel button and a title. The normal chat mode shows the menu and uses
     * the model name as the title. The floating title bar mirrors the regular one in both modes.
     */
    private fun initView() {
        var topPadding = 0
        var llContentTopMargin = 0
        if (from == FROM_NOTE_DETAIL) {
            binding.lmvMenu.gone()
            // Offsets the content card below the status area in note mode. For example, on a
            // density-3 screen this is 165 px of margin and 48 px of padding; in chat mode both
            // stay 0.
            llContentTopMargin = DensityUtils.dp2px(this, 55f)
            topPadding = DensityUtils.dp2px(this, 16f)
            binding.tvTitle.visible()
            binding.tvTitleFloating.visible()
            binding.tvCancel.visible()
            binding.tvCancelFloating.visible()
            binding.ivBack.gone()
            binding.ivBackFloating.gone()
            binding.ivMore.gone()
            binding.ivMoreFloating.gone()
            // The placeholder text embeds the note's title through the question_template format
            // string.
            binding.clHolderTitlebar.text =
                getString(R.string.question_template).format(noteTitle)
            binding.tvTitle.text = getString(R.string.wen_yi_wen)
            binding.llContent.setBackgroundResource(R.drawable.bg_rounded_8dp_white)
        } else {
            binding.lmvMenu.visible()
            binding.tvTitle.gone()
            binding.tvTitleFloating.gone()
            binding.tvCancel.gone()
            binding.tvCancelFloating.gone()
            binding.ivBack.visible()
            binding.ivBackFloating.visible()
            binding.ivMore.visible()
            binding.ivMoreFloating.visible()
            // Falls back to a fixed name when no model has been chosen yet.
            binding.tvTitle.text = ModelManager.currentModel?.modelName ?: "悟东"
            binding.clHolderTitlebar.text = getString(R.string.web_chat_hint)
            binding.llContent.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_white_01
                )
            )
        }

        // llContent is a direct child of the DrawerLayout, so its params are
        // DrawerLayout.LayoutParams. The margins set here replace any from the layout file.
        val params = binding.llContent.layoutParams as DrawerLayout.LayoutParams
        params.setMargins(0, llContentTopMargin, 0, 0)
        binding.llContent.setPadding(0, topPadding, 0, 0)
        binding.llContent.requestLayout()

        // Copied after the branch so the floating title also shows the model name or the note-mode
        // title.
        binding.tvTitleFloating.text = binding.tvTitle.text.toString()

        // Created before initDrawerView attaches it and before initListener assigns its listener.
        // selectPosition restores the highlighted row after a restore.
        chatHistoryAdapter = ChatHistoryAdapter(this)
        chatHistoryAdapter.selectPosition = selectPos
        initDrawerView()
        initEmotionMainFragment()

        binding.rivHistoryLoadding.setImageResource(R.drawable.icon_chat_read_loadding)
    }

    /**
     * Configures the history list's pull-to-refresh. initListener, which runs later, sets another
     * refresh listener on the same layout that requests page 1 of the history.
     */
    private fun initDrawerView() {
        binding.lmvMenu.binding.navSmartLayout.setEnableLoadMore(false)
        binding.lmvMenu.binding.navSmartLayout.setEnableRefresh(true)
        // 设置刷新监听器
        binding.lmvMenu.binding.navSmartLayout.setOnRefreshListener {
            val navSmartLayout = binding.lmvMenu.binding.navSmartLayout
            // Ends the refresh animation after 2000 ms whatever the outcome.
            navSmartLayout.postDelayed({
                navSmartLayout.finishRefresh()
            }, 2000)
        }
        binding.lmvMenu.binding.navSmartLayout.setRefreshHeader(ClassicsHeader(this))
        binding.lmvMenu.binding.navSmartLayout.setRefreshFooter(ClassicsFooter(this))
        with(binding.lmvMenu.binding.navRvHistory) {
            adapter = chatHistoryAdapter
        }
    }

    //表情唤起框
    private fun initEmotionMainFragment() {
        //构建传递参数
        val bundle = Bundle()
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true)
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false)
        //替换fragment
        //创建修改实例
        emotionMainFragment = EmotionMainIOS2NewFragment.newInstance(bundle)
        // Binds the fragment to flContent, the area it works with.
        emotionMainFragment.bindToContentView(binding.flContent)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment)
        // Back-stack entry for the input fragment. onBackPressed calls finish directly, so a back
        // press closes the activity rather than popping this entry.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Builds the chat WebView with AgentWeb inside llWeb, with no progress bar, an error page
     * layout and strict security checks. It starts on an empty URL; the real chat page is loaded
     * later by initData, showAddQuestion or onNewIntent through JsCaller.getUrl. Finally it
     * registers the JS bridge under the name "webkit".
     */
    @SuppressLint("NewApi")
    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false

        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.llWeb,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            ) // 视图容器
            .closeIndicator() // 不要进度条
            .setWebChromeClient(mWebChromeClient) // 添加WebChromeClient
            .setWebViewClient(mWebViewClient) // 添加 WebViewClient
            // 设置 错误 视图
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 设置 安全模式 为 高安全模式
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl() // 拦截 找不到
            .setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    LogUtils.d(getTAG(), "onReceivedTitle:$title")
                }
            })
            .createAgentWeb()
            .ready()
            .go("") // url 链接

        webView = mAgentWeb.webCreator.webView

        // WebLayout wraps the WebView in a TwinklingRefreshLayout. Turning off its overscroll,
        // refresh and load-more keeps pulls on the page from moving the page container.
        val parentView = webView.parent as TwinklingRefreshLayout
        parentView.setEnableOverScroll(false)
        parentView.setEnableRefresh(false)
        parentView.setEnableLoadmore(false)

        webView.settings.javaScriptEnabled = true
        webView.run {
            overScrollMode = View.OVER_SCROLL_NEVER

            setBackgroundColor(ContextCompat.getColor(this@ChatWebActivity, R.color.system_backgrounds_primary))
            setBackgroundResource(0)
        }

        // Once a scroll moves past the detector's threshold, any open ask or answer popup is
        // closed, so menus do not float over content that has moved.
        webView.setOnTouchListener(
            ClickGestureDetector(
                object : TouchGestureListener {
                    override fun onScrollExceeded(distanceX: Float, distanceY: Float) {
                        LogUtils.v(getTAG(), "webView-onScrollExceeded")
                        hideAskPopWindow()
                        hideAnswerPopWindow()
                    }

                    override fun onSingleClick(x: Float, y: Float, view: View) {
                        LogUtils.w(getTAG(), "webView-onSingleClick")
                    }
                }
            ))
        // Image and link long-presses only show a toast with the hit target. Other long-presses
        // read the chat item the page last reported to the bridge: type 1 opens the question menu
        // and type 2 opens the answer menu. Returning true consumes the event, so the WebView's
        // default long-press handling does not run.
        webView.setOnLongClickListener {
            val hitTestResult = webView.hitTestResult
            LogUtils.w(getTAG(), "setOnLongClickListener:$hitTestResult")
            LogUtils.w(
                getTAG(),
                "setOnLongClickListener-TYPE:" + hitTestResult.type + ",item:" + webKit.h5ItemBean
            )
            when (hitTestResult.type) {
                WebView.HitTestResult.IMAGE_TYPE -> {
                    Toast.makeText(this, "长按了图片: " + hitTestResult.extra, Toast.LENGTH_SHORT).show()
                }

                WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                    Toast.makeText(this, "长按了链接: " + hitTestResult.extra, Toast.LENGTH_SHORT).show()
                }

                else -> {
                    // webKit is assigned only after this listener is registered, so the
                    // initialisation check guards against a long-press before the bridge exists.
                    if (::webKit.isInitialized) {
                        val h5ItemBean = webKit.h5ItemBean
                        if (h5ItemBean != null) {
                            LogUtils.w(getTAG(), "chatwebactivity-long click:" + webKit.h5ItemBean)
                            if (h5ItemBean.type == 1) {
                                showAskPopWindow(h5ItemBean)
                            } else if (h5ItemBean.type == 2) {
                                showAnswerPopWindow(h5ItemBean)
                            }
                        }
                        webKit.h5ItemBean
                    }
                }
            }
            true
        }
        // Created after the listeners above and before initListener, which assigns the bridge's
        // callbacks. clTitle is handed to the bridge.
        webKit = H5ChatBridge(this, binding.clTitle)
        mAgentWeb.jsInterfaceHolder.addJavaObject("webkit", webKit)
    }

    /**
     * Sets up a plain WebView by hand: DOM storage, zoom without on-screen controls, the default
     * cache mode, and a user agent that appends the app version and the platform.
     */
    @SuppressLint("NewApi")
    private fun initWebView2() {
        webView = WebView(this) // 在运行时添加 WebView
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.llWeb.addView(webView, params)

        webView.run {
            overScrollMode = View.OVER_SCROLL_NEVER

            setBackgroundColor(ContextCompat.getColor(this@ChatWebActivity, R.color.system_backgrounds_primary))
            setBackgroundResource(0)
        }

        // 配置 WebView 设置
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // 添加 User-Agent
        val userAgent =
            WebSettings.getDefaultUserAgent(this) + "; app_version=1.19.1; platform=android"
        webSettings.userAgentString = userAgent

        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtils.e(getTAG(), "onReceivedError")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null && url.startsWith("http")) {
                    false // 允许加载 HTTP 链接
                } else {
                    true // 阻止加载非 HTTP 链接
                }
            }
        })

        // 设置 WebChromeClient
        webView.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                LogUtils.e(getTAG(), "Progress: $newProgress%")
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtils.e(getTAG(), "Page title: $title")
            }
        }
        webView.loadUrl("")
    }

    /**
     * Wires the title buttons, the drawer menu and list, the read-aloud bar, the keyboard observer
     * and the bridge callbacks. Each floating button calls the click handler of its regular
     * counterpart, so the two always behave the same.
     */
    private fun initListener() {
        binding.tvCancel.setOnSingleClickListener {
            // Stops any streaming answer and clears the input before leaving, so no answer keeps
            // streaming after the screen closes.
            stopAnswer()
            finish()
        }

        binding.tvCancelFloating.setOnSingleClickListener {
            binding.tvCancel.callOnClick()
        }

        binding.ivBack.setOnSingleClickListener {
            stopAnswer()
            finish()
        }

        binding.ivBackFloating.setOnSingleClickListener {
            binding.ivBack.callOnClick()
        }

        // An empty click listener makes the menu view clickable, so taps on its blank areas are
        // consumed there rather than reaching the content behind the drawer.
        binding.lmvMenu.setOnClickListener { }
        // Clear-history request carrying the token and the current time; the result arrives in
        // showClearHistory.
        binding.lmvMenu.clearCacheListener = {
            viewModel.sendUiIntent(
                ChatIntent.ClearChatHistory(
                    LoginInfo.authToken ?: "",
                    System.currentTimeMillis()
                )
            )
        }

        // A pull-to-refresh asks for page 1 with 50 items and is not a poll, so no further pages
        // are chained from it.
        binding.lmvMenu.binding.navSmartLayout.setOnRefreshListener {
            getChatHistory(false, true)
        }

        // 列表滑动时不让抽屉拦截触摸事件
        binding.lmvMenu.binding.navSmartLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.drawerLayout.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    binding.drawerLayout.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.drawerLayout.requestDisallowInterceptTouchEvent(false)
                }

                else -> {}
            }
            false
        }

        binding.ivMoreFloating.setOnSingleClickListener {
            binding.ivMore.performClick()
        }

        // When the read-aloud bar finishes hiding, the floating title bar that showReadPlayView
        // revealed is hidden too.
        binding.rpvPlay.visibilityListener = object : ReadPlayView.OnHidenListener {
            override fun onHiden() {
                LogUtils.e(getTAG(), "onHiden-visibility == View.GONE")
                binding.clTitleFloating.gone()
            }
        }

        binding.rpvPlay.loaddingListener = object : ReadPlayView.OnLoaddingListener {
            // The player asks for audio through this callback; isChache marks a request for the
            // next segment rather than the one to play now, as showGenerateAudioView treats it.
            override fun onLoadding(isChache: Boolean, tx: String, position: Int) {
                realGenerateAudio(isChache, tx)
            }
        }

        chatHistoryAdapter.listener = object : ChatHistoryAdapter.OnItemActionListener {
            override fun onItemClick(bean: YTChatHistoryBean, position: Int, view: View) {
            }

            // The list position travels with the request and comes back to showDeleteChat, which
            // removes that row.
            override fun onItemDelete(bean: YTChatHistoryBean, position: Int, view: View) {
                viewModel.sendUiIntent(
                    ChatIntent.DeleteConversation(
                        position,
                        bean.conversationId
                    )
                )
            }

            override fun onItemRename(
                bean: YTChatHistoryBean,
                position: Int,
                view: View
            ) {
                val dialog = RenameDialog(this@ChatWebActivity, object : RenameDialog.RenameCallback {
                    override fun onButtonClicked(isConfirm: Boolean, newName: String?) {
                        // A rename is sent only when confirmed with a non-empty name.
                        if (isConfirm && !newName.isNullOrEmpty()) {
                            viewModel.sendUiIntent(
                                ChatIntent.RenameConversation(
                                    newName,
                                    bean.conversationId
                                )
                            )
                        }
                    }
                })
                // After the dialog closes, focus returns to the root, and 100 ms later the hint
                // view is asked to show again.
                dialog.setOnDismissListener {
                    binding.root.requestFocus()
                    binding.root.postDelayed(
                        {
                            EventBus.getDefault().post(HintViewVisiableEvent(true))
                        }, 100
                    )
                }
                dialog.show()
            }
        }

        binding.ivMore.setOnSingleClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }

        // Both showing and hiding record the reported height, so KeyboardHeightUtils always holds
        // the latest value.
        SoftKeyboardObserver.setListener(this, object : SoftKeyboardObserver.KeyboardListener {
            override fun keyBoardHide(height: Int) {
                LogUtils.e(getTAG(), "键盘隐藏 高度$height")
                KeyboardHeightUtils.setHeight(this@ChatWebActivity, height)
            }

            override fun keyBoardShow(height: Int) {
                LogUtils.e(getTAG(), "键盘显示 高度$height")
                KeyboardHeightUtils.setHeight(this@ChatWebActivity, height)
            }
        })

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {

            /**
             * 菜单关闭事件
             */
            override fun onDrawerClosed(drawerView: View) {
                LogUtils.d(getTAG(), "Navigation Drawer Closed")
            }

            /**
             * 菜单打开事件
             */
            override fun onDrawerOpened(drawerView: View) {
                LogUtils.d(getTAG(), "Navigation Drawer Opened")
                // Requests the first history page on opening, but only when the list is still
                // empty and no request is marked as in flight.
                if (!isRequestChatHistory && chatHistoryAdapter.list.isEmpty()) {
                    getChatHistory(isRefresh = true)
                }
                /**
                 * 强制让软键盘隐藏
                 */
                KeyboardUtils.hideKeyboard(this@ChatWebActivity)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        // The page calls this once it has loaded, which hides the rotating loader started in
        // onPageStarted.
        webKit.onLoadListener = {
            binding.rivHistoryLoadding.gone()
        }
        webKit.reAskListener = { data: H5ChatItemBean ->
            reAsk(data.question)
        }
        // Saves a question and its answer as a note with source type 4; items with an empty
        // question are ignored. A null itemId stays null.
        webKit.saveNoteListener = { data: H5ChatItemBean ->
            if (data.question?.isNotEmpty() == true) {
                viewModel.sendUiIntent(
                    ChatIntent.AddNote(
                        data.question ?: "",
                        data.answer ?: "",
                        sourceType = 4,
                        itemId = data.itemId?.toString()
                    )
                )
            }
        }
        webKit.reportListener = { itemId: Int -> FeedbackActivity.start(this, itemId) }
        webKit.thinkListener = { list: List<ThinkingBean>? ->
            ChatDeepThinkActivity.start(this, list)
        }
        webKit.readTextListener = { text: String ->
            showReadPlayView(text)
        }
        webKit.keyPointListener = { it: String ->
            if (it.isNotEmpty()) {
                ChatKeyPointActivity.start(this@ChatWebActivity, it)
            }
        }

        // The page reports a new title for the open conversation. The update is sent only when a
        // conversation exists and the title is not empty; the !! is needed because a mutable
        // property cannot be smart-cast.
        webKit.updateConversationTitleListener = { it: String ->
            LogUtils.w(
                getTAG(),
                "updateConversationTitleListener-conversationId:" + conversationId.toString() + ",questionId:" + it
            )
            if (conversationId != null && it.isNotEmpty()) {
                viewModel.sendUiIntent(
                    ChatIntent.UpdateConversationTitle(
                        conversationId!!,
                        it
                    )
                )
            }
        }
    }

    /**
     * With a known conversation, loads its page URL built from the token, the id, the colour
     * scheme type and the scaled font size, hides the hint view and clears the input. Without one
     * it shows the hint view. The local copy of conversationId gives a stable value for the null
     * check and the call.
     */
    private fun initData() {
        LogUtils.i(getTAG(), ("initData-conversationId:" + conversationId))
        var isHaveChabHistory = false
        val conversationId = this.conversationId
        if (conversationId != null) {
            webView.loadUrl(
                JsCaller.getUrl(
                    this,
                    LoginInfo.authToken ?: "",
                    conversationId.toString(),
                    ColorSchemeManager.getColorScheme().type,
                    FontScaler.getScaledFontSize(this)
                )
            )
            hideHintView()
            if (::emotionMainFragment.isInitialized) {
                emotionMainFragment.clear()
            }
            isHaveChabHistory = true
        }

        if (!isHaveChabHistory) {
            showHintView()
        }
    }

    /**
     * Collects view-model states on the activity's coroutineScope. ErrorState goes to
     * showErrorView; every other UiState goes to a new UiStateCollector bound to this activity.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                if (state is UserUiState.ErrorState) {
                    showErrorView(state)
                } else if (state is UiState) {
                    UiStateCollector(this@ChatWebActivity).emit(state)
                }
            }
        }
    }

    /**
     * 新建会话
     */
    private fun newChat() {
        // Hides the loader at once, since the blank page loaded below does not trigger the
        // bridge's load callback.
        webKit.onLoadListener?.invoke()
        var delayTime = 0L
        if (::emotionMainFragment.isInitialized) {
            if (emotionMainFragment.isRequesting) {
                emotionMainFragment.stopAnswer()
                // When an answer was still streaming, the reset waits 100 ms after stopping it.
                delayTime = 100
            }
            emotionMainFragment.clear()
        }

        // Resetting conversationId makes the next question create a new conversation through
        // AddQuestion.
        binding.ivMore.postDelayed({
            conversationId = null
            clear()
            showHintView()
            webView.loadUrl("")
            chatHistoryAdapter.clearSelect()
        }, delayTime)
    }

    /**
     * The field is cleared after dismissal, so the next show builds a new popup.
     */
    private fun hideAnswerPopWindow() {
        if (answerDialog != null && answerDialog!!.isShowing()) {
            answerDialog?.dismiss()
            answerDialog = null
        }
    }

    private fun hideAskPopWindow() {
        if (askDialog != null && askDialog!!.isShowing()) {
            askDialog?.dismiss()
            askDialog = null
        }
    }

    /**
     * Runs once a question has been sent: marks the fragment as requesting, hides the keyboard and
     * the hint view, and clears the input.
     */
    private fun updateKeyboardView() {
        emotionMainFragment.isRequesting = true
        KeyboardUtils.hideKeyboard(this)
        hideHintView()
        if (::emotionMainFragment.isInitialized) {
            emotionMainFragment.clear()
        }
    }

    /**
     * The fragment is asked to stop only while it reports a request in progress; the input is
     * cleared either way.
     */
    private fun stopAnswer() {
        if (::emotionMainFragment.isInitialized) {
            if (emotionMainFragment.isRequesting) {
                emotionMainFragment.stopAnswer()
            }
            emotionMainFragment.clear()
        }
    }

    /**
     * Stores the model in MMKV and in ModelManager. Later AddQuestion, askH5 and reAskH5 calls
     * read ModelManager.currentModel, so they use this choice.
     */
    fun selectModel(bean: ModelBean, isChangeSwitch: Boolean = false) {
        binding.tvTitle.text = bean.modelName
        MMKVUtil.put(NoteKeys.currentModelJsonKey, bean)
        ModelManager.currentModel = bean
    }

    /**
     * Handles the reply to AddQuestion. For the file path it takes the new conversation id and
     * sends AddQuestion again with an empty file list, without loading any page. Otherwise it
     * stores the conversation, saves it as a history entry (which reaches showSaveChatHistory) and
     * loads that conversation's page.
     */
    fun showAddQuestion(
        isFile: Boolean,
        question: String,
        isCreate: Boolean,
        data: AddQuestionBean?,
        model: ModelBean?
    ) {
        if (isFile) {
            conversationId = data?.conversationId
            viewModel.sendUiIntent(
                ChatIntent.AddQuestion(
                    ArrayList(),
                    "",
                    question,
                    conversationId,
                    ModelManager.currentModel,
                    isFirst = isCreate,
                    searchType = MMKVUtil.get(NoteKeys.chatToolsSelectTypeKey, "")
                )
            )
            return
        }
        if (::emotionMainFragment.isInitialized) {
            emotionMainFragment.stopTalkLoadding()
        }
        currentModel = model
        updateKeyboardView()
        LogUtils.w(getTAG(), "CA-showAddQuestion-isCreate:$isCreate,$data")
        // A null data sets conversationId back to null, so the next message starts a new
        // conversation again.
        conversationId = data?.conversationId

        val historyBean: YTChatHistoryBean? = data?.convertTo()
        LogUtils.w(getTAG(), "CA-showAddQuestion-historyBean:$historyBean")
        if (historyBean != null) {
            viewModel.sendUiIntent(ChatIntent.SaveChatHistory(historyBean))
            // The URL is built from the id just stored; when data carries no id, an empty id
            // string is used.
            webView.loadUrl(
                JsCaller.getUrl(
                    this,
                    LoginInfo.authToken ?: "",
                    conversationId?.toString() ?: "",
                    ColorSchemeManager.getColorScheme().type,
                    FontScaler.getScaledFontSize(this)
                )
            )
        } else {
            LogUtils.e(getTAG(), "showAddQuestion-histroy-bean is null")
        }
    }

    /**
     * Adds a newly saved conversation to the drawer list and updates the empty state.
     */
    fun showSaveChatHistory(bean: YTChatHistoryBean) {
        LogUtils.w(getTAG(), "showSaveChatHistory:$bean")
        chatHistoryAdapter.addData(bean)

        updateLeftMenuView()
    }

    /**
     * 加载空白页面
     */
    private fun loadEmptyPage() {
        webView.loadUrl("")
        hideHintView()
    }

    /**
     * The app's own version is passed in; the reply arrives in showUpgradeInfoResult.
     */
    private fun getUpdateInfo() {
        viewModel.sendUiIntent(ChatIntent.GetUpgradeInfo("1.19.1"))
    }

    private fun getChatHistoryForDb() {
        viewModel.sendUiIntent(ChatIntent.GetChatHistoryForDb)
    }

    /**
     * Runs on every resume. If a downloaded package is known and the file exists or has a non-zero
     * length, and its version is newer than the app's, it opens the installer. For example, a
     * version of 1.20.0 compares as 1 and installs, while an equal version compares otherwise and
     * nothing happens.
     */
    private fun checkUpdateInfo() {
        if (updateInfo?.downloadFile != null && (updateInfo?.downloadFile?.exists() == true || (updateInfo?.downloadFile?.length()
                ?: 0) > 0)
        ) {
            val updateVersion = updateInfo?.version ?: "1.0.0"
            if (VersionUtils.compareVersions(updateVersion, "1.19.1") == 1) {
                ApkInstaller.jumpInstallApkPage(this, updateInfo?.downloadFile!!)
                // A forced upgrade keeps updateInfo, so every return to the screen opens the
                // installer again. An optional one is cleared after the first prompt.
                if (updateInfo?.forceUpgrade != null && updateInfo?.forceUpgrade == 1) {
                    return
                } else {
                    updateInfo = null
                }
            }
        }
    }

    /**
     * Receives one page of server history. The items are appended to the drawer, added to
     * historyCache and written to the database. During a poll, hasMore requests the next page: for
     * example, page 1 with hasMore moves to page 2 of 10 items. The last page sends ClearStaleData
     * with everything cached, provided no page failed.
     */
    fun showChatHistoryList(
        isPoll: Boolean,
        isRefresh: Boolean,
        data: ChatHistoryListBean?
    ) {
        LogUtils.w(getTAG(), "showChatHistoryList-isPoll:$isPoll,isRefresh:$isRefresh")
        if (isRefresh) {
            binding.lmvMenu.binding.navSmartLayout.finishRefresh()
        }
        chatHistoryAdapter.addData(data?.items)
        LogUtils.w(getTAG(), "showChatHistoryList-adapter:size:" + chatHistoryAdapter.itemCount)
        updateLeftMenuView()
        data?.items?.filterNotNullTo(historyCache)
        if (isPoll) {
            if (data?.hasMore == true) {
                pollHistoryPageNo++
                getChatHistory(true)
            } else {
                if (isPollSuccess) {
                    viewModel.sendUiIntent(ChatIntent.ClearStaleData(historyCache.toMutableList()))
                }
            }
        }
        DatabaseHelper.insertOrUpdateChatHistoryList(data?.items)
    }

    /**
     * Shows the error. A failed poll page blocks the stale-data cleanup, and since no next page is
     * requested, the poll stops there.
     */
    fun showChatHistoryListFail(
        isPoll: Boolean,
        isRefresh: Boolean,
        errorMsg: String?
    ) {
        showToast(errorMsg)
        if (isPoll) {
            isPollSuccess = false
        }
    }

    /**
     * The database copy replaces the drawer list entirely, and historyItemList is refreshed from
     * the adapter.
     */
    fun showChatHistoryListForDb(list: List<YTChatHistoryBean>) {
        LogUtils.e(getTAG(), "showChatHistoryListForDb:" + list.getOrNull(0)?.question)
        chatHistoryAdapter.setData(list)
        historyItemList.clear()
        historyItemList.addAll(chatHistoryAdapter.list)
        updateLeftMenuView()
    }

    /**
     * On failure, shows the error and stops the input's loading state. On success, asks a new
     * question with the search flag set when no conversation exists yet, or otherwise stops the
     * loading state and asks inside the loaded page.
     */
    fun showBenefitInfo(
        isSuccess: Boolean,
        data: BenefitInfoBean?,
        errorMsg: String?,
        fileKeyList: List<String>,
        question: String
    ) {
        if (!isSuccess) {
            showToast(errorMsg)
            if (::emotionMainFragment.isInitialized) {
                emotionMainFragment.stopTalkLoadding()
            }
            return
        }

        if (conversationId == null) {
            realAddQuestion(fileKeyList, question, typeNetworkSearch)
        } else {
            if (::emotionMainFragment.isInitialized) {
                emotionMainFragment.stopTalkLoadding()
            }
            realOnAsk(fileKeyList, question)
        }
    }

    /**
     * A refresh always reads page 1 with 50 items and is flagged as a refresh. Otherwise the
     * request uses the poll position and pageSize.
     */
    private fun getChatHistory(isPoll: Boolean = false, isRefresh: Boolean = false) {
        LogUtils.w(getTAG(), "getChatHistory-isPoll:$isPoll,isRefresh:$isRefresh")
        if (isRefresh) {
            viewModel.sendUiIntent(ChatIntent.GetChatHistoryList(isPoll, 1, 50, true))
        } else {
            viewModel.sendUiIntent(
                ChatIntent.GetChatHistoryList(
                    isPoll,
                    pollHistoryPageNo,
                    pageSize,
                    false
                )
            )
        }
    }

    /**
     * A search reads up to 100 matches from page 1.
     */
    private fun searchHistory(key: String) {
        viewModel.sendUiIntent(ChatIntent.SearchChatHistory(key, 1, 100))
    }

    /**
     * Search results replace the drawer list instead of being appended to it.
     */
    fun showSearchChatHistoryList(data: ChatHistoryListBean?) {
        chatHistoryAdapter.setData(data?.items)
        historyItemList.clear()
        historyItemList.addAll(chatHistoryAdapter.list)

        updateLeftMenuView()
    }

    /**
     * Hands the fetched models to ModelManager.
     */
    fun showModelList(li: List<ModelBean>?) {
        ModelManager.setModelList(li)
        ModelManager.currentModel
    }

    fun showAddNote(isSuccess: Boolean, data: NotesDetailBeanNetwork?) {
        LogUtils.w(getTAG(), "showAddNote:ID:${data?.sourceId}")
        if (isSuccess) {
            // A note is offered in the dialog only when the server returned its sourceId.
            if (data == null || data.sourceId == null) return
            SaveNoteDialog(this, data.sourceId, data.status).show()
        } else {
            showToast("保存失败")
        }
    }

    fun showUpOrDown() {
        val tips = getString(R.string.thank_you_for_feedback)
        showToast(tips)
    }

    /**
     * Reloads the whole list from the database; the bean itself is not used.
     */
    fun showUpdateHistory(bean: YTChatHistoryBean?) {
        viewModel.sendUiIntent(ChatIntent.GetChatHistoryForDb)
    }

    /**
     * Closes the answer menu first, then shows the question menu. The item's clientX and clientY
     * are treated as dp and turned into pixels. For example, 120.7 is truncated to 120 and gives
     * 360 px on a density-3 screen. The menu is shown against llWeb and then moved to that point.
     */
    private fun showAskPopWindow(itemBean: H5ChatItemBean?) {
        hideAnswerPopWindow()
        if (askDialog != null && askDialog!!.isShowing()) {
            LogUtils.w(getTAG(), "showAnswerPopWindow-askDialog isshowing")
            return
        }
        // Every entry of the question menu is routed to popwindowItemClick with isAsk = true.
        askDialog = MenuPopup(
            this,
            MenuRegistry.askMenuList
        ) { item: MenuBean, _: Int ->
            popwindowItemClick(true, item.type, itemBean!!)
        }

        var xOffset = 0
        var yOffset = 0
        itemBean?.let {
            xOffset = it.clientX?.toInt() ?: 0
            yOffset = it.clientY?.toInt() ?: 0
        }
        val realX: Int = DensityUtils.dp2px(this, xOffset.toFloat())
        val realY: Int = DensityUtils.dp2px(this, yOffset.toFloat())
        LogUtils.w(
            getTAG(),
            ("handleQuestionSelect:" + xOffset + "," + yOffset + ",sw:" + ScreenUtils.getScreenWidth(
                this
            ) + ",realX:" + realX + ",realY:" + realY + ",sh:" + ScreenUtils.getScreenHeight(
                this
            ))
        )
        askDialog?.show(binding.llWeb, realX, realY)
        askDialog?.setPosition(realX, realY)
    }

    /**
     * Same placement as showAskPopWindow, for the answer menu. Items with questionType 3 get the
     * list without the retry entry.
     */
    private fun showAnswerPopWindow(itemBean: H5ChatItemBean) {
        hideAskPopWindow()
        if (answerDialog != null && answerDialog!!.isShowing()) {
            LogUtils.w(getTAG(), "showAnswerPopWindow-answerDialog isshowing")
            return
        }
        // The entry of type "7" (the model picker) shows the current model as its subtitle. The
        // shared menu entry is changed in place before the popup is built.
        val mAnswerMenuList =
            MenuRegistry.answerMenuList.find { it.type == "7" }
        mAnswerMenuList?.subtitle = ModelManager.currentModel
        answerDialog = MenuPopup(
            this,
            if (itemBean.questionType == 3) {
                MenuRegistry.answerNotRetryMenuList
            } else {
                MenuRegistry.answerMenuList
            }) { bean: MenuBean, position: Int ->
            popwindowItemClick(false, bean.type, itemBean)
        }

        val xOffset = itemBean.clientX?.toInt() ?: 0
        val yOffset = itemBean.clientY?.toInt() ?: 0
        val realX: Int = DensityUtils.dp2px(this, xOffset.toFloat())
        val realY: Int = DensityUtils.dp2px(this, yOffset.toFloat())

        LogUtils.w(
            getTAG(),
            ("handleSelect:" + xOffset + "," + yOffset + ",sw:" + ScreenUtils.getScreenWidth(
                this
            ) + ",realX:" + realX + ",realY:" + realY + ",sh:" + ScreenUtils.getScreenHeight(
                this
            ))
        )
        answerDialog?.show(binding.llWeb, realX, realY)
        answerDialog?.setPosition(realX, realY)
    }

    private fun showChatHitView(text: String?) {
        text?.let { binding.vctTips.showAndHide(it) }
    }

    /**
     * Builds the model picker. Its first row is a title entry that carries the current model's
     * name, and the registered models follow it. The current model is preselected; if it is not
     * found, index 1 is used, which is the first real model after the title row. For example, with
     * three models and none matching, the second row is selected.
     */
    private fun showSelectChatModelPop(itemBean: H5ChatItemBean?) {
        hideAnswerPopWindow()
        if (selectChatModelDialog != null && selectChatModelDialog!!.isShowing) {
            LogUtils.w(getTAG(), "showAnswerPopWindow-answerDialog isshowing")
            return
        }

        val modelMenuList: ArrayList<ModelBean> = ArrayList()
        modelMenuList.add(
            ModelBean(
                "TITLE",
                getString(R.string.chat_action_model),
                null,
                ModelManager.currentModel.modelName
            )
        )

        modelMenuList.addAll(ModelManager.modelMenuList)

        var selectIndex = modelMenuList.indexOfFirst { model ->
            model.model == ModelManager.currentModel?.model
        }

        if (selectIndex == -1) {
            selectIndex = 1
        }

        selectChatModelDialog = ModelMenuDialog(
            this,
            modelMenuList,
            selectIndex
        ) { modelBean, pos ->
            selectChatModelClick(modelBean, pos, itemBean!!)
        }

        var xOffset = 0
        var yOffset = 0
        itemBean?.let {
            xOffset = it.clientX?.toInt() ?: 0
            yOffset = it.clientY?.toInt() ?: 0
        }
        val realX: Int = DensityUtils.dp2px(this, xOffset.toFloat())
        val realY: Int = DensityUtils.dp2px(this, yOffset.toFloat())
        LogUtils.w(
            getTAG(),
            ("handleSelect:" + xOffset + "," + yOffset + ",sw:" + ScreenUtils.getScreenWidth(
                this
            ) + ",realX:" + realX + ",realY:" + realY + ",sh:" + ScreenUtils.getScreenHeight(
                this
            ))
        )
        selectChatModelDialog?.show()
        selectChatModelDialog?.setPosition(realX, realY)
    }

    /**
     * Switches the model and then sends the same question again with no files. If a streaming
     * answer had to be stopped first, the send waits 100 ms.
     */
    private fun selectChatModelClick(item: ModelBean, pos: Int, h5ChatItemBean: H5ChatItemBean) {
        selectModel(item, true)
        //重新回答
        if (!h5ChatItemBean.question.isNullOrEmpty()) {
            if (::emotionMainFragment.isInitialized) {
                val delayTime = if (emotionMainFragment.stopAnswer()) 100L else 0L

                binding.root.postDelayed({
                    realSendMsg(
                        emptyList(),
                        h5ChatItemBean.question!!
                    )
                }, delayTime)
            }
        }
    }

    /**
     * Copies the picked content into a local file and logs its name and path.
     */
    private fun handleSelectedFile(uri: Uri) {
        val fileName = FileUtil.getFileNameFromUri(this, uri)
        val filePath = FileUtil.copyUriToFile(this, uri)
        LogUtils.w(getTAG(), "handleSelectedFile-uri:${uri.path} ,filepath:$filePath,filename:${fileName}")
    }

    /**
     * A relaunch with a conversation id stops any answer, shows the loader and blanks the page.
     * After 200 ms, or at once if nothing was streaming, initData loads the new conversation.
     * Because hasExtra is checked first, the sentinel default is not expected here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra(KEY_CONVERSATION_ID)) {
            conversationId = intent.getIntExtra(KEY_CONVERSATION_ID, errorConversationId)
            if (::emotionMainFragment.isInitialized) {
                val delayTime = if (emotionMainFragment.stopAnswer()) 200L else 0L

                binding.rivHistoryLoadding.startRotating()
                loadEmptyPage()
                binding.root.postDelayed({
                    initData()
                }, delayTime)
            }
        }

        // A relaunch asking for the login page closes this screen after starting it.
        if (intent.getBooleanExtra(KEY_IS_GO_TO_LOGIN_PAGE, false)) {
            LoginSelectActivity.start(this, false)
            finish()
        }
    }

    /**
     * Escape characters are removed before the empty check, so text made only of escapes is
     * dropped. The network check runs first, so an offline send shows a toast even for empty text.
     * With no conversation it creates one and starts the input's loading state; otherwise it asks
     * inside the loaded page.
     */
    fun realSendMsg(fileKeyList: List<String>, tx: String) {
        val msg = StringUtils.removeEscapeCharacters(tx)
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network_hit))
            return
        }
        LogUtils.w(getTAG(), ("sendMsg1:$msg"))
        if (msg.isEmpty()) {
            return
        }
        val chatToolsSelectType = MMKVUtil.get(NoteKeys.chatToolsSelectTypeKey, "")
        val isSearch = "search" == chatToolsSelectType

        if (conversationId == null) {
            realAddQuestion(fileKeyList, msg, typeNotNetworkSearch)
            if (::emotionMainFragment.isInitialized) {
                emotionMainFragment.startTalkLoadding()
            }
        } else {
            realOnAsk(fileKeyList, msg)
        }
    }

    /**
     * isFirst is true exactly when no conversation exists yet. noteId ties the question to the
     * note the screen was opened from, and is null in plain chat mode.
     */
    private fun realAddQuestion(fileKeyList: List<String>, msg: String, isSearch: Int) {
        viewModel.sendUiIntent(
            ChatIntent.AddQuestion(
                fileKeyList,
                "",
                msg,
                conversationId,
                ModelManager.currentModel,
                isSearch,
                conversationId == null,
                MMKVUtil.get(NoteKeys.chatToolsSelectTypeKey, ""),
                noteId
            )
        )
    }

    /**
     * Joins the file keys with commas, so ["a", "b"] becomes "a,b" and an empty list gives "".
     * Then asks the page through JsCaller with the current model and tool type, and resets the
     * input.
     */
    private fun realOnAsk(fileKeyList: List<String>, msg: String) {
        var fileId = ""
        if (fileKeyList.isNotEmpty()) {
            fileKeyList.forEach {
                if (fileId.isNotEmpty()) {
                    fileId += ","
                }
                fileId += it
            }
        }
        JsCaller.askH5(
            webView, msg,
            fileId,
            ModelManager.currentModel.model,
            MMKVUtil.get(NoteKeys.chatToolsSelectTypeKey, "")
        )

        updateKeyboardView()
    }

    /**
     * The exit animation matches how the screen was opened: note mode slides down, as
     * startByNoteId slides it up from the bottom, and chat mode slides back to the right.
     */
    override fun finish() {
        super.finish()
        LogUtils.w(getTAG(), "finish-FROM" + from)
        if (from == FROM_NOTE_DETAIL) {
            // 关闭当前 Activity 时执行向下滑动动画
            val enterAnim = R.anim.slide_none // 进入动画（如果没有特定的进入动画，可以使用空动画）
            val exitAnim = R.anim.slide_out_to_bottom
            overridePendingTransition(enterAnim, exitAnim)
        } else {
            val enterAnim = R.anim.slide_in_left
            val exitAnim = R.anim.slide_out_right
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * Calls finish directly without super, so the fragment back-stack entry is not popped first
     * and the exit animation chosen in finish is used.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilePreviewEvent(event: FilePreviewEvent) {
        // A file name ending in pdf, in any letter case, is downloaded to the app cache and opened
        // by showDownloadFile. Any other file opens in WebActivity through a view URL carrying its
        // file key and the token.
        if (event.fileName.lowercase(Locale.getDefault()).endsWith("pdf")) {
            viewModel.sendUiIntent(
                ChatIntent.DownloadFile(
                    event.fileKey,
                    LoginInfo.authToken ?: "",
                    FileUtil.getAppCacheDir(this),
                    FileUtil.modifyFileName(event.fileName, event.fileKey)
                )
            )
        } else {
            val url =
                app.network.BackendSetting.redirect("https://api.notes.example/api/v1/file/view/${event.fileKey}?token=${LoginInfo.authToken}")
            WebActivity.start(this@ChatWebActivity, url, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerEndEvent(event: AnswerEndEvent) {
        // These two handlers keep the fragment's isRequesting in step with the answer stream.
        // stopAnswer, newChat, selectChatModelClick and onNewIntent read it.
        emotionMainFragment.isRequesting = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerStartEvent(event: AnswerStartEvent) {
        emotionMainFragment.isRequesting = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDrawerViewEvent(event: CloseDrawerViewEvent) {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveHistoryEvent(event: SaveHistoryEvent) {
        viewModel.sendUiIntent(ChatIntent.SaveChatHistory(event.bean))
    }

    /**
     * When the system font scale changes, the new scaled size is pushed into the page so that it
     * follows without a reload.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newFontScale = newConfig.fontScale
        val oldFontScale = resources.configuration.fontScale
        if (newFontScale != oldFontScale) {
            LogUtils.d("FontScaleChange", "字体缩放比例发生变化: $oldFontScale -> $newFontScale")
            val fontSize = FontScaler.getScaledFontSize(this)
            LogUtils.d("FontScaleChange", "字体缩放比例更新为:fontSize:$fontSize")
            JsCaller.fontSize(webView, fontSize)
        }
    }

    /**
     * Ids are written only when set. On restore, a missing id reads as the sentinel and becomes
     * null. The selected row is taken from the adapter so that any later selection is kept.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        conversationId?.let { outState.putInt(KEY_CONVERSATION_ID, it) }
        noteId?.let { outState.putInt(KEY_NOTE_ID, it) }
        outState.putString(KEY_FROM, from)
        outState.putString(KEY_NOTE_TITLE, noteTitle)
        outState.putInt(KEY_SELECT_POSITION, chatHistoryAdapter.selectPosition)
    }

    override fun onResume() {
        super.onResume()
        // Checked on resume so a download that finished while the app was away is installed when
        // the user returns.
        checkUpdateInfo()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Resets the stored chat tool choice, so the next session starts without a tool such as
        // search selected.
        MMKVUtil.put(NoteKeys.chatToolsSelectTypeKey, "")
    }

    /**
     * Also called from showClearHistory after a successful clear: it empties both lists and shows
     * the empty-history state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearChatHistory(event: ClearChatHistoryEvent) {
        showToast(getString(R.string.clear_history_success))
        historyItemList.clear()
        chatHistoryAdapter.clear()
        updateLeftMenuView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwtichNightModeEvent(event: SwtichNightModeEvent) {
        LogUtils.e(getTAG(), "onSwtichNightModeEvent:" + event.isDark)
        JsCaller.changeTheme(webView, event.isDark)
    }

    /**
     * Replaces an empty message with the default relogin text, then sends the user to the login
     * page and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenInvalidEvent(event: TokenInvalidEvent) {
        if (event.msg.isEmpty()) {
            event.msg = getString(R.string.token_invalid_please_relogin)
        }

        showToast(event.msg)
        LoginSelectActivity.start(this, false)
        finish()
    }

    fun openVoiceChatPage() {
    }

    /**
     * Public entry for other components to send intents to this screen's view model.
     */
    fun sendUiIntent(uiIntent: ChatIntent) {
        viewModel.sendUiIntent(uiIntent)
    }

    /**
     * Re-asks through the page with the current model and tool type; an empty question is ignored.
     */
    private fun reAsk(question: String?) {
        if (question.isNullOrEmpty()) return
        val chatToolsSelectType = MMKVUtil.get(NoteKeys.chatToolsSelectTypeKey, "")
        JsCaller.reAskH5(
            webView,
            question,
            ModelManager.currentModel.model,
            chatToolsSelectType,
        )
    }

    /**
     * Swaps the placeholder in and the web container out. The event is posted through the message
     * queue, so subscribers handle it after the current pass.
     */
    private fun showHintView() {
        binding.clHolder.visible()
        binding.llWeb.gone()
        binding.root.postDelayed({
            EventBus.getDefault().post(HintViewVisiableEvent(true))
        }, 0)
    }

    private fun hideHintView() {
        binding.clHolder.gone()
        binding.llWeb.visible()
        binding.root.postDelayed({
            EventBus.getDefault().post(HintViewVisiableEvent(false))
        }, 0)
    }

    /**
     * Recognised speech is sent only when it is not empty and every attached file has finished
     * parsing; the file keys go along with the text.
     */
    fun showAudioText(text: String) {
        if (text.isEmpty()) {
            showToast(getString(R.string.no_text_recognized))
            return
        }
        var fileKeyList = emptyList<String>()
        if (::emotionMainFragment.isInitialized) {
            if (!emotionMainFragment.isAllPraseComplete()) {
                showToast(getString(R.string.file_parsing))
                return
            }

            fileKeyList = emotionMainFragment.getFileKeyList()
        }
        if (text.isNotEmpty()) {
            realSendMsg(fileKeyList, text)
        }
    }

    fun showAudioTextFail(errorMsg: String?) {
        errorMsg?.let { showToast(it) }
    }

    fun showRecommendList(list: List<RecommendBean>?) {
        binding.root.postDelayed({
            EventBus.getDefault().post(HintViewDataEvent(list?.toMutableList()))
        }, 0)
    }

    fun showSuccess() {
    }

    /**
     * Returns 1 when the permission is granted (result 0) and 0 otherwise. A null permission
     * throws at !! inside the try, so the method returns 0.
     */
    fun checkPermission(context: Context, permission: String?): Int {
        var result = -1
        try {
            result = context.checkPermission(
                permission!!,
                Process.myPid(), Process.myUid()
            )
        } catch (e: Exception) {
            //do nothing
        }
        return if (result == 0) { //PackageManager.PERMISSION_GRANTED
            1
        } else 0
    }

    fun showTextToAudio(isSuccess: Boolean, filePath: String?, errorMsg: String?) {
        if (!isSuccess) {
            showToast(errorMsg)
        }
    }

    fun showDownloadFile(isSuccess: Boolean, tempFile: String, errorMsg: String?) {
        if (isSuccess) {
            PDFViewActivity.start(this, tempFile, "")
        } else {
            showToast(errorMsg)
        }
    }

    fun showFeedback(isSuccess: Boolean, msg: String?) {
    }

    private fun showErrorView(state: UserUiState.ErrorState) {
    }

    /**
     * Cached requests prepare the next segment: on success the path is queued, and on failure null
     * is queued. Direct requests play the file at once, or put the player in its error state and
     * show the message.
     */
    fun showGenerateAudioView(
        isCache: Boolean,
        isSuccess: Boolean,
        filePath: String?,
        errorMsg: String?
    ) {
        LogUtils.w(
            getTAG(),
            "showGenerateAudioView-isCache:$isCache,isSuccess:$isSuccess,filePath:$filePath,msg:$errorMsg"
        )
        if (isSuccess) {
            if (isCache) {
                binding.rpvPlay.setNextUri(filePath)
            } else {
                binding.rpvPlay.setUri(filePath ?: "")
                binding.rpvPlay.play()
            }
        } else {
            if (isCache) {
                binding.rpvPlay.setNextUri(null)
            } else {
                binding.rpvPlay.error()
                showToast(errorMsg)
            }
        }
    }

    /**
     * The three file events are forwarded over EventBus to their subscribers.
     */
    fun showPraseFile(state: Int, filePath: String) {
        EventBus.getDefault().post(FilePraseEvent(filePath, null, state))
    }

    fun showUploadProgress(filePath: String, progress: Int) {
        LogUtils.i(getTAG(), "showUploadProgress:$progress,$filePath")
        EventBus.getDefault().post(UploadFileProgressEvent(filePath, progress))
    }

    fun showUploadFail(filePath: String) {
        EventBus.getDefault().post(UploadFailEvent(filePath))
    }

    /**
     * After posting completion it starts server-side parsing of the uploaded key; the outcome
     * comes back through showPraseFile.
     */
    fun showUploadComplete(filePath: String, fileType: Int, data: UploadFileResultBean) {
        EventBus.getDefault().post(UploadCompleteEvent(filePath, data))
        sendUiIntent(
            ChatIntent.ParseFile(
                data.fileKey!!,
                LoginInfo.authToken ?: "",
                filePath
            )
        )
    }

    /**
     * Marks the user as not a guest, then stores them both in memory (LoginInfo) and in MMKV.
     */
    fun showUserInfo(user: UserBean?) {
        user?.isGuess = false
        LoginInfo.userInfo = user
        MMKVUtil.put(NoteKeys.userInfoKey, user)
    }

    /**
     * Reloads from the database only when the stale-data cleanup actually deleted something.
     */
    fun showClearData(deleteList: List<YTChatHistoryBean>) {
        if (::chatHistoryAdapter.isInitialized && deleteList.isNotEmpty()) {
            viewModel.sendUiIntent(ChatIntent.GetChatHistoryForDb)
        }
    }

    /**
     * Posts to the menu view so the clear handler runs on the main thread after the current pass.
     */
    fun showClearHistory(isSuccess: Boolean) {
        if (isSuccess) {
            binding.lmvMenu.post {
                onClearChatHistory(ClearChatHistoryEvent())
            }
        } else {
            showToast(getString(R.string.clear_history_failed))
        }
    }

    /**
     * Updates the conversation's title in the drawer list.
     */
    fun showConversationTitle(conversationId: Int, title: String) {
        chatHistoryAdapter.updateTitle(conversationId, title)
    }

    /**
     * Removes the row by the position the delete request carried.
     */
    fun showDeleteChat(position: Int, conversationId: Int) {
        chatHistoryAdapter.removeItem(position)
        updateLeftMenuView()
    }

    /**
     * The downloaded package is stored in updateInfo, and checkUpdateInfo installs it on the next
     * resume.
     */
    private fun showDownloadDialog(bean: UpgradeInfoBean) {
        val dialog = UpdateAppDownloadDialog.newInstance(bean)
        dialog.listener = object : UpdateAppDownloadDialog.OnDownloadListener {
            override fun onDownloadComplete(bean: UpgradeInfoBean?) {
                updateInfo = bean
            }
        }
        dialog.show(supportFragmentManager, "update_dialog")
    }

    /**
     * The ignore flag is stored per version, the key being showUpdateKey plus the version, so
     * skipping one version does not hide a later one. A forced upgrade hides the cancel button
     * after the dialog is shown.
     */
    fun showUpgradeInfoResult(bean: UpgradeInfoBean?) {
        val version = bean?.version ?: "1.0.0"
        val isIgnored = MMKVUtil.get(NoteKeys.showUpdateKey + version, false) ?: false
        if (bean != null && bean.isNeedUpgrade && !isIgnored) {
            val cancelText = getString(R.string.common_cancel)
            val updateText = getString(R.string.update)
            val title = bean.title ?: getString(R.string.update)
            val content = bean.content ?: getString(R.string.confirm_update)
            val dialog = CommonDialog(this, cancelText, updateText, title, content)
            dialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        showDownloadDialog(bean)
                    } else {
                        // 记住用户忽略了该版本
                        MMKVUtil.put(NoteKeys.showUpdateKey + version, true)
                    }
                }
            })
            dialog.show()
            if (bean.forceUpgrade == 1) {
                dialog.goneCancelButton()
            }
        }
    }

    /**
     * Type codes from the menu entries: 1 copies and 2 opens text selection (question or answer,
     * depending on isAsk); 3 puts the question back into the input; 4 re-asks; 5 and 8 send
     * UpOrDown with false and true; 6 reads the answer aloud; 7 opens the model picker; 9 opens
     * feedback. Any other code does nothing.
     */
    fun popwindowItemClick(
        isAsk: Boolean,
        type: String,
        itemBean: H5ChatItemBean,
    ) {
        when (type) {
            "1" -> {
                ClipboardUtil.copyToClipboard(
                    this@ChatWebActivity,
                    if (isAsk) {
                        itemBean.question ?: ""
                    } else {
                        itemBean.answer ?: ""
                    }
                )

                Toast.makeText(
                    this@ChatWebActivity,
                    getString(R.string.chat_action_copySuccess),
                    Toast.LENGTH_SHORT
                ).show()
            }

            "2" -> {
                val text = if (isAsk) {
                    itemBean.question
                } else {
                    itemBean.answer
                }
                SelectTextActivity.start(this, text ?: "")
            }

            "3" -> {
                val question = itemBean.question
                if (question.isNullOrEmpty()) return
                emotionMainFragment.editInput(question)
            }

            "4" -> {
                JsCaller.reAskH5(
                    webView,
                    itemBean.question ?: "",
                    ModelManager.currentModel.model,
                    MMKVUtil.get(NoteKeys.chatToolsSelectTypeKey, "")
                )
            }

            "5" -> {
                viewModel.sendUiIntent(ChatIntent.UpOrDown(itemBean.itemId.toString(), false))
            }

            "6" -> {
                showReadPlayView(itemBean.answer ?: "")
            }

            "7" -> {
                showSelectChatModelPop(itemBean)
            }

            "8" -> {
                viewModel.sendUiIntent(ChatIntent.UpOrDown(itemBean.itemId.toString(), true))
            }

            "9" -> {
                showFeedbackDialog(itemBean)
            }
        }
    }

    /**
     * An item without an id is reported as id 0.
     */
    private fun showFeedbackDialog(itemBean: H5ChatItemBean) {
        FeedbackActivity.start(this, itemBean.itemId ?: 0)
    }

    /**
     * Shows the list or the empty-history view depending on whether the adapter holds any rows,
     * and disables clear-history when there is nothing to clear.
     */
    private fun updateLeftMenuView() {
        if (chatHistoryAdapter.list.isNotEmpty()) {
            binding.lmvMenu.binding.navSmartLayout.visible()
            binding.lmvMenu.binding.clEmptyHistory.gone()
        } else {
            binding.lmvMenu.binding.navSmartLayout.gone()
            binding.lmvMenu.binding.clEmptyHistory.visible()
        }

        binding.lmvMenu.binding.tvClearHistory.isEnabled = chatHistoryAdapter.list.isNotEmpty()
    }

    /**
     * A hidden player slides in and reveals the floating title when the animation ends. A player
     * already showing is reset before taking the new text. loadding then starts loading, and the
     * loadding listener set in initListener requests audio through realGenerateAudio.
     */
    fun showReadPlayView(text: String) {
        if (binding.rpvPlay.visibility != View.VISIBLE) {
            binding.rpvPlay.startMoveDownAnimation(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.clTitleFloating.visible()
                }
            })
        } else {
            binding.rpvPlay.onDestroy()
        }
        binding.rpvPlay.setText(text)
        binding.rpvPlay.loadding()
    }

    /**
     * Empty text only shows a toast. Otherwise audio is generated into the app's "audio" cache
     * folder, and the result arrives in showGenerateAudioView.
     */
    fun realGenerateAudio(isCache: Boolean, tx: String) {
        if (tx.isEmpty()) {
            showToast(getString(R.string.read_content_empty))
            return
        }

        val appDir = FileUtil.getAppCacheDir(this, "audio")
        LogUtils.e(getTAG(), "showReadPlayView:$appDir")
        viewModel.sendUiIntent(
            ChatIntent.GetTextToAudio(
                isCache,
                LoginInfo.authToken ?: "",
                tx,
                appDir
            )
        )
    }

    /**
     * Compares the stored page-bundle version with the server's, treating a missing stored version
     * as 1.0.0. The download is requested only when the server gives both a version and a URL, and
     * shouldUpdate agrees.
     */
    fun showH5ZipVersion(result: VersionInfo?) {
        var version: String? = MMKVUtil.get<String>(NoteKeys.h5ZipVersionKey)
        if (version.isNullOrEmpty()) {
            version = "1.0.0"
        }

        result?.let {
            if (it.version == null || it.version!!.isEmpty()) return
            if (it.url == null || it.url!!.isEmpty()) return

            if (VersionUtils.shouldUpdate(version!!, it.version!!)) {
                viewModel.sendUiIntent(
                    ChatIntent.DownloadAndUnzipH5Zip(it.version!!, it.url!!)
                )
            }
        }
    }

    /**
     * 隐藏阅读播放条
     * @return true:隐藏了播放条
     */
    fun closeReadView(): Boolean {
        // Starts the hide animation and reports true, so callers know the press was used to close
        // the bar.
        if (binding.rpvPlay.visibility == View.VISIBLE) {
            binding.rpvPlay.startMoveUpAnimation(10)
            return true
        }
        return false
    }

    /**
     * The keys are shared by the start helpers, onSaveInstanceState, initIntentData and
     * onNewIntent.
     */
    companion object {
        const val KEY_SELECT_POSITION: String = "KEY_SELECT_POSITION"
        const val KEY_CONVERSATION_ID: String = "conversationId"
        const val KEY_NOTE_ID: String = "noteId"
        const val KEY_FROM: String = "from"
        const val KEY_NOTE_TITLE: String = "NOTE_TITLE"
        const val KEY_TEXT: String = "text"
        const val FROM_NOTE_DETAIL: String = "noteDetail"
        const val KEY_IS_GO_TO_LOGIN_PAGE: String = "KEY_IS_GO_TO_LOGIN_PAGE"

        // The hint-view events showHintView/hideHintView post, as runnables (BackgroundTaskRunnable 0/1).
        @JvmStatic
        fun postHintViewVisible() = EventBus.getDefault().post(HintViewVisiableEvent(true))

        @JvmStatic
        fun postHideHintViewEvent() = EventBus.getDefault().post(HintViewVisiableEvent(false))

        // The menu view's click that does nothing (ClickRouter kind 0).
        @JvmStatic
        fun noOpClick(view: View) {}
        /**
         * Opens a new, empty chat, sliding in from the right.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ChatWebActivity::class.java)
            activity.startActivity(intent)

            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        /**
         * Opens an existing conversation, which initData loads into the page.
         */
        fun startByConversationId(activity: Activity, conversationId: Int) {
            val intent = Intent(activity, ChatWebActivity::class.java)
            intent.putExtra(KEY_CONVERSATION_ID, conversationId)
            activity.startActivity(intent)

            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        /**
         * Opens the note-detail mode: the note id links new questions to the note, and the title
         * fills the placeholder text. The screen slides in from the bottom.
         */
        fun startByNoteId(activity: Activity, noteId: Int, noteTitle: String) {
            val intent = Intent(activity, ChatWebActivity::class.java)
            intent.putExtra(KEY_NOTE_ID, noteId)
            intent.putExtra(KEY_FROM, FROM_NOTE_DETAIL)
            intent.putExtra(KEY_NOTE_TITLE, noteTitle)
            activity.startActivity(intent)

            activity.overridePendingTransition(R.anim.slide_in_bottom, 0)
        }

        // 模型
        const val GPT_MODEL: String = "acme-notes"

        // Token
        const val GPT_TOKEN: String = "YOUR_API_TOKEN"

        // 音频识别模型
        const val GPT_AUDIO_RECOGNIZE: String = "whisper-large-v3-turbo"

        // 文字转音频
        const val GENERATE_AUDIO_MODEL: String = "CosyVoice-300M-SFT"
        const val GENNRATE_AUDIO_VOICE: String = "中文男"
    }
}
