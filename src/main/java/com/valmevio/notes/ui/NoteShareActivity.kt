/*
 * Loads a note's detail page in a plain WebView and captures it as a PNG three seconds after the
 * first page finishes. It then compresses the image with Luban and returns the outcome to the
 * caller that started it for a result. The result always carries RESULT_OK; KEY_IS_SAVE tells
 * whether saving worked and KEY_FILE_PATH holds the compressed file's path. A failed capture or
 * compression returns false with an empty path. onDestroy cancels a pending capture and destroys
 * the WebView.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import logging.ErrorLogger as TagLogger
import app.webbridge.WebUtil
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.webbridge.FileUtil
import app.webbridge.JsCaller
import java.io.File
import java.util.Locale

class NoteShareActivity : BaseActivity() {
    private var noteId = 0
    var webView: WebView? = null

    override fun barColor() = R.color.transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView inflates the WebView, so the WebView draws the whole
        // document rather than only the visible part and the capture can cover the full page.
        WebView.enableSlowWholeDocumentDraw()
        setContentView(R.layout.activity_web_view2)

        initIntentData()
        showLoading()
        webView = findViewById(R.id.webView) as WebView
        initWebView()
    }

    override fun onDestroy() {
        webView?.removeCallbacks(captureRunnable)
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * Reads the webView field when it runs, so a capture running after onDestroy sees null and
     * takes the failure path.
     */
    private val captureRunnable = Runnable { captureView(webView) }

    var isSave = false
    fun captureView(webView: WebView?) {
        // A null webView or bitmap returns a failure result to the caller.
        val bitmap: Bitmap? = webView?.let { WebUtil.screenshot(it) }
        if (bitmap == null) {
            hideLoading()
            back(false, "")
            return
        }
        val fileName = System.currentTimeMillis().toString() + ".png"
        val isSuccess = FileUtil.saveBitmapToFile(this, bitmap, fileName)
        // The path is rebuilt from FileUtil.getAppCacheDir and the same name. Compression is tried
        // even when saving failed, and isSuccess is passed on, so a failed save followed by a
        // successful compression returns false with the compressed path.
        val filePath = File(FileUtil.getAppCacheDir(this), fileName).absolutePath

        compressImage(filePath, isSuccess)
    }

    /**
     * Only this method sets the result, and always with RESULT_OK, so the caller must read
     * KEY_IS_SAVE rather than the result code to tell success.
     */
    private fun back(isSuccess: Boolean, filePath: String) {
        val intent = Intent()
        intent.putExtra(KEY_IS_SAVE, isSuccess)
        intent.putExtra(KEY_FILE_PATH, filePath)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun compressImage(photo: String, isSuccess: Boolean) {
        // Images below about 400 KB are kept as they are, since Luban measures this in KB, and
        // output goes to cacheDir. The filter skips compression for empty paths and for GIFs.
        Luban.with(this).load(photo)
            .ignoreBy(400)
            .setTargetDir(cacheDir.absolutePath)
            .filter { path ->
                // gif 不压缩
                if (TextUtils.isEmpty(path)) {
                    false
                } else !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, file: File) {
                    hideLoading()
                    back(isSuccess, file.absolutePath)
                    finish()
                }

                override fun onError(index: Int, e: Throwable) {
                    hideLoading()
                    back(false, "")
                    finish()
                }
            }).launch()
    }

    private fun initIntentData() {
        if (!intent.hasExtra(KEY_NOTE_ID)) {
            showToast("noteId为空")
            finish()
            return
        }
        noteId = intent.getIntExtra(KEY_NOTE_ID, 0)
    }

    private fun initWebView() {
        val mSettings = webView?.getSettings()
        if (mSettings != null) {
            mSettings.javaScriptEnabled = true
        }

        if (mSettings != null) {
            mSettings.domStorageEnabled = true
        }
        var url = JsCaller.getNoteDetailUrl(LoginInfo.authToken ?: "", noteId)
        TagLogger.logWithTag("URL:", "noteId=$noteId", TAG)
        webView?.loadUrl(url)
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // onPageFinished can fire several times for one load, so isSave schedules the
                // capture only once.
                if (!isSave) {
                    isSave = true
                    // 延迟一段时间等待页面渲染完成后进行截图
                    webView?.postDelayed(captureRunnable, 3000)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                view.loadUrl(url)
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true
            }
        })
    }

    companion object {
        const val KEY_IS_SAVE = "KEY_IS_SAVE"
        const val KEY_FILE_PATH = "KEY_FILE_PATH"
        const val KEY_NOTE_ID = "noteId"
        const val RESULT_CODE_SHARE = 1009
        /**
         * resultCode is passed to startActivityForResult as the request code, so the caller's
         * onActivityResult sees 1009 by default.
         */
        fun start(context: Activity, noteId: Int, resultCode: Int = RESULT_CODE_SHARE) {
            val intent = Intent(context, NoteShareActivity::class.java)
            intent.putExtra(KEY_NOTE_ID, noteId)
            context.startActivityForResult(intent, resultCode)
        }
    }
}
