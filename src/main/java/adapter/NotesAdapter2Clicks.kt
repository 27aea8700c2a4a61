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

/** A tap on a failed note row of NotesAdapter2: reports the row bound at that position. */
class NotesItemClickListener(private val adapter: NotesAdapter2, private val position: Int, private val dto: NotesDto) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener?.onItemClick(position, dto)
    }
}

/** A tap on a note still generating in NotesAdapter2: opens it like any other row. */
class NotesItemOpenListener(private val adapter: NotesAdapter2, private val position: Int, private val dto: NotesDto) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener?.onItemClick(position, dto)
    }
}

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
