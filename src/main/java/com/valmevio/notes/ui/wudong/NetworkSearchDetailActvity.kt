/*
 * Shows a single web page inside an AgentWeb container, with a title bar and a progress bar. The
 * start method passes a URL and an optional title as extras. onCreate reads them, shows the
 * initial title, then builds the AgentWeb view inside binding.llRoot, loads the URL and logs how
 * long that setup took. Page titles reported by the chrome client replace the initial title, and
 * load progress drives the progress bar. Pause, resume and destroy are forwarded to AgentWeb's
 * lifecycle, and key presses go to AgentWeb before the activity's own handling.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.binding.NetworkSearchDetailBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.AppLog
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.weiget.WebLayout

class NetworkSearchDetailActvity :BaseActivity(){
     private lateinit var binding: NetworkSearchDetailBinding
     private lateinit var mAgentWeb: AgentWeb
     private lateinit var mAlertDialog: AlertDialog
     /**
      * Stays null if the extra is absent, and is then passed to go unchanged.
      */
     private var url:String?=null
     /**
      * Empty when no title extra was given; replaced by the page's own title once the web view
      * reports it.
      */
     private var title:String = ""
     /**
      * Read from KEY_HIDE_TITLE, which start never puts, so launches through start leave it false.
      */
     private var isHideTitle:Boolean =false

      override fun barColor(): Int = R.color.color_grey_04
     companion object {
         const val KEY_URL = "url"
         const val KEY_TITLE = "title"
         const val KEY_HIDE_TITLE = "hideTitle"
         /**
          * title may be null; onCreate then falls back to an empty string.
          */
         fun start(context: Context, url: String, title: String? = null) {
             context.startActivity(Intent(context, NetworkSearchDetailActvity::class.java).apply {
                 putExtra(KEY_URL, url)
                 putExtra(KEY_TITLE, title)
             })
         }
     }
     /**
      * Logs the request and result codes before the default handling runs.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
         AppLog.i("Info", "onResult:$requestCode onResult:$resultCode")
         super.onActivityResult(requestCode, resultCode, data)
     }

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         binding = NetworkSearchDetailBinding.inflate(layoutInflater)
         setContentView(binding.root)
         ImmersionBar.with(this)
             .init()
         intent?.apply {
             url = getStringExtra(KEY_URL)
             // The qualifier targets the activity's own title field while the Intent is the apply
             // receiver.
             this@NetworkSearchDetailActvity.title = getStringExtra(KEY_TITLE)?:""
             isHideTitle = getBooleanExtra(KEY_HIDE_TITLE,false)
         }
         // This text shows only until the page reports its own title.
         binding.tvTitle.text= title
         binding.ivBack.setOnSingleClickListener {
             finish()
         }
         // t1 and t2 bracket both the AgentWeb build and the call to go, and their difference in
         // milliseconds is logged.
         val t1 = System.currentTimeMillis()
         // The container fills llRoot, since -1 is MATCH_PARENT for both width and height. The
         // inline chrome client keeps the title in step with the page and drives the progress bar.
         mAgentWeb = AgentWeb.with(this)
             .setAgentWebParent(binding.llRoot, LinearLayout.LayoutParams(-1, -1))
             .closeIndicator()
             .setWebChromeClient(mWebChromeClient)
             .setWebViewClient(mWebViewClient)
             .setMainFrameErrorView(R.layout.view_web_error_page, -1) // 设置 ErrorLayout
             .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
             .setWebLayout(WebLayout(this))
             .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
             .interceptUnkownUrl()
             .setWebChromeClient(object : WebChromeClient() {
                 override fun onReceivedTitle(view: WebView?, title: String?) {
                     super.onReceivedTitle(view, title)
                     binding.tvTitle.text = title
                 }
                 override fun onProgressChanged(view: WebView?, newProgress: Int) {
                     super.onProgressChanged(view, newProgress)
                     AppLog.d("AgentWeb", "当前加载进度：$newProgress")
                     binding.progressBar.progress = newProgress
                     // At 100 the bar is hidden; any lower value shows it again, so a later
                     // navigation brings it back, for example 100 then 10.
                     if (newProgress == 100) {
                         binding.progressBar.gone()
                     } else {
                         binding.progressBar.visible()
                     }
                 }
             })
             .createAgentWeb()
             .ready()
             .go(url)
         val t2 = System.currentTimeMillis()
         AppLog.i("Info", "init used time:${t2-t1}")
     }
     /**
      * Logs each page start and leaves URL routing to AgentWeb's default behaviour by returning
      * the superclass result.
      */
     private val mWebViewClient: WebViewClient = object : WebViewClient() {
         override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
             AppLog.i("Info", "BaseWebActivity onPageStarted")
         }

         override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
             return super.shouldOverrideUrlLoading(view, request)
         }
     }

     /**
      * Copies each page title reported by the web view into the title bar.
      */
     private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
         override fun onReceivedTitle(view: WebView?, title: String?) {
             super.onReceivedTitle(view, title)
             binding.tvTitle.text = title
         }
     }

     /**
      * AgentWeb's destroy runs after the activity's own teardown.
      */
     override fun onDestroy() {
         super.onDestroy()
         mAgentWeb.webLifeCycle.onDestroy()
     }

     /**
      * Returns true when AgentWeb consumed the key, which skips the default handling, such as
      * finishing on Back.
      */
     override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
         return if (mAgentWeb.handleKeyEvent(keyCode, event)) {
             true
         } else super.onKeyDown(keyCode, event)
     }

     /**
      * The web view is paused before the activity's own onPause.
      */
     override fun onPause() {
         mAgentWeb.webLifeCycle.onPause()
         super.onPause()
     }

     /**
      * The web view is resumed before the activity's own onResume.
      */
     override fun onResume() {
         mAgentWeb.webLifeCycle.onResume()
         super.onResume()
     }

     /**
      * Builds the confirmation dialog on the first call and reuses it afterwards. The negative
      * button only dismisses it, while the positive one dismisses it and closes the activity.
      */
     private fun showDialog() {
         if (!::mAlertDialog.isInitialized) {
             mAlertDialog  = AlertDialog.Builder(this)
                 .setMessage("您确定要关闭该页面吗?")
                 .setNegativeButton("再逛逛") { _, _ ->
                     mAlertDialog.dismiss()
                 }
                 .setPositiveButton("确定") { _, _ ->
                     mAlertDialog.dismiss()
                     finish()
                 }
                 .create()
         }
         mAlertDialog.show()
     }
 }
