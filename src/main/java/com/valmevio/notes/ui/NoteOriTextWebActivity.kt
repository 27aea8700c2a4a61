/*
 * Shows a note's original content as an HTML page in a WebView. The companion start method puts a
 * NotesBeanNetwork into the intent under KEY_DATA, and onCreate reads it back. onCreate then wraps
 * originContent in a page with a viewport and word-wrapping styles and loads it. Without that
 * extra, the screen closes at once.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.databinding.ActivityNoteOriTextWebBinding as NoteOriTextWebBinding
import app.util.setOnSingleClickListener
import app.webbridge.AppLog

/**
 * 将笔记原文内容以网页形式展示
 */
class NoteOriTextWebActivity : BaseActivity() {
    private lateinit var binding: NoteOriTextWebBinding

    /**
     * Null until onCreate reads the extra; past the null check it is set for the rest of onCreate.
     */
    private var bean: NotesBeanNetwork? = null

    override fun barColor(): Int = R.color.color_grey_04

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteOriTextWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast gives null when the extra is absent, and the check below then finishes the
        // screen.
        bean = intent.getSerializableExtra(KEY_DATA) as NotesBeanNetwork?
        if (bean == null) {
            finish()
            return
        }
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        binding.wvContent.apply {
            // 设置WebView背景为透明
            setBackgroundColor(0)
            // 启用 JavaScript(如果需要)
            settings.javaScriptEnabled = true
            // 设置自适应屏幕宽度
            settings.useWideViewPort = true
        }
        AppLog.i(TAG, "TEXT:${bean?.originContent}")
        // HTML代码，包含文字标签和样式
        val htmlText = """
    <!DOCTYPE html>
    <html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>
            body {
                word-wrap: break-word;
                word-break: break-word;
                margin: 0;
                padding: 0px;
            }
        </style>
    </head>
    <body>
        ${bean?.originContent ?: ""}
    </body>
    </html>
""".trimIndent()
        // 加载HTML文本
        binding.wvContent.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null)
    }

    companion object {
        /**
         * start and onCreate must share this key for the bean to arrive.
         */
        const val KEY_DATA = "DATA"
        fun start(context: Context, bean: NotesBeanNetwork) {
            val i = Intent(context, NoteOriTextWebActivity::class.java)
            i.putExtra(KEY_DATA, bean)
            context.startActivity(i)
        }
    }
}
