/*
 * Click callback that opens PhotoViewActivity with the draft's original file path. When that path
 * is null, the click does nothing.
 */
package adapter

import android.view.View

import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.ui.wudong.PhotoViewActivity

class PhotoPreviewClick(val bean: NotesDraftsBean, val adapter: NotesDraftsAdapter) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        bean.oriFilePath?.let {
            PhotoViewActivity.start(adapter.context, it)
        }
    }

}
