package adapter

import android.view.View
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.web.WebActivity

/**
 * Opens a link draft's page in the web screen; a draft without a link does nothing.
 */
class OpenDraftLinkListener(val bean: NotesDraftsBean, val adapter: NotesDraftsAdapter) : (View) -> Unit {
    override fun invoke(p1: View) {
        bean.link?.let { WebActivity.start(adapter.context, it) }
    }
}
