/*
 * Provides a screen where the user enters a note title and content and asks the view model to add
 * the note. The complete button checks both fields and sends an add intent carrying type 4.
 * Results come back through the view model's uiShareFlow, which is collected in a coroutine
 * started in onCreate. A successful add shows a toast, posts a refresh event with type 4 and the
 * returned note id, then closes the screen.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import app.binding.NoteEditWithTitleBinding
import app.intent.NoteIntent4
import app.ui.state.NoteUiState2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.util.setOnSingleClickListener
import app.viewmodel.NoteEditViewModel

class NoteEdit2Activity : BaseActivity() {
    /**
     * Stays null unless the launching intent carries KEY_NOTE_ID.
     */
    private var noteId: Int? = null
    private val viewModel: NoteEditViewModel = NoteEditViewModel()

    private lateinit var binding: NoteEditWithTitleBinding

    override fun barColor(): Int {
        return R.color.color_ct2
    }

    companion object {
        const val KEY_NOTE_ID = "KEY_NOTE_ID"

        /**
         * The note id is put into the intent even when it is null.
         */
        fun start(context: Context, noteId: Int? = null) {
            val intent = Intent(context, NoteEdit2Activity::class.java)
            intent.putExtra(KEY_NOTE_ID, noteId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initListener and observeState run, because both read
        // it.
        binding = NoteEditWithTitleBinding.inflate(layoutInflater)

        setContentView(binding.root)

        if (intent.hasExtra(KEY_NOTE_ID)) {
            // The default of 0 is returned when the stored extra is not an int.
            noteId = intent.getIntExtra(KEY_NOTE_ID, 0)
        }

        initListener()

        observeState()
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        binding.tvComplete.setOnSingleClickListener {
            // Uses isEmpty, so a title or content made only of spaces passes the check.
            if (binding.etNoteTitle.text.toString().isEmpty()) {
                showToast("请输入标题")
                return@setOnSingleClickListener
            }
            if (binding.etNoteContent.text.toString().isEmpty()) {
                showToast("请输入内容")
                return@setOnSingleClickListener
            }
            val title = binding.etNoteTitle.text.toString()
            val content = binding.etNoteContent.text.toString()
            // The type 4 sent here matches the type posted in RefreshListEvent after a successful
            // save.
            viewModel.sendUiIntent(NoteIntent4.AddNoteIntent(title, content, noteType = 4))
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is NoteUiState2.ShowShareNote -> {

                    }

                    is NoteUiState2.ShowNoteDetail -> {

                    }

                    is NoteUiState2.ShowDeleteNote -> {

                    }

                    is NoteUiState2.ShowUpdateNote -> {

                    }

                    is NoteUiState2.ShowAddNote -> {
                        // Only the add result is acted on; the other states and null are ignored.
                        showAddNote(state.isSuccess, state.bean)
                    }

                    null -> {

                    }
                }
            }
        }
    }

    fun showAddNote(isSuccess: Boolean, bean: NotesBeanNetwork?) {
        // On failure nothing happens and the screen stays open with the entered text.
        if (isSuccess) {
            showToast("保存成功")
            EventBus.getDefault().post(RefreshListEvent(4, bean?.noteId))
            finish()
        }
    }

    private fun showNoteDetail(isSuccess: Boolean, bean: NotesBeanNetwork?) {
        if (isSuccess) {
            // A null bean passes null to setText, which leaves the field empty.
            binding.etNoteTitle.setText(bean?.title)
            binding.etNoteContent.setText(bean?.content)
        }
    }
}
