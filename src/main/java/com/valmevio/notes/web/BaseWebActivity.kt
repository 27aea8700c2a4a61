/*
 * Hosts a web page in an AgentWeb view under a title bar, taking the url, title and hide-title
 * flag from the launching Intent. onCreate must run first: it inflates the binding, wires both
 * back controls to a close-confirmation dialog, builds agentWeb with the webClient and
 * chromeClient fields, and loads the url. After that, the lifecycle overrides and onKeyDown
 * forward to agentWeb, and chromeClient writes each page title into the title view.
 */
package com.valmevio.notes.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.weiget.WebLayout
import app.binding.WebBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import notes.dialog.DialogClickListener
import app.webbridge.AppLog

/**
 * Web基础类
 */
open class BaseWebActivity : AppCompatActivity() {
    companion object {

        const val KEY_URL: String = "url"
        const val KEY_TITLE: String = "title"

        const val KEY_HIDE_TITLE: String = "hideTitle"

        /**
         * The Authorization header is sent only when the url is https and its host equals this
         * value exactly.
         */
        private const val SERVICE_HOST = "api.company.example"
    }

    lateinit var binding: WebBinding

    lateinit var agentWeb: AgentWeb


    /**
     * 请求URL
     */
    var url: String? = null

    /**
     * Web页面Title
     */
    var pageTitle: String = ""

    /**
     * 是否隐藏Title栏
     */
    var hideTitle: Boolean = false

    /**
     * Built on the first back press and then kept, so later presses show the same dialog again.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Both title-bar back controls end here; the buttons pass 0 (negative) and 1 (positive) to
     * DialogClickListener, which decides what each does.
     */
    private fun showDialog() {
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(this)
                .setMessage("您确定要关闭该页面吗?")
                .setNegativeButton("再逛逛", DialogClickListener(this, 0))
                .setPositiveButton("确定", DialogClickListener(this, 1))
                .create()
        }
        alertDialog!!.show()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //初始化沉浸式
        ImmersionBar.with(this).init()

        // A missing title becomes "" and a missing flag keeps the title bar shown; url may stay
        // null.
        intent?.let {
            url = it.getStringExtra(KEY_URL)
            pageTitle = it.getStringExtra(KEY_TITLE) ?: ""
            hideTitle = it.getBooleanExtra(KEY_HIDE_TITLE, false)
        }
        binding.tvTitle.text = pageTitle
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The text button forwards to the icon's click handler, so both open the same dialog.
        binding.tvBack.setOnSingleClickListener { binding.ivBack.callOnClick() }
        binding.ivBack.setOnSingleClickListener { showDialog() }
        if (hideTitle) {
            binding.clTitle.gone()
        } else {
            binding.clTitle.visible()
        }

        val startTime = System.currentTimeMillis()

        // The token goes only to the app's own service over https, not to a page a link opens.
        val headers = if (Uri.parse(url ?: "").let { it.scheme == "https" && it.host == SERVICE_HOST }) mapOf(
            "Authorization" to "Bearer ${LoginInfo.authToken}"
        ) else emptyMap()
        AppLog.w("ZT5", "URL:$url")
        // The builder reads webClient and chromeClient, which are property initializers and so
        // already exist when onCreate runs; the -1 layout params are MATCH_PARENT, so the page
        // fills binding.container.
        agentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(binding.container, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
            .useDefaultIndicator()
            .setWebChromeClient(chromeClient) //设置WebChromeClient
            .setWebViewClient(webClient) //设置WebViewClient
            .setMainFrameErrorView(R.layout.view_web_error_page, -1) //在MainFrame加载错误时加载错误界面
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //设置安全类型
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .createAgentWeb() //创建AgentWeb
            .ready()
            .get() //返回AgentWeb
        val settings = agentWeb.webCreator.webView.settings
        settings.loadWithOverviewMode = true // 加载 WebView 自适应屏幕大小
        settings.useWideViewPort = true // 扩大比例的缩放
        settings.builtInZoomControls = true // 设置显示缩放按钮，支持缩放
        settings.displayZoomControls = false // 不显示原生的缩放按钮
        // Example: an https url on SERVICE_HOST loads with the Bearer header, while an http url on
        // that host, any other host, or a null url (parsed as "", so it has no scheme) gets the
        // empty map.
        agentWeb.urlLoader.loadUrl(url, headers)
        AppLog.i("Info", "init used time:${System.currentTimeMillis() - startTime}")
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.i("Info", "onResult:$requestCode onResult:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * onPause and onDestroy are final but onResume is not; each one forwards to agentWeb, so it
     * needs onCreate to have run.
     */
    final override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    /**
     * AgentWeb is torn down after the activity's own onDestroy, the reverse of the order in
     * onPause.
     */
    final override fun onDestroy() {
        super.onDestroy()
        agentWeb.webLifeCycle.onDestroy()
    }

    val webClient = PageStartLogClient()

    val chromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
            super.onReceivedTitle(view, receivedTitle)
            // Null or empty titles are ignored, so the Intent title (or "") stays until the page
            // supplies a real one.
            receivedTitle?.let {
                if (it.isNotEmpty())
                    binding.tvTitle.text = receivedTitle
            }
        }
    }

    /**
     * AgentWeb sees each key first, and only keys it does not consume reach the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
