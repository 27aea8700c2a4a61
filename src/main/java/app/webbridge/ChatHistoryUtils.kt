/*
 * Builds the flat row list for a grouped chat history, where header rows (itemType 1, title kept
 * in the bean's question) come before the chats (itemType 0) they cover. resolveGroupTitle picks
 * the bucket for a timestamp, and processChatHistory builds a whole list from it.
 * addChatHistoryItem updates or inserts one chat in an existing list, placing new headers and rows
 * by descending time. Both read today, yesterday and a week ago from the clock at call time.
 */
package app.webbridge

import app.webbridge.DateUtils as DateTimeUtils
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.ChatHistoryItemBean
import com.valmevio.notes.bean.db.YTChatHistoryBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ChatHistoryUtils {

    private val fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Returns the header title and the bucket start as a midnight time string, and mutates c to
     * that start, so callers must not reuse c. The checks run in order, so a time today never
     * reaches the week test. Example: a time on the 15th of March of this year that is older than
     * a week gives 3月 and the 1st of March at 00:00:00.
     */
    fun resolveGroupTitle(
        c: Calendar,
        today: Calendar,
        yesterday: Calendar,
        weekAgo: Calendar
    ): Array<String> {
        // [group_title, item_title]
        return if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
            setTimeToMidnight(c)
            arrayOf("今天", DateTimeUtils.formatCalendar(c, "yyyy-MM-dd HH:mm:ss"))
        } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
            setTimeToMidnight(c)
            arrayOf("昨天", DateTimeUtils.formatCalendar(c, "yyyy-MM-dd HH:mm:ss"))
        } else if (c.after(weekAgo)) {
            // Moves c to Monday of its Calendar week before zeroing the time, so the start string
            // is that Monday's midnight.
            c[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            setTimeToMidnight(c)
            arrayOf("一周内", DateTimeUtils.formatCalendar(c, "yyyy-MM-dd HH:mm:ss"))
        } else if (c[Calendar.YEAR] == today[Calendar.YEAR]) {
            // This branch is reached only for times at least a week old within the current year.
            // MONTH is zero-based, hence the +1 in the title.
            c[Calendar.DAY_OF_MONTH] = 1
            setTimeToMidnight(c)
            arrayOf("${c.get(Calendar.MONTH) + 1}月", DateTimeUtils.formatCalendar(c, "yyyy-MM-dd HH:mm:ss"))
        } else {
            c[Calendar.DAY_OF_MONTH] = 1
            setTimeToMidnight(c)
            arrayOf("${c.get(Calendar.YEAR)}年${c.get(Calendar.MONTH) + 1}月", DateTimeUtils.formatCalendar(c, "yyyy-MM-dd HH:mm:ss"))
        }
    }

    /** 将列表中的一条记录即时插入到正确的时间分组位置 */
    fun addChatHistoryItem(
        newList: MutableList<ChatHistoryItemBean>,
        chat: YTChatHistoryBean
    ): Boolean {
        // Stamps the caller's chat with the logged-in uid before copying it, so both the copy and
        // the row added later carry it.
        chat.account = LoginInfo.uid
        val insertBean =
            com.valmevio.notes.bean.db.ChatHistoryItemBean.copyTo(chat)
        // The lookup relies on ChatHistoryItemBean's equals, and a match means the chat is already
        // listed.
        var index = newList.indexOf(insertBean)
        if (index != -1) {
            AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-index:oldchat:${newList[index].bean?.question},${newList[index].bean?.title},${newList[index].bean?.updateTime}")
            //数据已存在，但是没变化，不执行操作
            if (insertBean.isChange(newList[index])) {
                // The row is replaced in place without moving, so a changed update time does not
                // reorder it or its group.
                newList[index] = insertBean
                AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-index:ischange,${insertBean.bean?.question}")
                return true
            }
            // False is returned only when the chat exists unchanged; every other path modifies the
            // list and returns true.
            return false
        } else {
            // 解析更新时间，用于确定插入位置
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // A null update time counts as now. A string that does not fit this pattern makes
            // parse throw ParseException, and nothing here catches it.
            val updateTime = chat.updateTime?.let { sdf.parse(it) } ?: Date()
            val calendar = Calendar.getInstance().apply { time = updateTime }
            val today = Calendar.getInstance()
            val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
            // weekAgo keeps the current time of day, so the week test compares against exactly
            // seven days before now.
            val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
            // 确定该条目应该插入到哪个分组标题下
            // 日期区间
            val groupTitle: String
            val groupInsertTime: String
            val resolved = resolveGroupTitle(calendar, today, yesterday, weekAgo)
            groupTitle = resolved[0]
            groupInsertTime = resolved[1]

            AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-groupTitle:$groupTitle")
            // 查找该分组是否已存在
            var groupIndex = newList.indexOfFirst { it.itemType == 1 && it.bean?.question == groupTitle }
            AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-groupIndex:$groupIndex")
            if (groupIndex == -1) {
                // 分组不存在，需要找到合适的位置插入新分组
                // 新分组应该在更早的日期之前
                // 查找第一个比当前日期更早的条目
                var targetGroupIndex = newList.indexOfFirst {
                    // The new header goes before the first row, header or chat, that is older than
                    // the chat, or at the end if no row is older. A row with a null time never
                    // counts as older.
                    val itemTime = it.bean?.updateTime?.let { t -> sdf.parse(t) }
                    itemTime?.before(updateTime) == true
                }
                AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-groupIndex2:$targetGroupIndex")
                if (targetGroupIndex == -1) {
                    // 没有更早的条目，添加到末尾
                    targetGroupIndex = newList.size
                }
                AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-groupIndex3:$targetGroupIndex")
                // 创建新分组并插入
                newList.add(
                    targetGroupIndex,
                    ChatHistoryItemBean(
                        1,
                        YTChatHistoryBean(
                            0L, 0, null,
                            groupTitle, groupInsertTime, null, null, false, groupInsertTime
                        )
                    )
                )
                groupIndex = targetGroupIndex
            }

            // 在分组内按时间降序插入条目
            // 找到该分组内第一个比当前时间早的条目，插在它前面
            // 同时排除下一个分组标题的位置
            var insertIndex = groupIndex + 1
            AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-insertIndex:$insertIndex")
            // Scans forward from the header and stops at the next header or at the first chat
            // older than the new one. Example: with group rows at 12:00 and 10:00, a new chat at
            // 11:00 stops on the 10:00 row and lands between them. Equal times are passed over.
            while (insertIndex < newList.size) {
                val item = newList[insertIndex]

                val itemTime = item.bean?.updateTime?.let {
                    sdf.parse(it)
                }

                if (item.itemType == 1) break // 遇到下一个分组标题，说明当前组已结束

                // 当前条目比要插入的时间更早，则插在当前条目之前
                if (itemTime?.before(updateTime) == true) break

                insertIndex++
            }
            AppLog.i("ZT5-ChatHistoryUtils","addChatHistoryItem-insertIndex2:$insertIndex")
            newList.add(insertIndex, ChatHistoryItemBean(0, chat))
        }
        return true
    }

    /**
     * Null or empty input gives a new empty list, and null entries are dropped. Rows keep input
     * order, and a header is added only the first time its title is seen. The input must therefore
     * already be in descending time for each group's chats to follow its header.
     */
    fun processChatHistory(rawList: List<YTChatHistoryBean?>?): List<ChatHistoryItemBean> {
        val safeList = rawList?.filterNotNull() ?: return ArrayList()
        if (safeList.isEmpty()) return ArrayList()

        val newList = mutableListOf<ChatHistoryItemBean>()
        // Only a leading yyyy-MM-dd is read, so each c sits at midnight. A chat from exactly seven
        // days ago therefore fails the week test and lands in a month group.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }

        safeList.forEach { item ->
            val updateTime = item.updateTime?.let {
                sdf.parse(it)
            } ?: Date()
            val c = Calendar.getInstance().apply { time = updateTime }

            val resolved = resolveGroupTitle(c, today, yesterday, weekAgo)
            val itemTitle = resolved[1]
            val groupTitle = resolved[0]

            if (newList.none { it.itemType == 1 && it.bean?.question == groupTitle }) {
                newList.add(ChatHistoryItemBean(1, YTChatHistoryBean(0L, 0, null, groupTitle, itemTitle,null,null, false, itemTitle)))
            }
            newList.add(ChatHistoryItemBean(0, item))
        }
        return newList
    }

    //将Calendar的时分秒设置为0
    fun setTimeToMidnight(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }
}
