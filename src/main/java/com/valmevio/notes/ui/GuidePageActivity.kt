/*
 * Shows a full-screen guide: onCreate inflates the binding, fills a ViewPager2 with
 * NoteOperateConfig.guidePages through GuideAdapter, then attaches the dots indicator to that
 * pager. The binding must be assigned before either setup step runs, since both read it. The
 * immersion-bar overrides make the system bars transparent for this screen.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.binding.GuidePageBinding2
import app.notes.config.NoteOperateConfig
import app.util.ContextViewUtils
import adapter.GuideAdapter
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity

class GuidePageActivity : BaseActivity() {

    /** The view binding. */
    private lateinit var binding: GuidePageBinding2

    companion object {
        /**
         * Opens the guide and finishes the calling activity, so Back from the guide does not
         * return to it.
         */
        fun start(activity: Activity) {
            activity.run {
                startActivity(Intent(this, GuidePageActivity::class.java))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuidePageBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()
        // Called after setupViewPager so the pager already has its adapter when the indicator is
        // attached to it.
        setupIndicator()
    }

    override fun isUserImmersionBar(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            transparentBar()
            init()
        }
    }

    override fun barColor(): Int {
        return R.color.transparent
    }

    private fun setupViewPager() {
        binding.run {
            guideViewPager.adapter = GuideAdapter(
                this@GuidePageActivity, NoteOperateConfig.guidePages
            )
            guideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
        }
    }

    private fun setupIndicator() {
        binding.run {
            with(dotsIndicator) {
                // One 8 dp value, converted to pixels, is passed as both width arguments and as
                // the height.
                val defaultDotSize = ContextViewUtils.dpToPx(8)
                setSliderWidth(defaultDotSize, defaultDotSize)
                setSliderHeight(defaultDotSize)
                setSlideMode(3)
                // The 4 dp gap between dots is half the 8 dp dot size.
                setSliderGap(ContextViewUtils.dpToPx(4))
                setIndicatorStyle(0)
                setupWithViewPager(guideViewPager)
            }
        }
    }
}
