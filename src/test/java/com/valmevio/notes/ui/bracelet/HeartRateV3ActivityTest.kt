/*
 * Tests that the live heart-rate screen shows the value a connected bracelet measures. The
 * simulated bracelet is set to 78 before the screen opens. The test waits until the real-time
 * field shows "78", then pauses and destroys the screen so it stops before the next test.
 */
package com.valmevio.notes.ui.bracelet

import android.widget.TextView
import com.valmevio.notes.R
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import host.BackendRule
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartRateV3ActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        BraceletTesting.signIn(backend)
        BraceletTesting.grantBluetooth()
    }

    @After
    fun tearDown() = BraceletTesting.reset()

    @Test
    fun theConnectedBraceletMeasuresTheHeartRateLive() {
        // Connects first, so the bracelet is already linked when the screen starts measuring.
        BraceletTesting.connect().heartRate = 78
        val screen = Robolectric.buildActivity(HeartRateV3Activity::class.java).setup()

        until("the live reading") { screen.get().findViewById<TextView>(R.id.tv_real_time_heart_rate).text.toString() == "78" }
        // Paused and then destroyed, so the screen is closed before BraceletTesting.reset clears
        // the bracelet.
        screen.pause().destroy()
    }
}
