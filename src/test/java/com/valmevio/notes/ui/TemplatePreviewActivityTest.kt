package com.valmevio.notes.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.valmevio.notes.R
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.event.SelectTempEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Previewing the templates of a group from the template sheet and picking one. */
@RunWith(RobolectricTestRunner::class)
class TemplatePreviewActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val templates = listOf(
        RecordCategoryBean(id = 1, name = "Summary", memberLevel = 0, previewContent = "A title and the key points"),
        RecordCategoryBean(id = 2, name = "Meeting minutes", memberLevel = 0, previewContent = "Topics, decisions and to-dos"),
    )

    private fun open(position: Int): TemplatePreviewActivity {
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        TemplatePreviewActivity.startActivity(home, templates, position) // as the sheet's row does
        val intent: Intent = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(TemplatePreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun page(screen: TemplatePreviewActivity): View {
        val pager = screen.findViewById<ViewPager>(R.id.vp_page)
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<WebView>(R.id.wv_page) != null && it.left == pager.scrollX }
    }

    @Test
    fun confirmingAPreviewSelectsItsTemplateInTheSheet() {
        val picked = mutableListOf<SelectTempEvent>()
        val sheet = object {
            @Subscribe
            fun on(event: SelectTempEvent) { picked += event }
        }
        EventBus.getDefault().register(sheet)
        try {
            val screen = open(1)
            assertEquals(1, screen.findViewById<ViewPager>(R.id.vp_page).currentItem)
            val webView = page(screen).findViewById<WebView>(R.id.wv_page)
            assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.endsWith("index.html#/template"))

            page(screen).findViewById<View>(R.id.tv_comfirm).performClick()

            assertEquals(listOf(2), picked.map { it.bean!!.id })
            assertTrue(screen.isFinishing)
        } finally {
            EventBus.getDefault().unregister(sheet)
        }
    }

    @Test
    fun closingThePreviewPicksNothing() {
        val screen = open(0)
        page(screen).findViewById<View>(R.id.iv_close).performClick()
        assertTrue(screen.isFinishing)
    }
}
