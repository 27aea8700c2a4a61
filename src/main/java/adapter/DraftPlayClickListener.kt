/*
 * Handles a tap on a draft's play button by telling the adapter's listener whether the tap starts
 * or stops playback, then moving or clearing the adapter's playingPosition.
 */
package adapter

import android.view.View
import com.valmevio.notes.bean.db.NotesDraftsBean

/**
 * 播放按钮点击监听器
 */
class DraftPlayClickListener(
    private val adapter: NotesDraftsAdapter,
    private val position: Int,
    private val draft: NotesDraftsBean
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 通知外部监听器播放事件
        adapter.listener?.onItemPlay(position, draft, adapter.playingPosition!=position)

        // Kept so the old row is redrawn, where -1 means none. If row 2 is playing, a tap on 5
        // refreshes rows 2 and 5, and a tap on 2 sets -1 and refreshes 2.
        val previousPlayingPosition = adapter.playingPosition

        if (adapter.playingPosition!=position){
            adapter.playingPosition = position
            if (previousPlayingPosition!=-1)
                adapter.notifyItemChanged(previousPlayingPosition)
            adapter.notifyItemChanged(adapter.playingPosition)
        }else{
            adapter.playingPosition = -1
            adapter.notifyItemChanged(previousPlayingPosition)

        }
    }
}
