/*
 * Shows chat history rows in a RecyclerView and turns taps and long presses into callbacks and
 * navigation. Incoming YTChatHistoryBean records are wrapped by ChatHistoryUtils into
 * ChatHistoryItemBean entries kept in list, and each entry's itemType picks the layout: 0 is a
 * plain row, 2 is a tool row with an icon, and any other value uses the group layout. Every bind
 * attaches fresh listeners: a tap selects the row, notifies OnItemActionListener, posts
 * CloseDrawerViewEvent and opens ChatWebActivity, while a long press offers rename or delete
 * through the same listener. The isEdit and selectPosition setters refresh the list themselves, so
 * callers only assign them.
 */
package adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valmevio.notes.R
import com.valmevio.notes.bean.db.ChatHistoryItemBean
import com.valmevio.notes.bean.db.YTChatHistoryBean
import app.webbridge.AppLog
import app.webbridge.ChatHistoryUtils
import com.valmevio.notes.bean.event.CloseDrawerViewEvent
import com.valmevio.notes.ui.ChatWebActivity
import org.greenrobot.eventbus.EventBus

class ChatHistoryAdapter(val context: Activity) :
    RecyclerView.Adapter<ChatHistoryAdapter.ChatHistoryViewHolder>() {

    var isEdit = false
        set(value) {
            // Every assignment redraws the whole list, even when the value is unchanged.
            field = value
            notifyDataSetChanged()
        }

    var listener: OnItemActionListener? = null

    //选中状态
    var selectPosition = -1
        set(value) {
            // Refreshes only on a real change, so assigning the current index costs nothing. -1
            // means no row is selected, and only rows with itemType 0 ever show the highlight.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    // 清除选中，只刷新一次列表
    fun clearSelect() {
        // Always ends in exactly one full refresh. With a row selected, the selectPosition setter
        // refreshes. With nothing selected the setter would skip, so the refresh is called
        // directly.
        if (selectPosition != -1) {
            selectPosition = -1
        } else {
            notifyDataSetChanged()
        }
    }

    //每一个Item带交互
    interface OnItemActionListener {
        /**
         * Called by ChatHistoryClickListener after selectPosition is set and before the
         * drawer-closing event and the chat screen start; pos is the position at the last bind.
         */
        fun onItemClick(bean: YTChatHistoryBean, pos: Int, view: View)
        /**
         * Rename and delete only notify the listener; the rows themselves change through
         * updateTitle and removeItem.
         */
        fun onItemRename(bean: YTChatHistoryBean, pos: Int, view: View)
        fun onItemDelete(bean: YTChatHistoryBean, pos: Int, view: View)
    }

    /**
     * Rows in display order, read directly by getItemCount, getItemViewType and onBindViewHolder,
     * so every change here must be followed by a notify call.
     */
    val list = ArrayList<ChatHistoryItemBean>()
    val TAG = "ZT5-ChatHistoryAdapter"

    // 逐条添加数据，有变化时刷新列表
    fun addData(list: List<YTChatHistoryBean?>?) {
        // Null entries are dropped and each record is merged by
        // ChatHistoryUtils.addChatHistoryItem. One full refresh follows only if at least one merge
        // returned true, so null or empty input changes nothing.
        var ischange = false
        list?.filterNotNull()?.forEach {
            val oldsize = this.list.size
            AppLog.i(TAG, "addDataList-olddatasize:$oldsize")
            if (ChatHistoryUtils.addChatHistoryItem(this.list, it)) {
                ischange = true
            }
        }
        AppLog.i(TAG, "addDataList-datasize:${this.list.size},ischange:$ischange")
        if (ischange) {
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces every row with the result of ChatHistoryUtils.processChatHistory for the raw
     * records, unlike addData, which merges into the existing rows.
     */
    fun setData(list: List<YTChatHistoryBean?>?) {
        this.list.clear()
        this.list.addAll(ChatHistoryUtils.processChatHistory(list))
        notifyDataSetChanged()
    }

    /**
     * Single-record form of addData: it merges one record, logs every row, and refreshes only if
     * addChatHistoryItem returned true.
     */
    fun addData(bean: YTChatHistoryBean) {
        val oldsize = list.size
        AppLog.i(TAG, "addData-olddatasize:$oldsize")
        val ischange = ChatHistoryUtils.addChatHistoryItem(list, bean)
        list.forEachIndexed { index, b ->
            AppLog.i(TAG, "AD-addData-index:$index,bean:$b")
        }
        AppLog.i(TAG, "addData-datasize:${list.size},ischange:$ischange")
        if (ischange) {
            notifyDataSetChanged()
        }
    }

    fun updateItem(bean: YTChatHistoryBean) {
        // A conversationId of 0 is never matched. Otherwise only updateTime and question are
        // copied onto the first matching row's existing bean, and that one row is rebound; the
        // title is left alone, so a titled row keeps showing its title.
        if (bean.conversationId == 0) return
        val pos = list.indexOfFirst { it.bean?.conversationId == bean.conversationId }
        if (pos != -1) {
            val item = list[pos]
            item.bean?.apply {
                updateTime = bean.updateTime
                question = bean.question
            }
            notifyItemChanged(pos)
        }
    }

    // 更新标题方法
    fun updateTitle(conversationId: Int, newTitle: String) {
        // Unknown ids only log. A match gets the new title, which onBindViewHolder shows in
        // preference to question.
        val position = list.indexOfFirst { it.bean?.conversationId == conversationId }
        AppLog.w(TAG, "updateTitle:$conversationId,$newTitle,$position")
        if (position >= 0) {
            list[position].bean?.title = newTitle
            notifyItemChanged(position)
        }
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored. After a removal, the rows from that position to the
        // end are rebound, so the positions captured by their click listeners move down by one.
        if (position in list.indices) {
            list.removeAt(position)
            notifyItemRemoved(position)
            // 通知范围变化（虽然单项删除通常不需要）
            notifyItemRangeChanged(position, list.size - position)
        }
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Shared by all three layouts; vLine is nullable and is only touched through safe calls.
     */
    open class ChatHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }


        val vLine: View? by lazy { itemView.findViewById<View>(R.id.v_line) }


    }

    /**
     * Used only for itemType 2 rows, adding the tool icon.
     */
    class ToolsViewHolder(itemView: View) : ChatHistoryViewHolder(itemView) {


        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }

    }

    override fun onBindViewHolder(
        holder: ChatHistoryViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val bean = list[position]
        // A tool row either loads iconUrl with Glide or clears any pending load and the image, so
        // a recycled view never keeps a previous row's icon.
        if (holder is ToolsViewHolder) {
            if (bean.tools?.iconUrl != null && bean.tools?.iconUrl!!.isNotEmpty()) {
                Glide.with(context).load(bean.tools?.iconUrl).into(holder.ivIcon)
            } else {
                Glide.with(context).clear(holder.ivIcon)
                holder.ivIcon.setImageDrawable(null)
            }
        }
        //标题展示
        if (bean.bean?.title == null) {
            // A null title falls back to question; an empty title is shown as empty text.
            holder.tvContent.text = bean.bean?.question
        } else {
            holder.tvContent.text = bean.bean?.title
        }
        //选中时背景
        if (selectPosition == position && bean.itemType == 0) {
            // The highlight appears only on the selected plain row. Resource 0 removes the
            // background, so a recycled view loses an old highlight.
            holder.tvContent.setBackgroundResource(R.drawable.bg_rounded_14dp_fills_tertiary)
        } else {
            holder.tvContent.setBackgroundResource(0)
        }
        //分割线展示
        if (bean.itemType == 1) {
            // Rows with itemType 1 hide their divider at the top of the list and show it
            // everywhere else; other types leave vLine as it is.
            if (position == 0) {
                holder.vLine?.visibility = View.GONE
            } else {
                holder.vLine?.visibility = View.VISIBLE
            }

        }
        // Both listeners are rebuilt on every bind, so they carry this row's current bean and
        // position.
        holder.itemView.setOnClickListener(
            ChatHistoryClickListener(
                bean,
                this@ChatHistoryAdapter,
                position,
                1
            )
        )
        holder.itemView.setOnLongClickListener(ItemLongClickListener(position, bean, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHistoryViewHolder {
        val view: View
        // The values come from getItemViewType: 0 gets the plain layout, 2 the tool layout with
        // ToolsViewHolder, and every other value the group layout.
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_history_normal, parent, false)
                val holder = ChatHistoryViewHolder(view)
                return holder
            }

            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_nav_chat_tools, parent, false)
                val holder = ToolsViewHolder(view)
                return holder
            }

            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_history_group, parent, false)
                val holder = ChatHistoryViewHolder(view)
                return holder
            }

        }

    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = list[position].itemType

    /**
     * Hands the row's record to onItemRename. Nothing happens when the row has no record or no
     * listener is set.
     */
    class RenameClickAction(
        private val position: Int,
        private val bean: ChatHistoryItemBean,
        private val holder: ChatHistoryViewHolder,
        private val adapter: ChatHistoryAdapter
    ) : () -> Unit {
        override fun invoke() {
            val b = bean.bean
            b?.let {
                adapter.listener?.onItemRename(it, position, holder.itemView)
            }
        }
    }

    /**
     * Same as RenameClickAction, but calls onItemDelete.
     */
    class DeleteClickAction(
        private val position: Int,
        private val bean: ChatHistoryItemBean,
        private val holder: ChatHistoryViewHolder,
        private val adapter: ChatHistoryAdapter
    ) : () -> Unit {
        override fun invoke() {
            val b = bean.bean
            b?.let {
                adapter.listener?.onItemDelete(it, position, holder.itemView)
            }
        }
    }

    /**
     * A long press on a row: a menu with rename and delete, run through RenameClickAction and
     * DeleteClickAction.
     */
    class ItemLongClickListener(
        private val position: Int,
        private val bean: ChatHistoryItemBean,
        private val holder: ChatHistoryViewHolder,
        private val adapter: ChatHistoryAdapter
    ) : View.OnLongClickListener {
        /**
         * A row without a record returns false, so the long press is not consumed. Menu id 1 runs
         * rename and any other id runs delete. Returning true stops the ordinary click from also
         * firing.
         */
        override fun onLongClick(view: View): Boolean {
            if (bean.bean == null) return false
            val menu = android.widget.PopupMenu(view.context, view)
            menu.menu.add(0, 1, 0, R.string.chat_rename_title)
            menu.menu.add(0, 2, 1, R.string.delete)
            menu.setOnMenuItemClickListener {
                if (it.itemId == 1) RenameClickAction(position, bean, holder, adapter)() else DeleteClickAction(position, bean, holder, adapter)()
                true
            }
            menu.show()
            return true
        }
    }

}

/**
 * A tap on a history row: marks the row selected, closes the drawer and opens that conversation
 * in the chat screen.
 */
class ChatHistoryClickListener(
    private val bean: ChatHistoryItemBean,
    private val adapter: ChatHistoryAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Rows without a record ignore the tap. selectPosition is set first, so the highlight is
        // already redrawn when onItemClick runs.
        val history = bean.bean ?: return
        adapter.selectPosition = position
        adapter.listener?.onItemClick(history, position, view)
        EventBus.getDefault().post(CloseDrawerViewEvent())
        ChatWebActivity.startByConversationId(adapter.context, history.conversationId)
    }
}
