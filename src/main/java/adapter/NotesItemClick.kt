/*
 * Click callback that passes the captured position and note to NotesAdapter's listener, if one is
 * set.
 */
package adapter

import android.view.View

import com.valmevio.notes.bean.notes.NotesDto

class NotesItemClick(val adapter: NotesAdapter, val position: Int, val dto: NotesDto) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.listener?.onItemClick(position, dto)
    }

}
