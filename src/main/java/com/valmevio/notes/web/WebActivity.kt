/*
 * Opens BaseWebActivity's page through a subclass whose only addition is start, which puts the
 * url, title and hide flag under the base class's Intent keys.
 */
package com.valmevio.notes.web

import android.content.Context
import android.content.Intent

/**
 * Web页面
 */
class WebActivity : BaseWebActivity() {

    companion object {
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            hideTitle: Boolean = false
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(BaseWebActivity.KEY_URL, url)
            intent.putExtra(BaseWebActivity.KEY_TITLE, title)
            intent.putExtra(BaseWebActivity.KEY_HIDE_TITLE, hideTitle)
            context.startActivity(intent)
        }
    }
}
