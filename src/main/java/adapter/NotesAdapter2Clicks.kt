package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.bean.notes.NotesDto

/** The sort icon of NotesAdapter2's header: hands on to the adapter's sortListener. */
class SortClickListener(private val adapter: NotesAdapter2) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.sortListener?.invoke()
    }
}

/** A tap on a NotesAdapter2 row (a failed note, or one still generating): reports the row bound at that position. */
class NotesItemClickListener(private val adapter: NotesAdapter2, private val position: Int, private val dto: NotesDto) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener?.onItemClick(position, dto)
    }
}

/** The name the generating row's tap goes by: it opens the note like any other row. */
typealias NotesItemOpenListener = NotesItemClickListener

/** A long press on a NotesAdapter2 row (kind 4 a note, 3 a failed one): reports it and consumes the press. */
class ItemLongClickListener(
    private val adapter: NotesAdapter2,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val dto: NotesDto,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        adapter.listener?.onItemLongClick(position, holder.itemView, dto)
        return true
    }
}
