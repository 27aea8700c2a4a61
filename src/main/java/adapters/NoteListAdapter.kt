package adapters

import adapter.NotesAdapter2
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valmevio.notes.bean.notes.NotesDto

/**
 * The older home screen's note list: NotesAdapter2's rows and header, its taps handed on to one
 * Listener (a long press asks for the row's more menu).
 */
class NoteListAdapter(context: AppCompatActivity, listener: Listener, sortType: Int) : NotesAdapter2(context, context, sortType) {

    interface Listener {
        fun onMoreClick(position: Int, bean: NotesDto)
        fun onItemClick(position: Int, bean: NotesDto)
        fun onNoteTypeClick()
        fun onShareClick(position: Int, bean: NotesDto)
        fun onSortClick()
        fun onRetryClick(position: Int, bean: NotesDto)
    }

    init {
        setListener(listener)
    }

    fun setListener(listener: Listener) {
        this.listener = object : NoteItemListener {
            override fun onRetryClick(index: Int, dto: NotesDto?) { dto?.let { listener.onRetryClick(index, it) } }
            override fun onItemClick(index: Int, dto: NotesDto?) { dto?.let { listener.onItemClick(index, it) } }
            override fun onItemLongClick(index: Int, view: View?, dto: NotesDto?) { dto?.let { listener.onMoreClick(index, it) } }
        }
        noteTypeListener = { listener.onNoteTypeClick() }
        sortListener = { listener.onSortClick() }
    }
}
