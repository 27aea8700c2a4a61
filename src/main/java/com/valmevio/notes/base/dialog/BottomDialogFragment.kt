/*
 * Base for dialogs anchored to the bottom of the screen. After the base onStart saves the window,
 * it is pinned to the bottom with a slide animation. It is full width, and its height is the
 * screen height minus marginTop. The size is recomputed on configuration changes.
 */
package com.valmevio.notes.base.dialog

import android.content.res.Configuration
import android.view.Gravity
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import app.webbridge.ScreenUtils

/**
 * 底部对话框 DialogFragment的基类
 */
open class BottomDialogFragment(val marginTop: Int) : BaseDialogFragment() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // For example, a screen height of 2000 and a marginTop of 300 give a window 1700 tall.
        // mWindow is null before the first onStart, so nothing happens then.
        mWindow?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(requireActivity()) - marginTop);
    }


    override fun onStart() {
        super.onStart()
        val params = mWindow
        params?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomAnimation)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(requireActivity()) - marginTop);
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).navigationBarColor(R.color.white).init()
    }
}
