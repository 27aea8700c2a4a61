/*
 * Opens a paged preview over a list of template categories, starting at a chosen page. The
 * companion's startActivity packs the list and the start index into the intent. onCreate reads
 * both back, builds a RecordCategoryPagerAdapter over the list, and moves the pager to that index.
 */
package com.valmevio.notes.ui

import adapter.RecordCategoryPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityTemplatePreviewBinding
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.RecordCategoryBean

/**
 * Previews the templates of a group one page each; the page's confirm picks its template.
 */
class TemplatePreviewActivity : BaseActivity() {

    companion object {
        const val KEY_LIST = "list"
        const val KEY_POSITION = "position"

        fun startActivity(context: Context, items: List<RecordCategoryBean>, position: Int) {
            val intent = Intent(context, TemplatePreviewActivity::class.java)
            // The list is copied into an ArrayList so putExtra receives a Serializable type, which
            // onCreate later casts back to ArrayList.
            intent.putExtra(KEY_LIST, ArrayList(items))
            intent.putExtra(KEY_POSITION, position)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTemplatePreviewBinding

    override fun barColor() = R.color.transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplatePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing or has another type, the safe cast falls back to an empty list
        // instead of throwing.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = intent.getSerializableExtra(KEY_LIST) as? ArrayList<RecordCategoryBean> ?: arrayListOf()
        binding.vpPage.adapter = RecordCategoryPagerAdapter(supportFragmentManager, items)
        // When no position extra was passed, the pager opens on the first page.
        binding.vpPage.currentItem = intent.getIntExtra(KEY_POSITION, 0)
    }
}
