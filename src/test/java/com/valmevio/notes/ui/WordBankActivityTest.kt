package com.valmevio.notes.ui

import app.binding.WordBankBinding
import com.google.android.material.chip.Chip
import com.valmevio.notes.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import host.BackendRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WordBankActivityTest {

    private val backend = BackendRule()
    private val login = LoggedIn(backend)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(login)

    private fun open(): Pair<WordBankActivity, WordBankBinding> {
        val activity = Robolectric.buildActivity(WordBankActivity::class.java).setup().get()
        val binding = activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as WordBankBinding
        return activity to binding
    }

    @Test
    fun addsAndDeletesWordsKeptByTheBackend() {
        val (activity, binding) = open()
        binding.etInput.setText("声纹识别")
        binding.tvAdd.performClick()
        waitUntil { binding.chipGroup.childCount == 1 }
        assertEquals(activity.getString(R.string.word_bank_count, "1"), binding.tvCount.text.toString())

        val (_, again) = open()
        waitUntil { again.chipGroup.childCount == 1 }
        val chip = again.chipGroup.getChildAt(0) as Chip
        assertEquals("声纹识别", chip.text.toString())
        chip.performCloseIconClick()
        waitUntil { again.chipGroup.childCount == 0 }

        val (_, third) = open()
        waitUntil { third.tvCount.text.toString() == activity.getString(R.string.word_bank_count, "0") }
        assertEquals(0, third.chipGroup.childCount)
    }

    @Test
    fun anEmptyWordIsRefusedByTheScreen() {
        val (activity, binding) = open()
        binding.etInput.setText("  ")
        binding.tvAdd.performClick()
        assertEquals(activity.getString(R.string.please_input_word), ShadowToast.getTextOfLatestToast())
    }
}
