/*
 * Checks push setup end to end: which push strategy the app picks, that its registration id
 * reaches the local backend, and that a clicked notification leads through the welcome and home
 * screens to the page it names. signIn clears PushTokenStore's strategy and id, so no test
 * inherits another's token, and stores a signed-in user with the privacy agreement accepted.
 * nextScreen polls the main looper for a started activity, because screens are launched
 * asynchronously.
 */
package com.valmevio.notes.push.receiver

import android.content.Intent
import android.os.Looper
import app.network.ApiClientProvider
import app.util.toRequestJson
import app.webbridge.PrefKeys
import backend.Messages
import com.google.gson.Gson
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.NotifyPushBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.ui.HomeV3Activity
import com.valmevio.notes.ui.TodoListV2Activity
import com.valmevio.notes.ui.WelcomeActivity
import com.valmevio.notes.util.MMKVUtil
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.PushMessageReceiver
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import push.PushTokenStore
import push.VivoPushStrategy
import push.XiaomiPushStrategy
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun signIn() {
        PushTokenStore.strategy = null
        PushTokenStore.setRegId(null)
        token = backend.server.addUser("13800000004")
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        MMKVUtil.put(PrefKeys.userInfoKey, UserBean(phone = "13800000004", uid = "u4", session_id = token))
    }

    private fun nextScreen(): Intent {
        // Up to 100 rounds of 30 ms, about three seconds, before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("no screen started")
    }

    @Test
    fun theStartRegistersWithMiPushAndTheIdReachesThePushHost() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(PushTokenStore.strategy is XiaomiPushStrategy)
        // getToken suspends, so it runs blocking. Its result must equal the id MiPushClient itself
        // holds.
        val regId = runBlocking { PushTokenStore.getToken() }
        assertNotNull(regId)
        assertEquals(MiPushClient.getRegId(app), regId)

        // Registers the id through the bgService client, then reads back the tokens the backend
        // stored for this phone.
        val body = mutableMapOf<String, Any>("uid" to "u4", "deviceId" to "device-1", "deviceToken" to regId!!)
        val answer = runBlocking { ApiClientProvider.bgService.registerPush("Bearer $token", body.toRequestJson()) }.body()!!
        assertTrue(answer.isSuccess())
        assertEquals(listOf(regId), Messages.pushTokens(backend.server, "13800000004"))
    }

    @Test
    fun aVivoPhoneRegistersWithVivoAndAHonorTokenIsKept() {
        // For this manufacturer, initPush is expected to choose the vivo strategy.
        ShadowBuild.setManufacturer("vivo")
        MyApplication.initPush(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PushTokenStore.strategy is VivoPushStrategy)
        val vivoId = runBlocking { PushTokenStore.getToken() }
        assertNotNull(vivoId)
        // Even after clearRegId, getToken must still return the same id.
        PushTokenStore.strategy!!.clearRegId()
        assertEquals(vivoId, runBlocking { PushTokenStore.getToken() })

        // With no strategy set, the token given to the Honor message service's onNewToken must be
        // what getToken returns.
        PushTokenStore.strategy = null
        Robolectric.setupService(MyHonorMsgService::class.java).onNewToken("honor-token")
        assertEquals("honor-token", runBlocking { PushTokenStore.getToken() })
    }

    @Test
    fun aClickedNotificationOpensTheAppAtThePageItNames() {
        val extra = Gson().toJson(NotifyPushBean(NotifyPushBean.PATH_NOTE_TODO_LIST))
        app.sendBroadcast(Intent(MiPushClient.ACTION_RECEIVE_MESSAGE).setPackage(app.packageName)
            .putExtra(PushMessageReceiver.KEY_MESSAGE_TYPE, PushMessageReceiver.TYPE_CLICKED)
            .putExtra("extradata", URLEncoder.encode(extra, "UTF-8")))

        val welcome = nextScreen()
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup()
        val home = nextScreen()
        assertEquals(HomeV3Activity::class.java.name, home.component!!.className)
        assertEquals(extra, home.getStringExtra(HomeV3Activity.KEY_EXTRA_DATA))

        // The home opens the page the push names.
        val controller = Robolectric.buildActivity(HomeV3Activity::class.java, home).setup()
        assertEquals(TodoListV2Activity::class.java.name, nextScreen().component!!.className)
        // Tears the home screen down so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
