/*
 * Checks that the guide screen, once created and shown under Robolectric, pages through exactly
 * the configured guide pages and opens on the first page's title and subtitle.
 */
package com.valmevio.notes.ui

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.notes.config.NoteOperateConfig
import com.valmevio.notes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuidePageActivityTest {

    @Test
    fun showsTheFirstOfTheGuidePages() {
        val activity = Robolectric.buildActivity(GuidePageActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.guideViewPager)
        // The pager's item count is compared with the size of NoteOperateConfig.guidePages, so the
        // adapter and that list must stay in step.
        assertEquals(NoteOperateConfig.guidePages.size, pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.guide_title_1), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(activity.getString(R.string.guide_subtitle_1), activity.findViewById<TextView>(R.id.tv_subtitle).text.toString())
    }
}
