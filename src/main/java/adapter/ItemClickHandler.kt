/*
 * Passes a row tap to the NotesAdapter listener with the bound position and item, if one is set.
 */
package adapter

import android.view.View
import com.valmevio.notes.bean.notes.NotesDto

class ItemClickHandler(
    val owner:NotesAdapter,
    val position: Int,
    val dto:NotesDto
) : (View) -> Unit{
    override fun invoke(view: View) {
        owner.listener?.onItemClick(position,dto)
    }
}
