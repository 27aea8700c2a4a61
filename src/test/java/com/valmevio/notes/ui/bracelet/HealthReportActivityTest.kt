/*
 * Tests the health report screens against the local backend. Setup signs in and uploads one sport
 * record for the current day, so there is data to report on. One test follows the report page: the
 * report is generated on opening, then the WebView loads it and, once the page reports it has
 * loaded, the report is sent to it as Base64. The other generates a report through the repository,
 * then checks the list row, the intent that opens it, and the share screen's image and save.
 */
package com.valmevio.notes.ui.bracelet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.network.ApiClientProvider
import app.repository.BraceletRepository
import app.repository.HealthReportRepository
import app.webbridge.H5Bridge
import ble.SimulatedBracelet
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.bracelet.SportDataBean
import com.valmevio.notes.ui.bracelet.BraceletTesting.MAC
import com.valmevio.notes.ui.bracelet.BraceletTesting.app
import com.valmevio.notes.ui.bracelet.BraceletTesting.tap
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Base64

/**
 * Unlike the other bracelet tests, these need no Bluetooth; the data comes only from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class HealthReportActivityTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * The token from signIn, used by reports() to list the account's reports.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        token = BraceletTesting.signIn(backend)
        runBlocking {
            // One sport record timed one hour (3600 s) after the start of day 0, with 4000 steps,
            // which reappears in the report text checked below.
            BraceletRepository().uploadSport(MAC, listOf(SportDataBean(SimulatedBracelet.dayStart(0).toInt() + 3600, 4000, 2800, 160, 15)))
        }
    }

    @After
    fun tearDown() = BraceletTesting.reset()

    /**
     * Depth-first search of the view tree that returns the first WebView it finds, or null when
     * there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The first page of up to ten reports, as the backend lists them for the signed-in user.
     */
    private fun reports() = BraceletTesting.get(backend, token, "healthReport/list?page=1&pageSize=10")["data"].asJsonObject["items"].asJsonArray

    @Test
    fun aReportIsGeneratedAndHandedToThePage() {
        val screen = Robolectric.buildActivity(HealthReportActivity::class.java).setup().get()
        // Opening the screen alone is enough to create one report on the backend.
        until("the generation") { reports().size() == 1 }

        // Moves the main looper's clock 14 seconds ahead so work the screen posted with a delay
        // runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        // The share button turns visible once the report is ready.
        until("the report") { screen.findViewById<View>(R.id.iv_share).visibility == View.VISIBLE }
        val web = webView(screen.findViewById(R.id.ll_web))!!
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("index.html#/editor/healthReport"))

        (shadowOf(web).getJavascriptInterface("webkit") as H5Bridge).sendAction("""{"action":"loadComplete"}""")
        // The report goes to the page only after the page sends loadComplete through the "webkit"
        // bridge, and it does so in a call to openHealthReport.
        until("the report sent to the page") { shadowOf(web).lastEvaluatedJavascript?.contains("openHealthReport") == true }
        val data = Regex("\"data\":\"([^\"]+)\"").find(shadowOf(web).lastEvaluatedJavascript)!!.groupValues[1].replace("\\u003d", "=")
        assertTrue(String(Base64.getDecoder().decode(data)).contains("步数 4000 步"))
    }

    @Test
    fun pastReportsAreListedAndOneOpensAsAnImageToShare() {
        // Generates a report directly, so the list has exactly one row without going through the
        // report screen.
        runBlocking { HealthReportRepository(ApiClientProvider.braceletApiService).generateHealthReport(token) }
        val list = Robolectric.buildActivity(HealthReportListActivity::class.java).setup().get()
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        until("the list") { rows.childCount == 1 }
        // The row's time starts with today's date in "M月d日" form, followed by a space.
        assertEquals(java.text.SimpleDateFormat("M月d日", java.util.Locale.getDefault()).format(java.util.Date()),
            rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_time).text.split(" ")[0])
        // BraceletTesting.tap waits past the click guard before performing the tap.
        tap(rows.getChildAt(0))
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(HealthReportDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen is opened with the id of the report the backend listed first.
        assertEquals(reports()[0].asJsonObject["id"].asInt, detail.getIntExtra(HealthReportDetailActivity.KEY_REPORT_ID, 0))

        // The share screen is built without an intent, so it has to find its image by itself.
        val share = Robolectric.buildActivity(HealthReportShareActivity::class.java).setup().get()
        val photo = share.findViewById<android.widget.ImageView>(R.id.photo_view)
        until("the share image") { photo.drawable != null }
        tap(share.findViewById(R.id.ll_save))
        // Saving is confirmed by its toast, and the image is still shown afterwards.
        until("the save") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertNotNull(photo.drawable)
    }
}
