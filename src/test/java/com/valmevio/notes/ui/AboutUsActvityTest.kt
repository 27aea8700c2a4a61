/*
 * Opens the about-us and contact-us screens. For each, it checks that tv_content shows its string
 * resource and that tapping its back view finishes the activity.
 */
package com.valmevio.notes.ui

import android.widget.TextView
import com.valmevio.notes.R
import com.valmevio.notes.ui.wudong.ContactUsActvity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutUsActvityTest {

    @Test
    fun aboutUsShowsItsTextAndGoesBack() {
        val activity = Robolectric.buildActivity(AboutUsActvity::class.java).setup().get()
        assertEquals(activity.getString(R.string.about_us_desc), activity.findViewById<TextView>(R.id.tv_content).text.toString())
        activity.findViewById<TextView>(R.id.tv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactUsShowsItsTextAndGoesBack() {
        val activity = Robolectric.buildActivity(ContactUsActvity::class.java).setup().get()
        assertEquals(activity.getString(R.string.contact_us_desc), activity.findViewById<TextView>(R.id.tv_content).text.toString())
        // Found as a plain View, because the contact screen's back control is iv_back, not the
        // tv_back TextView used on the about screen.
        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
