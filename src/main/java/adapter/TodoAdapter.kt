/*
 * Shows to-do items as rows. Each row has a title, a formatted start time, a status badge, a
 * colour scheme and an "add calendar reminder" button. The item's status decides whether the badge
 * and button are visible. The item's colorType picks the row colours and the button's style.
 * Whether a reminder already exists decides if the button is enabled and what it says. That check
 * reads a stored time from MMKV under a key built from noteSystemBacklogId and passes it to
 * ReminderChecker on every bind. The calendar and delete actions go to caller-supplied lambdas
 * that receive the bound item.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TodoItemBinding
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import calendar.ReminderChecker
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.R
import com.valmevio.notes.bean.TodoItemBean
import com.valmevio.notes.util.MMKVUtil
import app.webbridge.DateUtils
import app.webbridge.PrefKeys
import kotlin.reflect.KClass

/**
 * 待办事项适配器
 */
class TodoAdapter(val context : Context) : RecyclerView.Adapter<TodoAdapter.TodoViewHolder>() {

    private val items = mutableListOf<TodoItemBean>()
    /**
     * This is called when the add-calendar button is clicked. Nothing happens while it is null.
     */
    var calendarListener :  ((TodoItemBean) -> Unit)?= null
    /**
     * This is called on a long press of a row. Nothing happens while it is null.
     */
    var deleteListener :  ((TodoItemBean) -> Unit)?= null

    class TodoViewHolder(val binding: TodoItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Null entries in the list are dropped. A null list clears the adapter, and the whole list is
     * redrawn.
     */
    fun setData(list: MutableList<TodoItemBean?>?){
        items.clear()
        list?.filterNotNull()?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * New items are added to the end after nulls are dropped. The whole list is still redrawn, not
     * just the new range.
     */
    fun addData(list: MutableList<TodoItemBean?>?){
        list?.filterNotNull()?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder {
        val binding = TodoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodoViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvTitle.text = item.content
        holder.binding.tvTime.text = DateUtils.formatTime(item.startTimeInterval)
        // The listeners are set again on every bind, so a recycled view always acts on the item
        // currently bound to it.
        holder.binding.tvAddCalendar.setOnSingleClickListener {
            calendarListener?.invoke(item)
        }
        holder.itemView.setOnLongClickListener { _ ->
            deleteListener?.invoke(item)
            // Returning true consumes the long press, so no normal click follows it.
            true
        }
        // Status sets only the visibility of the button. Its text, colour and enabled state come
        // from the colorType block below. For example, status 0 shows the button, while 1 and 2
        // hide it but keep its space.
        when(item.status){
            2 -> {
                holder.binding.ivStatus.visible()
                holder.binding.tvStatus.visible()
                holder.binding.tvStatus.text = "已完成"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_complete_14_black_01)
                holder.binding.tvAddCalendar.invisible()
            }
            1 -> {
                holder.binding.ivStatus.visible()
                holder.binding.tvStatus.visible()
                holder.binding.tvStatus.text = "进行中"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_underway_14_black_01)
                holder.binding.tvAddCalendar.invisible()
            }
            0 -> {
                holder.binding.ivStatus.visible()
                holder.binding.tvStatus.visible()
                holder.binding.tvStatus.text = "未开始"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_not_start_14_black_01)
                holder.binding.tvAddCalendar.visible()
            }
            else ->{
                // Unknown statuses hide the icon and text with invisible rather than gone, so the
                // row keeps its layout height.
                holder.binding.ivStatus.invisible()
                holder.binding.tvStatus.invisible()
                holder.binding.tvStatus.text = "未开始"
                holder.binding.ivStatus.setImageResource(R.drawable.icon_not_start_14_black_01)
                holder.binding.tvAddCalendar.invisible()
            }
        }
        // colorType 3 is pink, 2 is yellow, and any other value uses the theme colour. Within each
        // case the two reminder branches set the same four button properties. That way a recycled
        // view never keeps the state of its previous item.
        when (item.colorType) {
            3 -> {
                holder.binding.vBg.setBackgroundResource(R.drawable.bg_rounded_8dp_pink_20)
                holder.binding.vLeft.setBackgroundResource(R.drawable.bg_rounded_8dp_left_pink)
                if (isReminderSet(item.noteSystemBacklogId)) {
                    holder.binding.tvAddCalendar.isEnabled = false
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_pink)
                    holder.binding.tvAddCalendar.text = context.getString(R.string.added_calendar)
                } else {
                    holder.binding.tvAddCalendar.text = context.getString(R.string.add_calendar_remind)
                    holder.binding.tvAddCalendar.isEnabled = true
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context, R.color.color_pink))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_white)
                }
            }
            2 -> {
                holder.binding.vBg.setBackgroundResource(R.drawable.bg_rounded_8dp_yellow_01_20)
                holder.binding.vLeft.setBackgroundResource(R.drawable.bg_rounded_8dp_left_yellow_01)
                if (isReminderSet(item.noteSystemBacklogId)) {
                    holder.binding.tvAddCalendar.isEnabled = false
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_yellow_01)
                    holder.binding.tvAddCalendar.text = context.getString(R.string.added_calendar)
                } else {
                    holder.binding.tvAddCalendar.text = context.getString(R.string.add_calendar_remind)
                    holder.binding.tvAddCalendar.isEnabled = true
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context, R.color.color_yellow_01))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_white)
                }
            }
            else -> {
                holder.binding.vBg.setBackgroundResource(R.drawable.bg_rounded_8dp_theme_01_20)
                holder.binding.vLeft.setBackgroundResource(R.drawable.bg_rounded_8dp_left_theme_01)
                if (isReminderSet(item.noteSystemBacklogId)) {
                    holder.binding.tvAddCalendar.isEnabled = false
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_theme_01)
                    holder.binding.tvAddCalendar.text = context.getString(R.string.added_calendar)
                } else {
                    holder.binding.tvAddCalendar.text = context.getString(R.string.add_calendar_remind)
                    holder.binding.tvAddCalendar.isEnabled = true
                    holder.binding.tvAddCalendar.setTextColor(ContextCompat.getColor(context, R.color.color_theme_01))
                    holder.binding.tvAddCalendar.setBackgroundResource(R.drawable.bg_rounded_16dp_white)
                }
            }
        }
    }

    /**
     * A null id counts as having no reminder, and MMKV is not read.
     */
    private fun isReminderSet(integer: Int?): Boolean{
        if(integer == null){
            return false
        }
        val util = MMKVUtil
        val todoRemindKey = PrefKeys.getTodoRemindKey(integer)
        //按值类型从MMKV读取已保存的提醒时间
        val valueClass: KClass<*> = Long::class
        val reminder: Long? = when (valueClass) {
            Int::class -> util.mmkv.decodeInt(todoRemindKey, 0) as Long
            Long::class -> util.mmkv.decodeLong(todoRemindKey, 0L)
            Boolean::class -> util.mmkv.decodeBool(todoRemindKey, false) as Long
            Float::class -> util.mmkv.decodeFloat(todoRemindKey, 0.0f) as Long
            Double::class -> util.mmkv.decodeDouble(todoRemindKey, 0.0) as Long
            String::class -> util.mmkv.decodeString(todoRemindKey, "") as Long
            else -> {
                val json = util.mmkv.decodeString(todoRemindKey, null)
                if (json != null) util.gson.fromJson<Long>(json, object : TypeToken<Long>() {}.type) else null
            }
        }
        // The stored value, or null from the fallback branch, is passed on. The result decides
        // between the added style and the add style for the button.
        return ReminderChecker.hasReminder(reminder,context)
    }
}
