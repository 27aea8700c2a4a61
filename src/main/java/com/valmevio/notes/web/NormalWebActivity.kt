/*
 * Shows a web page in the binding's plain WebView, without AgentWeb. start packs the url, title
 * and hide-title flag into an Intent, and onCreate reads them back. onCreate then configures the
 * WebView, attaches NormalWebViewClient and NormalChromeClient, and loads the url. The WebView's
 * state is saved and restored with the activity's bundle, and the WebView is destroyed along with
 * the activity.
 */
package com.valmevio.notes.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import app.binding.WebNormalBinding
import logging.ErrorLogger
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import webclient.NormalChromeClient
import webclient.NormalWebViewClient

/**
 * Web页面
 */
class NormalWebActivity : BaseActivity() {

    companion object {
        const val KEY_URL: String = "url"
        const val KEY_TITLE: String = "title"

        const val KEY_HIDE_TITLE: String = "hideTitle"

        /**
         * title may be null, and onCreate then shows "". The key strings match BaseWebActivity's,
         * but these are separate constants.
         */
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            hideTitle: Boolean = false
        ) {
            val intent = Intent(context, NormalWebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_HIDE_TITLE, hideTitle)
            context.startActivity(intent)
        }
    }

    lateinit var binding: WebNormalBinding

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

    override fun barColor(): Int = R.color.system_backgrounds_primary

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebNormalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            url = it.getStringExtra(KEY_URL)
            pageTitle = it.getStringExtra(KEY_TITLE) ?: ""
            hideTitle = it.getBooleanExtra(KEY_HIDE_TITLE, false)
        }
        binding.tvTitle.text = pageTitle

        binding.tvBack.setOnSingleClickListener { binding.ivBack.callOnClick() }
        // Unlike BaseWebActivity, both back controls close at once, with no confirmation.
        binding.ivBack.setOnSingleClickListener { finish() }
        if (hideTitle) {
            binding.clTitle.gone()
        } else {
            binding.clTitle.visible()
        }

        // All these settings are applied before loadUrl, so the first page load already uses them.
        binding.wvWebview.settings.apply {
            // 在发Http请求时候，是否发起焦点逻辑
            setNeedInitialFocus(false)

            // 图片加载
            loadsImagesAutomatically = false
            // 缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
            // WebView 基本设置
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // WebView 辅助设置
            setSupportZoom(true)
            builtInZoomControls = true
        }

        // GPU 加速配置
        binding.wvWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.wvWebview.webViewClient = NormalWebViewClient(this)
        binding.wvWebview.webChromeClient = NormalChromeClient(this)

        val tag = TAG
        ErrorLogger.appendAndLog(StringBuilder("URL:"), url, tag)
        // A null url is logged above, but nothing is loaded and the WebView stays blank.
        url?.let { binding.wvWebview.loadUrl(it) }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        binding.wvWebview.destroy()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.wvWebview.restoreState(savedInstanceState)
    }

    /**
     * saveState writes the WebView's back/forward list into the same bundle the activity saves,
     * and onRestoreInstanceState reads it back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.wvWebview.saveState(outState)
    }
}
