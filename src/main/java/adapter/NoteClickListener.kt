/*
 * Forwards a click on a note row to the adapter's optional listener, with the position and note
 * captured at construction.
 */
package adapter

import android.view.View
import com.valmevio.notes.bean.notes.NotesDto

class NoteClickListener(
    private val adapter: NotesAdapter,
    private val position: Int,
    private val dto: NotesDto
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener?.onItemClick(position, dto)
    }
}
