/*
 * Click callback that passes the captured position and draft bean to the adapter's delete
 * listener, if one is set.
 */
package adapter

import android.view.View

import com.valmevio.notes.bean.db.NotesDraftsBean

class DraftDeleteClick(
    val adapter: NotesDraftsAdapter,
    val position: Int,
    val bean: NotesDraftsBean
) : (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.listener?.onItemDelete(position, bean)
    }

}
