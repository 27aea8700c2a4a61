/*
 * A BaseWebActivity subclass: the base onCreate builds its AgentWeb page and starts loading it,
 * and then this class replaces the content view with WebTestBinding. It loads the same url into
 * that layout's own WebView.
 */
package com.valmevio.notes.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.WebTestBinding

class WebTestActivity : BaseWebActivity() {

    companion object {
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            hideTitle: Boolean = false
        ) {
            val intent = Intent(context, WebTestActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_HIDE_TITLE, hideTitle)
            context.startActivity(intent)
        }
    }

    lateinit var binding2: WebTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding2 = WebTestBinding.inflate(layoutInflater)
        setContentView(binding2.root)

        // The literal "url" is the same string as KEY_URL; when the extra is missing, an empty
        // string is loaded.
        val url = intent.getStringExtra("url") ?: ""

        binding2.wvWebview.loadUrl(url)
    }
}
