/*
 * Shows a list of note segments handed over through the launching intent. start copies the given
 * list into an ArrayList without its null entries and puts it in the intent as an extra. onCreate
 * reads the list back, gives it to the segment adapter in a vertical list, and shows the empty
 * view when there are no items. Destroying the screen clears the shared avatar icon pool.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.NotesSegmentAdapter
import app.binding.SpeekerTextBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.notes.NotesSegmentNetwork
import app.webbridge.AvatarIconPool

class SpeekerTextActivity : BaseActivity() {
    companion object {
        const val KEY_LIST = "KEY_LIST"

        fun start(context: Context, li: List<NotesSegmentNetwork>?) {
            val intent = Intent(context, SpeekerTextActivity::class.java).apply {
                // A null input list yields an empty ArrayList, and getNotesListFromIntent casts
                // the extra back to ArrayList.
                val listCopy = ArrayList<NotesSegmentNetwork>().apply {
                    li?.filterNotNullTo(this)
                }
                putExtra(KEY_LIST, listCopy)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: SpeekerTextBinding

    override fun barColor() = R.color.system_backgrounds_primary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpeekerTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnSingleClickListener { finish() }
        val dataList: List<NotesSegmentNetwork> = getNotesListFromIntent()
        val adapter = NotesSegmentAdapter(this).also { it.setData(dataList) }
        binding.rvSpeekerText.adapter = adapter
        binding.rvSpeekerText.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        if (adapter.itemCount == 0) {
            binding.clEmpty.visible()
        } else {
            binding.clEmpty.gone()
        }
    }

    private fun getNotesListFromIntent(): List<NotesSegmentNetwork> {
        // A missing extra or a failure while reading or casting it gives an empty list, which
        // makes onCreate show the empty view.
        return try {
            @Suppress("UNCHECKED_CAST")
            val list = intent?.getSerializableExtra(KEY_LIST) as? ArrayList<NotesSegmentNetwork>
            list ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        AvatarIconPool.clear()
    }
}
