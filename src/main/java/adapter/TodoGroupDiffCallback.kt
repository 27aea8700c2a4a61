/*
 * Tells DiffUtil how two snapshots of to-do groups relate. A group keeps its identity through its
 * name, and its row is redrawn when the beans are not equal.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.valmevio.notes.bean.TodoGroupBean

class TodoGroupDiffCallback(
    private val oldList: List<TodoGroupBean>,
    private val newList: List<TodoGroupBean>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Names act as keys, so two groups with the same name would be matched as one item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].groupName == newList[newItemPosition].groupName
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
