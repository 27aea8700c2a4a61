/*
 * Base for the app's screens. attachBaseContext applies the saved language to the context before
 * resources load and records it for the check in onResume. onCreate builds the loading-dialog
 * helper and, unless a subclass returns false from isUserImmersionBar, sets up ImmersionBar with
 * the subclass's bar color. Coroutines launched in coroutineScope run on the main thread under one
 * Job that onDestroy cancels, so subclasses' work stops with the screen.
 */
package com.valmevio.notes.base

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.webbridge.LanguageManager
import app.webbridge.LoadingDialogHelper as LoadingUtil

abstract class BaseActivity : AppCompatActivity() {
    private val job = Job()
    lateinit var loadingUtil: LoadingUtil
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    val TAG = "ZT5-${this::class.simpleName}"
    /**
     * JvmName gives these functions the JVM names tag and scope, so they don't clash with the
     * getters getTAG and getCoroutineScope that Kotlin generates for the properties.
     */
    @JvmName("tag") fun getTAG() = TAG
    @JvmName("scope") fun getCoroutineScope() = coroutineScope

    private var language = ""

    override fun attachBaseContext(newBase: Context) {
        language = LanguageManager.getSavedLanguage()
        super.attachBaseContext(LanguageManager.updateContextLocale(newBase, language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingUtil = LoadingUtil(this)
        if (isUserImmersionBar()) {
            initImmersionBar()
        }
    }

    abstract fun barColor(): Int

    open fun isUserImmersionBar(): Boolean {
        return true
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .barColor(barColor())
            .init()
    }

    override fun onResume() {
        super.onResume()
        // A screen made before the language was switched in the settings is made again in the new one.
        if (language != LanguageManager.getSavedLanguage()) recreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    @JvmOverloads
    fun showLoading(loadingLayout: Int = R.layout.dialog_loading) {
        // loadingUtil is only set in onCreate, so this guard makes a call made before then do
        // nothing instead of throwing on the unset lateinit field.
        if (::loadingUtil.isInitialized) {
            loadingUtil.showLoading(loadingLayout)
        }
    }

    fun hideLoading() {
        if (::loadingUtil.isInitialized) {
            loadingUtil.hideLoading()
        }
    }

    fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
