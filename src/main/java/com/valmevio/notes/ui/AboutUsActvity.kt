/*
 * A screen that inflates its view binding, colours the bar grey and closes when either back
 * control is tapped.
 */
package com.valmevio.notes.ui

import android.os.Bundle
import app.binding.AboutUsBinding
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity

class AboutUsActvity : BaseActivity() {
    private lateinit var binding: AboutUsBinding
    override fun barColor(): Int = R.color.color_grey_04
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The icon and the label share one action, so a tap on either finishes the activity.
        binding.ivBack.setOnSingleClickListener { finish() }
        binding.tvBack.setOnSingleClickListener { finish() }
    }
}
