/*
 * Predicate that is true for any nonzero network note status.
 */
package app.notes.sync

import com.valmevio.notes.bean.notes.NotesBeanNetwork

object StatusNonZeroPredicate: Function1<NotesBeanNetwork, Boolean> {
    override fun invoke(it: NotesBeanNetwork): Boolean = it.status != 0
}
