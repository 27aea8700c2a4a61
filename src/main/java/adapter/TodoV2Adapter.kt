/*
 * Shows to-do items in a RecyclerView and styles each row by its status, its colour type and
 * whether a calendar reminder is stored for it. Callers fill the list with setData or addData,
 * which drop null entries and redraw every row. removeItem deletes one row by backlog id and sends
 * an item-removed notification. Clicks on a row's add-calendar button and long presses on the row
 * go to the optional calendarListener and deleteListener. The reminder check reads a saved start
 * time from MMKV and hands it to ReminderChecker together with the context.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.TodoItemBinding
import app.util.gone
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible

import calendar.ReminderChecker

import com.valmevio.notes.R
import com.valmevio.notes.bean.TodoV2Bean
import com.valmevio.notes.util.MMKVUtil

import app.webbridge.DateUtils
import app.webbridge.PrefKeys

/**
 * The context supplies strings and colours and is passed to the reminder check.
 */
class TodoV2Adapter(val context: Context) : RecyclerView.Adapter<TodoV2Adapter.TodoViewHolder>() {
    /**
     * Backing list for all rows. It holds no nulls because both fill methods filter them out, and
     * bind positions index into it directly.
     */
    private val todoList = ArrayList<TodoV2Bean>()
    /**
     * Receives the row's bean when its add-calendar button is clicked. While this is null, those
     * clicks do nothing.
     */
    var calendarListener:((bean:TodoV2Bean)->Unit)?=null
    /**
     * Receives the row's bean on a long press anywhere on the row. The press is still consumed
     * when this is null.
     */
    var deleteListener:((bean:TodoV2Bean)->Unit)?=null

    /**
     * Appends the non-null items to the existing rows. A null list appends nothing but still
     * redraws every row through notifyDataSetChanged.
     */
    fun addData(list: List<TodoV2Bean>?) {
        list?.let {
            it.filterNotNullTo(todoList)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows. Because the list is cleared first, a null list leaves the adapter empty,
     * not unchanged.
     */
    fun setData(list: List<TodoV2Bean>?) {
        todoList.clear()
        list?.let {
            it.filterNotNullTo(todoList)
        }
        notifyDataSetChanged()
    }

    /**
     * Removes only the first row whose noteSystemBacklogId matches, so duplicates stay. For
     * example, with ids [5, 7, 7], removing 7 drops index 1 and notifies a removal at 1. An
     * unknown id changes nothing and sends no notification.
     */
    fun removeItem(backlogId:Int){
        val index = todoList.indexOfFirst { it?.noteSystemBacklogId==backlogId }
        if(index!=-1){
            todoList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Holders are recycled, so each branch below sets every per-row property it touches:
     * visibility, icon, text, enabled state, colours and backgrounds. Leaving one setter out of a
     * branch would let a previous row's state show through.
     */
    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        val bean = todoList[position]
        holder.binding.tvTitle.text = bean.content
        holder.binding.tvTime.text = DateUtils.formatTime(bean.startTimeInterval)
        // Listeners are reassigned on every bind so they capture this row's bean, not the bean of
        // whatever row the holder showed before.
        holder.binding.tvAddCalendar.setOnSingleClickListener {
            calendarListener?.invoke(bean)
        }
        // Returning true marks the long press as handled, so no normal click follows it.
        holder.itemView.setOnLongClickListener {
            deleteListener?.invoke(bean)
            return@setOnLongClickListener true
        }

        // Statuses 0, 1 and 2 show an icon and a label, and only status 0 shows the add-calendar
        // button. Any other value hides the icon and label with invisible, which keeps their
        // layout space, and hides the button with gone.
        when(bean.status){
            0->{
                holder.binding.ivStatus.visible()
                holder.binding.tvStatus.visible()
                holder.binding.tvStatus.text = "未开始"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_not_start_14_black_01)
                holder.binding.tvAddCalendar.visible()
            }
            1->{
                holder.binding.ivStatus.visible()
                holder.binding.tvStatus.visible()
                holder.binding.tvStatus.text = "进行中"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_underway_14_black_01)
                holder.binding.tvAddCalendar.gone()
            }
            2->{
                holder.binding.ivStatus.visible()
                holder.binding.tvStatus.visible()
                holder.binding.tvStatus.text = "已完成"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_complete_14_black_01)
                holder.binding.tvAddCalendar.gone()
            }
            else->{
                holder.binding.ivStatus.invisible()
                holder.binding.tvStatus.invisible()
                holder.binding.tvStatus.text = "未开始"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_not_start_14_black_01)
                holder.binding.tvAddCalendar.gone()
            }
        }
        // colorType 2 picks yellow and 3 picks pink, and every other value falls back to the theme
        // colour. In each case, a stored reminder disables the add-calendar button and fills it
        // with the colour. Otherwise the button is enabled, with coloured text on white. The
        // button is styled even when the status branch above hid it.
        when(bean.colorType){
            2->{
                holder.binding.vBg.setBackgroundResource(R.drawable.bg_rounded_8dp_yellow_01_20)
                holder.binding.vLeft.setBackgroundResource(R.drawable.bg_rounded_8dp_left_yellow_01)

                // The reminder check runs on every bind of this row, reading storage each time.
                if (hasCalendarReminder(bean.noteSystemBacklogId)) {
                    holder.binding.tvAddCalendar.isEnabled = false
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context,R.color.white))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_yellow_01)
                    holder.binding.tvAddCalendar.text = context.getString(R.string.added_calendar)
                }else {
                    holder.binding.tvAddCalendar.text = context.getString(R.string.add_calendar_remind)
                    holder.binding.tvAddCalendar.isEnabled = true
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context,R.color.color_yellow_01))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_white)
                }

            }
            3->{
                holder.binding.vBg.setBackgroundResource(R.drawable.bg_rounded_8dp_pink_20)
                holder.binding.vLeft.setBackgroundResource(R.drawable.bg_rounded_8dp_left_pink)

                if (hasCalendarReminder(bean.noteSystemBacklogId)) {
                    holder.binding.tvAddCalendar.isEnabled = false
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context,R.color.white))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_pink)
                    holder.binding.tvAddCalendar.text = context.getString(R.string.added_calendar)
                }else {
                    holder.binding.tvAddCalendar.text = context.getString(R.string.add_calendar_remind)
                    holder.binding.tvAddCalendar.isEnabled = true
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context,R.color.color_pink))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_white)
                }
            }
            else->{
                holder.binding.vBg.setBackgroundResource(R.drawable.bg_rounded_8dp_theme_01_20)
                holder.binding.vLeft.setBackgroundResource(R.drawable.bg_rounded_8dp_left_theme_01)

                if (hasCalendarReminder(bean.noteSystemBacklogId)) {
                    holder.binding.tvAddCalendar.isEnabled = false
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context,R.color.white))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_theme_01)
                    holder.binding.tvAddCalendar.text = context.getString(R.string.added_calendar)
                }else {
                    holder.binding.tvAddCalendar.text = context.getString(R.string.add_calendar_remind)
                    holder.binding.tvAddCalendar.isEnabled = true
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context,R.color.color_theme_01))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_white)
                }
            }
        }

    }

    /**
     * attachToParent is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder {
        val binding =
            TodoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return todoList.size
    }

    // Checks the stored reminder time of the backlog item against the calendar
    private fun hasCalendarReminder(backId: Int?): Boolean {
        // A null id has no reminder key to read, so it falls through to return false.
        backId?.let {
            // If the key is absent, the start time defaults to 0L, and that value still goes to
            // ReminderChecker, which decides the answer.
            val startTime:Long? = MMKVUtil.mmkv.decodeLong(PrefKeys.getTodoRemindKey(it), 0L)
            return ReminderChecker.hasReminder(startTime,context)
        }
        return false
    }


    /**
     * The holder keeps the generated binding so onBindViewHolder can reach each view directly.
     */
    class TodoViewHolder(val binding: TodoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
