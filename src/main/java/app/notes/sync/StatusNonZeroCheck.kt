/*
 * Predicate that is true when a network note's status is not zero.
 */
package app.notes.sync

import com.valmevio.notes.bean.notes.NotesBeanNetwork

object StatusNonZeroCheck: Function1<NotesBeanNetwork, Boolean> {
    override fun invoke(it: NotesBeanNetwork): Boolean {
        return it.status != 0
    }
}
