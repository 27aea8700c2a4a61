package com.valmevio.notes.ui.analysis

import android.Manifest
import android.app.Activity
import android.widget.TextView
import app.audio.ContinuousAudioRecorder
import app.audio.RecorderManager
import app.webbridge.RecordingTimeFormatter
import com.valmevio.notes.R
import com.valmevio.notes.ui.NoteTesting
import host.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The record screens of other versions: each starts recording, pauses on play and closes. */
@RunWith(RobolectricTestRunner::class)
class RecordAnalysisPreActivityTest {
    @get:Rule
    val backend = BackendRule()
    private var screen: ActivityController<out Activity>? = null

    private fun <T : Activity> open(type: Class<T>): T {
        NoteTesting.signIn(backend.server)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildActivity(type).setup().also { screen = it }.get()
    }

    @After
    fun close() {
        screen?.destroy()
        RecorderManager.stop()
        RecorderManager.release()
    }

    @Test
    fun theRecordScreenStartsRecordingAndPausesOnPlay() {
        val activity = open(RecordAnalysisPreV3Activity::class.java)
        assertEquals("0:00:00", activity.findViewById<TextView>(R.id.tv_current_time).text.toString())
        assertEquals("0/200", activity.findViewById<TextView>(R.id.tv_text_count).text.toString())
        activity.findViewById<android.view.View>(R.id.iv_play).performClick()
        assertTrue(RecorderManager.isPause())
        activity.findViewById<android.view.View>(R.id.ll_shrink).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOlderRecordScreenShowsTheMaximumTimeAndCloses() {
        val activity = open(RecordAnalysisPreV2Activity::class.java)
        val max = RecordingTimeFormatter.formatSeconds2(ContinuousAudioRecorder.recorderMaxDuration / 1000)
        assertEquals(max, activity.findViewById<TextView>(R.id.tv_total_time).text.toString())
        activity.findViewById<android.view.View>(R.id.iv_play).performClick()
        assertTrue(RecorderManager.isPause())
        activity.findViewById<android.view.View>(R.id.v_title).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNewRecordScreenShowsTheTimeAndShrinks() {
        val activity = open(RecordAnalysisPreNewActivity::class.java)
        // The recorder's ticks reach the timer (Robolectric's microphone reads silence at once).
        assertTrue(Regex("""0:0\d:\d\d""").matches(activity.findViewById<TextView>(R.id.tv_current_time).text))
        activity.findViewById<android.view.View>(R.id.iv_play).performClick()
        assertTrue(RecorderManager.isPause())
        activity.findViewById<android.view.View>(R.id.iv_shrink).performClick()
        assertTrue(activity.isFinishing)
    }
}
