/*
 * Shows a note's title and original content from a NotesBeanNetwork passed as a Serializable
 * intent extra, closing itself when the extra is missing; the back icon finishes the activity.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.databinding.ActivityNoteOriTextBinding as NoteOriTextBinding
import app.util.setOnSingleClickListener

class NoteOriTextActivity : BaseActivity() {

    companion object {
        const val KEY_DATA = "DATA"
        fun start(context: Context, bean: NotesBeanNetwork) {
            val intent = Intent(context, NoteOriTextActivity::class.java)
            // The bean travels as a Serializable extra under KEY_DATA, which onCreate reads back
            // with the same key.
            intent.putExtra(KEY_DATA, bean)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: NoteOriTextBinding
    override fun barColor() = R.color.color_grey_04

    private var bean: NotesBeanNetwork? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteOriTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bean = intent.getSerializableExtra(KEY_DATA) as NotesBeanNetwork?
        val bean = this.bean
        // The local val shadows the field so this null check smart-casts it; with no bean the
        // activity finishes and returns before touching any views.
        if (bean == null) {
            finish()
            return
        }

        binding.tvNoteTitle.text = bean.title
        // originContent, not content, is what this screen displays.
        binding.tvNoteContent.text = bean.originContent

        // 页面点击事件
        binding.ivBack.setOnSingleClickListener { finish() }
    }
}
