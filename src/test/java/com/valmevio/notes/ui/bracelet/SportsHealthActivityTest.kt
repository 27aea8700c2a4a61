/*
 * Robolectric tests that bracelet health data reaches the health screens. Records for today are
 * uploaded through BraceletRepository to the local backend, as the sync does. The dashboard and
 * each history screen must then show totals and averages computed from those records. The last
 * test uploads nothing and connects a simulated bracelet instead, so a history screen can only get
 * its steps from the bracelet.
 */
package com.valmevio.notes.ui.bracelet

import android.widget.TextView
import app.repository.BraceletRepository
import ble.SimulatedBracelet
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenBean
import com.valmevio.notes.bean.notes.bracelet.HeartRateDataBean
import com.valmevio.notes.bean.notes.bracelet.HrvDataBean
import com.valmevio.notes.bean.notes.bracelet.PressureDataBean
import com.valmevio.notes.bean.notes.bracelet.SleepDataBean
import com.valmevio.notes.bean.notes.bracelet.SportDataBean
import com.valmevio.notes.ui.bracelet.BraceletTesting.MAC
import com.valmevio.notes.ui.bracelet.BraceletTesting.app
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportsHealthActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        BraceletTesting.signIn(backend)
    }

    @After
    fun tearDown() = BraceletTesting.reset()

    /** Today's records, uploaded as the sync does. */
    private fun synced() = runBlocking {
        // Start of today in seconds; every record time below is an offset in seconds from it.
        val today = SimulatedBracelet.dayStart(0).toInt()
        val repository = BraceletRepository()
        // Steps 1500 + 500 = 2000 are the expected totals; the step history also expects 1050 +
        // 350 = 1400 mileage and 60 + 20 = 80 kcal.
        repository.uploadSport(MAC, listOf(SportDataBean(today + 9 * 3600, 1500, 1050, 60, 15), SportDataBean(today + 10 * 3600, 500, 350, 20, 15)))
        // Readings of 70 and 80 average to the 75 shown on the dashboard and on
        // HeartRateV3Activity.
        repository.uploadHeartRate(MAC, listOf(HeartRateDataBean(today + 3600, 70, 1), HeartRateDataBean(today + 7200, 80, 1)))
        // The sleep span runs from an hour before today to 1.5 hours after it: 9000 s, or 150
        // minutes, matching the last field. The screens show this as 2 h 30 min.
        repository.uploadSleep(MAC, listOf(SleepDataBean(3, today - 3600, today + 5400, today - 3600, today + 5400, today + 60, 150)))
    }

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun theDashboardShowsTodayAndOpensTheStepHistory() {
        synced()
        val dashboard = Robolectric.buildActivity(SportsHealthActivity::class.java).setup().get()
        until("the dashboard") { text(dashboard, R.id.tv_step_count) == "2000" }
        assertEquals("75", text(dashboard, R.id.tv_heart_rate))
        assertEquals("2", text(dashboard, R.id.tv_sleep_hour))
        assertEquals("30", text(dashboard, R.id.tv_sleep_minute))

        // Tapping the step card only records the intent, so the test builds SportsStepActivity
        // from that intent.
        BraceletTesting.tap(dashboard.findViewById(R.id.cl_step))
        val history = Robolectric.buildActivity(SportsStepActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        until("the step history") { text(history, R.id.tv_total_step_count) == "2000" }
        assertEquals("80", text(history, R.id.tv_kcal_count))
        assertEquals("1400", text(history, R.id.tv_mileage_count))
    }

    @Test
    fun eachHistoryScreenShowsTheSyncedDay() {
        synced()
        val today = SimulatedBracelet.dayStart(0).toInt()
        runBlocking {
            val repository = BraceletRepository()
            // The screen is expected to show the min and max of this record as "94-98".
            repository.uploadBloodOxygen(MAC, listOf(BloodOxygenBean(today + 3600, 96, 94, 98, 2, 1)))
            // HRV 40 and 60 average to 50; the pressure values 30 and 50 below average to 40.
            repository.uploadHrv(MAC, listOf(HrvDataBean(today + 1800, 40), HrvDataBean(today + 3600, 60)))
            repository.uploadPressure(MAC, listOf(PressureDataBean(today + 1800, 30, 1), PressureDataBean(today + 3600, 50, 1)))
        }
        val expected = listOf(
            Triple(HeartRateV3Activity::class.java, R.id.tv_heart_rate, "75"),
            Triple(SleepDetailActivity::class.java, R.id.tv_sleep_minute, "30"),
            Triple(BloodOxygenDetailActivity::class.java, R.id.tv_blood_oxygen_num, "94-98"),
            Triple(HrvDetailActivity::class.java, R.id.tv_hrv_average, "50"),
            Triple(PressureDetailActivity::class.java, R.id.tv_pressure_average, "40"),
        )
        // Each screen is built fresh, and its class name labels the wait.
        for ((screen, id, value) in expected) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            until(screen.simpleName) { text(activity, id) == value }
        }
    }

    @Test
    fun withTheBraceletConnectedAHistoryScreenReadsIt() {
        // No records are uploaded in this test, so any steps shown must come from the connected
        // bracelet.
        BraceletTesting.grantBluetooth()
        // A day has 96 quarter-hour slots; slot 36 (36 × 15 min = 09:00) holds 900 steps and every
        // other slot is empty, so the total must be 900.
        BraceletTesting.connect().steps[0] = IntArray(96).also { it[36] = 900 }

        val history = Robolectric.buildActivity(SportsStepActivity::class.java).setup().get()

        until("the bracelet's steps") { text(history, R.id.tv_total_step_count) == "900" }
    }
}
