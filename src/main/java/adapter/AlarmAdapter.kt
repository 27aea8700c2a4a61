/*
 * Shows a list of alarms, one row per Alarm, with its time, a title chosen from the hour and an
 * on/off switch. The adapter works directly on the mutable list it is given: updateData replaces
 * its whole contents and updateItem swaps one entry in place. Each bound row reports taps back
 * through the two callbacks with the alarm and its row position, and the switch callback also
 * receives the new on/off state.
 */
package adapter

import model.Alarm
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R

class AlarmAdapter(
    private val alarms: MutableList<Alarm>,
    private val onItemClick: (Alarm, Int) -> Unit,
    private val onSwitchClick: (Alarm, Int, Boolean) -> Unit
) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

    /**
     * Clears and refills the same list object passed to the constructor, so the caller's list
     * changes too; every row is then rebound.
     */
    fun updateData(newAlarms: List<Alarm>) {
        alarms.clear()
        alarms.addAll(newAlarms)
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored; with 3 alarms, position 3 or -1 changes nothing. Only
     * the one row at that position is rebound.
     */
    fun updateItem(position: Int, alarm: Alarm) {
        if (position in 0..<alarms.size) {
            alarms[position] = alarm
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_alarm_reminder, parent, false)
        return AlarmViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val alarm = alarms[position]
        holder.bind(alarm, position)
    }

    override fun getItemCount(): Int = alarms.size

    inner class AlarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_alarm_title)
        private val timeView: TextView = itemView.findViewById(R.id.tv_alarm_time)
        private val switchView: ImageView = itemView.findViewById(R.id.iv_alarm_switch)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(alarm: Alarm, position: Int) {
            // Both parts are zero-padded, so hour 7 and minute 5 show as 07:05.
            timeView.text = "%02d:%02d".format(alarm.hour, alarm.minute)

            val hour = alarm.hour
            // The title depends only on the hour, with ranges covering 6 through 22; hours 0 to 5
            // and 23 fall through to the default text. For example, hour 13 picks the third title
            // and hour 23 the default.
            val title = when {
                hour in 6..8 -> "早餐时间"
                hour in 9..11 -> "上午休息"
                hour in 12..13 -> "午餐时间"
                hour in 14..16 -> "下午休息"
                hour in 17..19 -> "晚餐时间"
                hour in 20..22 -> "睡前提醒"
                else -> "闹钟提醒"
            }
            titleView.text = title

            // The 0x80 bit of enable drives the switch state
            switchView.isSelected = (alarm.enable.toInt() and 0x80) != 0

            // The divider is hidden only under the last row, so the list ends without a trailing
            // line.
            divider.visibility = if (position == alarms.size - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }

            itemView.setOnClickListener {
                onItemClick(alarm, position)
            }

            // The switch flips its own look before the callback runs, and the callback gets the
            // new state: a selected switch becomes unselected and onSwitchClick receives false.
            // The alarm object itself is not changed here.
            switchView.setOnClickListener {
                val isSelected = switchView.isSelected
                switchView.isSelected = !isSelected
                onSwitchClick(alarm, position, !isSelected)
            }
        }
    }
}
