package com.valmevio.notes.ui.analysis

import android.Manifest
import android.widget.TextView
import app.audio.RecorderManager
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

@RunWith(RobolectricTestRunner::class)
class RecordAnalysisPreActivityTest {
    @get:Rule
    val backend = BackendRule()

    @After
    fun close() {
        RecorderManager.stop()
        RecorderManager.release()
    }

    @Test
    fun theRecordScreenStartsRecordingAndPausesOnPlay() {
        NoteTesting.signIn(backend.server)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RecordAnalysisPreV3Activity::class.java).setup().get()
        assertEquals("0:00:00", activity.findViewById<TextView>(R.id.tv_current_time).text.toString())
        assertEquals("0/200", activity.findViewById<TextView>(R.id.tv_text_count).text.toString())
        activity.findViewById<android.view.View>(R.id.iv_play).performClick()
        assertTrue(RecorderManager.isPause())
        activity.findViewById<android.view.View>(R.id.ll_shrink).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOlderRecordScreenShowsTheMaximumTimeAndCloses() {
        NoteTesting.signIn(backend.server)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RecordAnalysisPreV2Activity::class.java).setup().get()
        assertEquals("3:00:00", activity.findViewById<TextView>(R.id.tv_total_time).text.toString())
        activity.findViewById<android.view.View>(R.id.iv_play).performClick()
        assertTrue(RecorderManager.isPause())
        activity.findViewById<android.view.View>(R.id.v_title).performClick()
        assertTrue(activity.isFinishing)
    }
}
