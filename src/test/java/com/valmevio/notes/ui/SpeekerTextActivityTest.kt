package com.valmevio.notes.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.NotesSegmentNetwork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpeekerTextActivityTest {

    @Test
    fun showsEachSegmentWithSpeakerTextAndTime() {
        val segments = arrayListOf(NotesSegmentNetwork("A", null, "hello there", 1.0, 66.0))
        val intent = Intent(RuntimeEnvironment.getApplication(), SpeekerTextActivity::class.java)
            .putExtra(SpeekerTextActivity.KEY_LIST, segments)
        val activity = Robolectric.buildActivity(SpeekerTextActivity::class.java, intent).setup().get()
        val row = activity.findViewById<RecyclerView>(R.id.rv_speeker_text).getChildAt(0)
        assertEquals("A", row.findViewById<TextView>(R.id.tv_speeker_name).text.toString())
        assertEquals("hello there", row.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("1分5秒", row.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_empty).visibility)
    }
}
