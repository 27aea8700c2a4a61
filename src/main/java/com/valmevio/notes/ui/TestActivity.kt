/*
 * A bare fragment activity that only inflates the meeting category sub layout and sets it as its
 * content, with no listeners or data.
 */
package com.valmevio.notes.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.binding.MeetingCategorySubBinding

class TestActivity : FragmentActivity() {
    private val TAG = "ZT5-TestActivity"

    private lateinit var binding: MeetingCategorySubBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MeetingCategorySubBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
