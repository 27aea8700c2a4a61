/*
 * Runs DeviceDataUploader.syncAll() against a simulated bracelet and a local backend, then reads
 * the backend's fitness endpoints to see what arrived. Each test signs in and grants Bluetooth
 * first, and resets the bracelet state afterwards. Uploads finish asynchronously, so results are
 * polled with until instead of asserted once.
 */
package bracelet.sync

import com.valmevio.notes.ui.bracelet.BraceletTesting
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import host.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceDataUploaderTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var token: String

    @Before
    fun setUp() {
        token = BraceletTesting.signIn(backend)
        BraceletTesting.grantBluetooth()
    }

    @After
    fun tearDown() = BraceletTesting.reset()

    /**
     * The first groupList entry of the detail query with type=1 and index=0 for the given fitness
     * kind.
     */
    private fun group(kind: String) =
        BraceletTesting.get(backend, token, "fitness/$kind/detail?type=1&index=0")["data"].asJsonObject["groupList"].asJsonArray[0].asJsonObject

    @Test
    fun syncUploadsWhatTheBraceletHolds() {
        BraceletTesting.connect().apply {
            battery = 66
            steps[0] = IntArray(96).also { it[40] = 1200; it[41] = 800 }
            heartRates[0] = IntArray(288).also { it[100] = 72; it[101] = 80 }
            sleep[0] = arrayOf(intArrayOf(2, 120), intArrayOf(3, 90), intArrayOf(1, 10))
            hrv[0] = IntArray(48).also { it[10] = 45 }
            stress[0] = IntArray(48).also { it[10] = 35 }
            bloodOxygen[0] = IntArray(24).also { it[3] = 97 }
        }

        DeviceDataUploader.syncAll()

        // Worked numbers: steps 1200 + 800 give 2000, sleep segments of 120 + 90 + 10 minutes give
        // 220, and heart rates 72 and 80 average to 76. The single HRV, stress and oxygen values
        // pass through unchanged.
        until("the uploads", 30) {
            BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["deviceInfo"]
                ?.takeIf { it.isJsonObject }?.asJsonObject?.get("battery")?.asInt == 66 &&
                group("sport")["totalSteps"].asInt == 2000 && group("sleep")["durationMinutes"].asInt == 220 &&
                group("heartRate")["heartRate"].asInt == 76 && group("bloodOxygen")["bloodOxygenMax"]?.asInt == 97 &&
                group("hrv")["hrvValue"].asInt == 45 && group("stress")["stressLevel"].asInt == 35
        }
    }

    @Test
    fun aBraceletWithoutRecordsUploadsNothing() {
        BraceletTesting.connect()

        DeviceDataUploader.syncAll()

        // Waiting for deviceInfo shows the sync ran. With no records, the step total must stay 0
        // and the heart-rate list empty.
        until("the device info", 30) {
            BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["deviceInfo"].isJsonObject
        }
        assertEquals(0, group("sport")["totalSteps"].asInt)
        assertEquals(0, group("heartRate")["dataList"].asJsonArray.size())
    }
}
