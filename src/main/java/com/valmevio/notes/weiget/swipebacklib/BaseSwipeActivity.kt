package com.valmevio.notes.weiget.swipebacklib

import android.view.View
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.databinding.SwipebackLayoutBinding

/**
 * A screen the user closes by swiping it to the right: its content sits in a SwipeBackLayout.
 */
abstract class BaseSwipeActivity : BaseActivity() {
    override fun setContentView(view: View?) {
        val swipeBinding = SwipebackLayoutBinding.inflate(layoutInflater)
        swipeBinding.swipe.addView(view)
        super.setContentView(swipeBinding.root)
    }
}
