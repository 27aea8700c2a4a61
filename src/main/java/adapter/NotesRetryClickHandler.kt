/*
 * Passes a tap on a note's retry control to the adapter's listener, with the position and note
 * captured when the handler was made.
 */
package adapter

import android.view.View
import com.valmevio.notes.bean.notes.NotesDto

/**
 * 重试点击检测
 */
class NotesRetryClickHandler(
    private val adapter: NotesAdapter2,
    private val position: Int,
    private val dto: NotesDto
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 通知外部监听器重试事件
        adapter.listener?.onRetryClick(position, dto)
    }
}
