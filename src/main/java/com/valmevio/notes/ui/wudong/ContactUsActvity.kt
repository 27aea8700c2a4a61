/*
 * A contact screen whose only behavior is closing: both the back icon and the back text call
 * finish.
 */
package com.valmevio.notes.ui.wudong

import android.os.Bundle
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import app.binding.ContactUsBinding

class ContactUsActvity : BaseActivity() {
    override fun barColor(): Int {
        return R.color.color_grey_04
    }

    /**
     * Assigned in onCreate before any view access; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ContactUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnSingleClickListener { finish() }
        binding.tvBack.setOnSingleClickListener { finish() }


    }




}
