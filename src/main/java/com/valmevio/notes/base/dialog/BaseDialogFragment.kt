/*
 * Base for the app's dialog fragments. onCreate applies the MyDialog style, onCreateView builds
 * the loading helper, and onViewCreated starts the immersion bar. onStart blocks cancelling on
 * outside touch and saves the window into mWindow for subclasses. The loading calls do nothing
 * before onCreateView has run.
 */
package com.valmevio.notes.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import app.webbridge.KeyboardUtils
import app.webbridge.LoadingDialogHelper

/**
 * DialogFragment的基类
 */
abstract class BaseDialogFragment : DialogFragment() {
    lateinit var loadingUtil: LoadingDialogHelper
    var mWindow: Window? = null
    val TAG: String = "ZT5-${this::class.simpleName}"
    /**
     * Java callers see this function as tag(), because the TAG property already generates getTAG.
     */
    @JvmName("tag") fun getTAG() = TAG

    /**
     * 是否激活沉浸式状态栏
     */
    fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isImmersionBarEnabled())
            initImmersionBar()
    }

    /**
     * 初始化沉浸式状态栏
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // It is created here because requireActivity needs the fragment to be attached.
        loadingUtil = LoadingDialogHelper(requireActivity())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // This throws if the fragment runs without a dialog, for example when it is embedded as a
        // plain fragment.
        val dialog = dialog!!
        dialog.setCanceledOnTouchOutside(false)
        // Subclasses read mWindow after calling super.onStart. It stays null until the first
        // start.
        mWindow = dialog.window
    }

    fun showToast(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoading() {
        // This check prevents the lateinit from throwing when called before onCreateView.
        if (::loadingUtil.isInitialized) {
            loadingUtil.showLoading()
        }
    }

    fun hideLoading() {
        if (::loadingUtil.isInitialized) {
            loadingUtil.hideLoading()
        }
    }

    fun isDialogShowing(): Boolean {
        return isVisible && isAdded;
    }

}
