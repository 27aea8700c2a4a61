/*
 * Renders Markdown text in a transparent swipe-back screen. start puts the text into the intent,
 * and onCreate reads it back, treating a missing extra as empty. It renders the text into
 * tvContent through MarkdownLoader only when the text is non-empty. Taps on the content are
 * absorbed, and taps around it close the screen.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ChatKeyPointBinding
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.weiget.swipebacklib.BaseSwipeActivity
import markdown.MarkdownLoader

class ChatKeyPointActivity : BaseSwipeActivity() {

    override fun barColor(): Int {
        return R.color.transparent
    }

    companion object {

        const val KEY_TEXT = "text"

        fun start(context: Context, text: String) {
            val intent = Intent(context, ChatKeyPointActivity::class.java)
            intent.putExtra(KEY_TEXT, text)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ChatKeyPointBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatKeyPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, which leaves tvContent as the layout defines
        // it.
        val text = intent.getStringExtra(KEY_TEXT) ?:""
        if(text.isNotEmpty()) {
            // Render the Markdown text into the TextView.
            val markwon = MarkdownLoader.fromMarkdown(text)
            markwon.into(binding.tvContent)
        }
        // The empty handler makes the content consume taps, so they do not fall through to
        // llRoot's close handler.
        binding.clContent.setOnSingleClickListener { }
        binding.llRoot.setOnSingleClickListener { finish() }


    }


}
