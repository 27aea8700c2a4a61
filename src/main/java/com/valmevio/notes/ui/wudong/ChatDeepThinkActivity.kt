/*
 * Shows a list of thinking steps in a transparent swipe-back screen. start copies the non-null
 * items into an ArrayList in the intent and launches only when that list has entries. onCreate
 * reads the list back and hands it to a ThinkingAdapter, and a tap outside the content area closes
 * the screen.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityChatDeepThinkBinding
import adapter.ThinkingAdapter
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.bean.ThinkingBean
import com.valmevio.notes.weiget.swipebacklib.BaseSwipeActivity

class ChatDeepThinkActivity : BaseSwipeActivity() {

    override fun barColor(): Int {
        return R.color.transparent
    }

    companion object {

        const val KEY_LIST = "list"

        fun start(context: Context, li: List<ThinkingBean?>?) {
            val intent = Intent(context, ChatDeepThinkActivity::class.java)
            // A null list or all-null entries both give an empty list, and then nothing is
            // launched; for example, [a, null, b] is sent as [a, b].
            val list = ArrayList<ThinkingBean>()
            li?.filterNotNullTo(list)
            intent.putExtra(KEY_LIST, list)
            if (!list.isEmpty()) {
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityChatDeepThinkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatDeepThinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read back as a parcelable list, so ThinkingBean must be Parcelable; the value is null if
        // the extra is absent and is passed to setData unchanged.
        val list = intent?.getParcelableArrayListExtra<ThinkingBean>(KEY_LIST)
        val adapter = ThinkingAdapter(this)
        binding.rvContent.adapter = adapter
        adapter.setData(list)

        binding.llRoot.setOnSingleClickListener { finish() }
        // The empty handler makes the content consume taps, so they do not reach llRoot, which
        // would close the screen.
        binding.clContent.setOnSingleClickListener { }
    }


}
