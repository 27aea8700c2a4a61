package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TodoGroupBinding
import com.valmevio.notes.bean.TodoGroupBean
import com.valmevio.notes.bean.TodoItemBean

class TodoGroupAdapter(val context: Context) : RecyclerView.Adapter<TodoGroupAdapter.TodoGroupViewHolder>() {

    private val groups = ArrayList<TodoGroupBean>()

    /**
     * Groups with blank names or no items are discarded, and if none remain nothing changes.
     * Example: existing [A(2)] plus incoming [A(3), B(1)] becomes [A(5), B(1)].
     */
    fun addData(list: List<TodoGroupBean?>?) {
        list?.let {
            val newGroups = it.filterNotNull().filter { group ->
                group.groupName?.isNotBlank() == true && group.groupInfoList?.isNotEmpty() == true
            }
            if (newGroups.isEmpty()) return

            // This snapshot is taken before any change, so the diff compares against the list as
            // it was.
            val oldList = groups.toList()
            val nextList = groups.toMutableList()
            val last = nextList.lastOrNull()
            val firstNew = newGroups.first()

            // A new bean replaces the last group instead of mutating it, so the old snapshot keeps
            // its original item list for the comparison.
            if (last != null && last.groupName == firstNew.groupName) {
                val mergedGroup = TodoGroupBean(
                    groupName = last.groupName,
                    groupInfoList = (last.groupInfoList ?: emptyList()) + (firstNew.groupInfoList ?: emptyList())
                )
                nextList[nextList.lastIndex] = mergedGroup
                if (newGroups.size > 1) {
                    nextList.addAll(newGroups.subList(1, newGroups.size))
                }
            } else {
                nextList.addAll(newGroups)
            }

            // The diff is computed before groups is replaced and dispatched after it. By the time
            // RecyclerView is notified, the adapter already reports the new list.
            val diff = DiffUtil.calculateDiff(TodoGroupDiffCallback(oldList, nextList))

            groups.clear()
            groups.addAll(nextList)

            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * Only the first entry with that id is removed, and an unknown id changes nothing. The group
     * bean is replaced rather than edited.
     */
    fun removeItem(noteSystemBacklogId: Int) {
        for (groupIndex in groups.indices) {
            val group = groups[groupIndex]
            val groupInfoList = group.groupInfoList?.toMutableList() ?: continue
            val itemIndex = groupInfoList.indexOfFirst { it?.noteSystemBacklogId == noteSystemBacklogId }
            if (itemIndex == -1) continue

            groupInfoList.removeAt(itemIndex)
            // An emptied group is removed as a whole, so no heading with zero items remains.
            if (groupInfoList.isEmpty()) {
                groups.removeAt(groupIndex)
                notifyItemRemoved(groupIndex)
            } else {
                groups[groupIndex] = TodoGroupBean(
                    groupName = group.groupName,
                    groupInfoList = groupInfoList
                )
                notifyItemChanged(groupIndex)
            }
            // The loop stops after the first match because removeAt would shift the remaining
            // indices.
            return
        }
    }

    /**
     * Uses the same validity filter as addData but replaces everything without a diff. Null input
     * clears the list.
     */
    fun setData(list: List<TodoGroupBean?>?) {
        val validGroups = list?.filterNotNull()?.filter {
            !it.groupName.isNullOrBlank() && !it.groupInfoList.isNullOrEmpty()
        }.orEmpty()
        groups.clear()
        groups.addAll(validGroups)
        notifyDataSetChanged()
    }

    /**
     * These are read only in onBindViewHolder, so a later change reaches only rows bound
     * afterwards.
     */
    var calendarListener: ((TodoItemBean) -> Unit)? = null
    var deleteListener: ((TodoItemBean) -> Unit)? = null

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: TodoGroupViewHolder, position: Int) {
        val group = groups[position]
        // 每个分组新建一个Adapter
        val groupAdapter = TodoAdapter(context)
        groupAdapter.calendarListener = calendarListener
        groupAdapter.deleteListener = deleteListener

        holder.binding.rvTodo.layoutManager = LinearLayoutManager(context)
        holder.binding.rvTodo.adapter = groupAdapter
        groupAdapter.setData(group.groupInfoList?.toMutableList())

        // 设置分组标题
        holder.binding.tvTitle.text = "${group.groupName}（${groupAdapter.itemCount}）"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoGroupViewHolder {
        val binding = TodoGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodoGroupViewHolder(binding)
    }

    class TodoGroupViewHolder(val binding: TodoGroupBinding) : RecyclerView.ViewHolder(binding.root)
}
