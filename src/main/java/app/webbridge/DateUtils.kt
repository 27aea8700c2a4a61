/*
 * Converts between epoch timestamps, calendar dates and display strings, always in the system
 * default time zone, using java.util.Calendar, SimpleDateFormat and java.time. Several functions
 * accept either seconds or milliseconds and choose the unit by magnitude. getTimetamp and
 * formatTime treat values below 1000000000000 as seconds, and formatTimestamp(Long, String) uses
 * 10000000000 as its cut-off. convertTimestampToChineseDate and formatTimestampModern instead
 * check for a decimal length of at most ten characters. Nothing is kept between calls: each call
 * builds its own Calendar and formatter, so results depend on the clock and the zone at that
 * moment.
 */
package app.webbridge

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * No member keeps a Calendar or formatter across calls; only the pattern constants are shared.
 */
object DateUtils {
    // Date format constants
    const val DATE_FORMAT_YYYY_MM_DD = "yyyy/MM/dd"
    /**
     * The pattern used by getCurrentDate; getNowTimeString spells out the same pattern literally.
     */
    const val DATE_FORMAT_YYYY_MM_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_YYYY_MM_HH_MM_SS2 = "yyyy-MM-dd-HH-mm-ss"

    /**
     * Always returns 0, the epoch itself.
     */
    fun getOldDateTimestamp(): Long {
        return 0
    }

    // Get the start of today's timestamp in seconds since January 1, 1970
    fun getTodayStartTimestamp(): Int {
        val calendar = Calendar.getInstance()
        // Zeroing hour, minute, second and millisecond in the default zone moves the calendar to
        // local midnight of the current day.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Milliseconds are divided down to seconds before narrowing, for example 1700000000000 ms
        // gives 1700000000.
        return (calendar.timeInMillis / 1000).toInt()
    }

    fun getCurrentDate(): String {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat(
            DateUtils.DATE_FORMAT_YYYY_MM_HH_MM_SS,
            Locale.getDefault()
        )
        return dateFormat.format(currentDate)
    }

    // Get the timestamp of tomorrow at the given hour (milliseconds)
    fun getTomorrowAtHour(hour: Int): Long {
        // Throws IllegalArgumentException with this message for any hour outside 0..23.
        require(hour in 0..23) { "小时必须在0-23之间" }

        val calendar = Calendar.getInstance().apply {
            // The day is added before the hour is set, so the result is always the next calendar
            // day at hour:00:00.000. For example, a call at 22:30 with hour 8 gives 08:00 on the
            // following day.
            add(Calendar.DAY_OF_YEAR, 1) // 添加一天
            set(Calendar.HOUR_OF_DAY, hour) // 严格设置小时
            set(Calendar.MINUTE, 0) // 重置分钟
            set(Calendar.SECOND, 0) // 重置秒
            set(Calendar.MILLISECOND, 0) // 重置毫秒
        }
        return calendar.timeInMillis // 毫秒时间戳
    }

    /**
     * Up to and including 60 seconds the value is printed as seconds only; 60 gives the seconds
     * form, while 125 gives 2 minutes and 5 seconds. Negative input also takes the seconds branch.
     */
    fun formatDuration(timeInSeconds: Int): String {
        // Format time from seconds to minutes and seconds
        return if (timeInSeconds <= 60) {
            "${timeInSeconds}秒"
        } else {
            val minutes = timeInSeconds / 60
            val remainingSeconds = timeInSeconds % 60
            "${minutes}分${remainingSeconds}秒"
        }
    }

    fun isToday(timeInMillis: Long): Boolean {
        val today = Calendar.getInstance()
        val targetDate = Calendar.getInstance()
        targetDate.timeInMillis = timeInMillis
        // Matches on year, month and day of month in the default zone, so any time between local
        // midnight and the end of today counts.
        return today.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == targetDate.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 根据时间戳计算年龄
     * @param timestamp 时间戳（毫秒）
     * @return 年龄（岁），若未来时间返回负值
     */
    fun calculateAge(timestamp: Long, isMillSeconds: Boolean = true): Int {
        // Both branches convert to a local date in the system zone; the seconds branch multiplies
        // by 1000 first.
        val localDate: LocalDate = if (isMillSeconds) {
            // 将时间戳转换为Instant
            val instant = Date(timestamp).toInstant()
            // 转换为当前时区的日期
            instant.atZone(ZoneId.systemDefault()).toLocalDate()
        } else {
            // 将时间戳转换为Instant
            val instant = Date(timestamp * 1000).toInstant()
            // 转换为当前时区的日期
            instant.atZone(ZoneId.systemDefault()).toLocalDate()
        }

        val today = LocalDate.now()
        // Period.between counts only completed years. Someone born on the 15th, checked on the
        // 14th of the same month 24 years later, gets 23. A future date gives a negative value.
        return Period.between(localDate, today).years
    }

    /**
     * 时间戳转中文日期（自动适配毫秒/秒）
     * @param timestamp 时间戳（秒或毫秒）
     * @return 格式为“2025年03月04日”的日期
     */
    fun convertTimestampToChineseDate(timestamp: Long): String {
        // 自动转换为毫秒时间戳
        val millis = if (timestamp.toString().length <= 10) timestamp * 1000 else timestamp

        // 转换为指定时区日期
        val date = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(millis),
            ZoneId.systemDefault()
        )

        // 定义中文日期格式模板
        val formatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日")

        // 格式化为字符串
        return date.format(formatter)
    }

    // 默认使用系统时区（用户所在时区）
    fun formatDate(timestamp: Long): String {
        // Unlike convertTimestampToChineseDate, M and d drop leading zeros, and the input is read
        // as milliseconds only.
        val date = Date(timestamp)
        val sdf = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)
        return sdf.format(date)
    }

    /**
     * Current epoch time in whole seconds, narrowed to Int.
     */
    fun getNowTimeInterval() = (System.currentTimeMillis() / 1000).toInt()


    fun getTimeSecond(currentTime: Long): Long {
        // Values above 10^12 are taken as milliseconds, for example 1700000000000 gives
        // 1700000000. Anything up to and including 10^12 is returned unchanged as seconds.
        return if (currentTime > 1000000000000L) {
            currentTime / 1000
        } else {
            currentTime
        }
    }

    fun getTimetamp(currentTime: Long?): Long? {
        // Null passes through as null. Values below 10^12 are multiplied up to milliseconds, for
        // example 1700000000 gives 1700000000000.
        return if (currentTime == null) {
            null
        } else {
            if (currentTime < 1000000000000L) {
                currentTime * 1000
            } else {
                currentTime
            }
        }
    }

    /**
     * The same time of day, days calendar days later (earlier when negative), so a day step never
     * skips or repeats a day across a daylight-saving change.
     */
    fun addDays(timeInMillis: Long, days: Int): Long =
        Calendar.getInstance().apply { this.timeInMillis = timeInMillis; add(Calendar.DAY_OF_MONTH, days) }.timeInMillis

    fun getDaysDifference(timeInMillis: Long): Int {
        // 初始化当前时间为今天的 0 点
        val today = Calendar.getInstance()
        // Both calendars are truncated to local midnight so that only the calendar day is
        // compared, not the time of day.
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)

        // 初始化目标时间
        val targetDate = Calendar.getInstance()
        targetDate.timeInMillis = timeInMillis
        targetDate.set(Calendar.HOUR_OF_DAY, 0)
        targetDate.set(Calendar.MINUTE, 0)
        targetDate.set(Calendar.SECOND, 0)
        targetDate.set(Calendar.MILLISECOND, 0)

        // 计算毫秒差并转换为天数
        val diffMillis =
            today.timeInMillis - targetDate.timeInMillis
        // Rounding absorbs the 23- or 25-hour day around a daylight-saving change. A target at
        // 23:00 yesterday truncates to yesterday's midnight and gives 1; future dates give
        // negative counts.
        return Math.round(diffMillis / (1000.0 * 60 * 60 * 24)).toInt() // 86400000 是每天的毫秒数
    }

    fun getNowTimeString(): String {
        // Same output as getCurrentDate.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date())
    }

    fun convertTimestampToMinutes(timestamp: Long?): Float {
        // A null input gives 0f, which cannot be told apart from a time exactly at midnight.
        if (timestamp == null) return 0f
        try {
            // 将秒级时间戳转换为毫秒级时间戳
            val millis = timestamp * 1000
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis

            // The input is read as seconds; a moment at 13:45 local time gives 13 * 60 + 45 = 825.
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // 计算并返回从凌晨经过的总分钟数
            return (hour * 60 + minute).toFloat()
        } catch (e: Exception) {
            // Any exception is printed and the method falls through to 0f.
            e.printStackTrace()
        }
        return 0f
    }


    fun convertToTimestamp(dateString: String): Long {

        return try {
            // 解析日期
            val formatters = DateTimeFormatter.ofPattern("yyyy年MM月dd日")
            // MM and dd each require two digits. Strings from convertTimestampToChineseDate
            // therefore parse, while single-digit months from formatDate do not.
            val date = LocalDate.parse(dateString, formatters)

            // 转换为时间戳（毫秒）
            date.atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()

        } catch (e: DateTimeParseException) {
            -1L
        }
    }

    fun formatCalendar(calendar: Calendar, format: String): String {
        // The formatter uses the default locale and the default time zone, not the zone set on the
        // passed calendar.
        return SimpleDateFormat(format).format(calendar.time)
    }

    // 关键参数说明：
    // 1. Locale.getDefault() - 使用系统语言环境
    // 2. 根据需求自定义日期格式
    fun formatTimestamp(timestamp: String?, format: String): String? {
        // Null or empty input gives null before any parsing.
        if (timestamp.isNullOrEmpty()) return null
        return try {
            // Non-numeric text makes toLong throw; that is caught below and gives null. Numbers
            // below 10^12 are read as seconds via getTimetamp.
            val date = Date(DateUtils.getTimetamp(timestamp.toLong()) ?: 0)
            SimpleDateFormat(format, Locale.getDefault()).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * These three wrappers only fix the pattern and inherit formatTimestamp's null results.
     */
    fun toYearMonthDay(timestamp: String?) = formatTimestamp(timestamp, "yyyy-MM-dd")
    fun toYearMonthDayTime(timestamp: String?) = formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss")

    fun toMonthDayYear(timestamp: String?) = formatTimestamp(timestamp, "MM/dd/yyyy")

    /**
     * 将时间戳转换为相对时间显示
     * @param timestampMS 时间戳（秒）
     * @return 格式化后的相对时间字符串
     *
     *  * 例子：
     *  * - 1分钟内显示：刚刚
     *  * - 昨天显示：昨天 21:15
     *  * - 本周显示：星期一 21:15
     *  * - 今年显示：02-18 21:15
     *  * - 往年显示：2024-04-13 21:15
     */
    fun formatTimeDisplay(timestampMS: Int): String {
        // Non-positive input gives an empty string.
        if (timestampMS <= 0) return ""

        // Multiplying by 1000L widens to Long before the multiplication, so a seconds value in Int
        // range cannot overflow here.
        val timeInMillis =  timestampMS * 1000L

        val currentTime = System.currentTimeMillis()
        // A future timestamp gives a negative difference and so falls into the first branch.
        val diff = currentTime - timeInMillis

        // 最近1分钟内
        if (diff < TimeUnit.MINUTES.toMillis(1)) {
            return "刚刚"
        }

        // 最近1小时内
        if (diff < TimeUnit.HOURS.toMillis(1)) {
            // Whole minutes, truncated: 59 minutes 59 seconds shows as 59.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            return "${minutes}分钟前"
        }

        // 1小时前到24小时内
        if (diff < TimeUnit.DAYS.toMillis(1)) {
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            // For a difference of 2 h 35 min, hours is 2 and the total 155 minutes mod 60 gives
            // 35.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
            return "${hours}小时${minutes}分钟前"
        }

        // Reached only for differences of at least 24 hours, so the yesterday check below covers
        // only times more than a day old.
        val displayCalendar =
            Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        val currentCalendar = Calendar.getInstance()
        val yesterdayCalendar = Calendar.getInstance().apply {
            // Subtracting one day of the year also rolls back across a year boundary.
            add(Calendar.DAY_OF_YEAR, -1)
        }

        // 判断是否是昨天
        if (displayCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) &&
            displayCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)
        ) {
            return "昨天 ${SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeInMillis))}"
        }

        // 判断是否是本周
        currentCalendar.timeInMillis = System.currentTimeMillis()
        // Week numbering follows the default locale's first day of week and minimal days rules.
        val currentWeek = currentCalendar.get(Calendar.WEEK_OF_YEAR)
        val currentYear = currentCalendar.get(Calendar.YEAR)

        val displayWeek = displayCalendar.get(Calendar.WEEK_OF_YEAR)
        val displayYear = displayCalendar.get(Calendar.YEAR)

        if (displayYear == currentYear && displayWeek == currentWeek) {
            // EEEE prints the full weekday name in the default locale.
            return SimpleDateFormat("EEEE HH:mm", Locale.getDefault()).format(Date(timeInMillis))
        }

        // 判断是否是今年
        if (displayYear == currentYear) {
            // Same year but an earlier week: month, day and time without the year.
            return SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(timeInMillis))
        }

        // 其他情况显示完整时间
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeInMillis))
    }

    // 将"HH:mm:ss"格式的时间字符串转换为0点开始计时的描点
    fun timeStringToSeconds(timeString: String): Int {
        val parts = timeString.split(":")
        // Any string that does not split into exactly three parts gives 0; non-numeric parts throw
        // NumberFormatException.
        if (parts.size != 3) return 0
        val hours = parts[0].toInt()
        val minutes = parts[1].toInt()
        val seconds = parts[2].toInt()
        // For example, 01:02:03 gives 3600 + 120 + 3 = 3723.
        return (hours * 3600) + (minutes * 60) + seconds
    }

    /**
     * 智能时间格式化（自动处理秒/毫秒时间戳）
     * @param timestamp 时间戳（秒或毫秒级）
     * @return 时间字符串（HH:mm）
     */
    fun formatTime(timestamp: Long): String {
        // 时间戳单位转换
        val millis = if (timestamp < 1000000000000L) timestamp * 1000 else timestamp
        // The time of day is read in the system zone, whatever the locale.
        return SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(millis))
    }

    fun formatTime(timestamp: Long?): String {
        // null 检查与默认值处理
        if (timestamp == null) return "00:00"

        // After the null check, timestamp is smart-cast to Long, so this call resolves to the
        // non-null overload rather than back to itself.
        return formatTime(timestamp)
    }

    /**
     * Seconds or milliseconds, as getTimetamp reads them. 0 gives an empty string.
     */
    fun formatTimestamp(time: Long): String {
        // Zero returns early, so getTimetamp's result is never null and the assertion holds.
        if (time == 0L) return ""
        val timestamp = getTimetamp(time)!!

        // 判断是否为今天（简单实现）
        val today = Calendar.getInstance()
        val targetDate = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        return if (today.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == targetDate.get(Calendar.DAY_OF_YEAR)) {
            // Same year and day of year in the local zone gives the time only; any other day gives
            // date plus time.
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timestamp))
        }
    }

    /**
     * 通用时间格式化
     */
    fun formatTimestamp(
        timestamp: Long,
        format: String
    ): String {
        // Zero returns an empty string.
        if (timestamp == 0L) return ""

        return try {
            // 自动处理秒/毫秒转换
            val millis = if (timestamp < 10000000000L) timestamp * 1000 else timestamp
            // An invalid pattern throws IllegalArgumentException; it is caught and gives an empty
            // string.
            SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 将时间戳转换为格式化时间
     * @param timestamp 时间戳（秒数）
     * @return 格式："今天"、"昨天" 或 "yyyy年MM月dd日"
     */
    fun formatTimestampHealth(timestamp: Long?): String {
        // Null gives an empty string; the input is always treated as seconds.
        if (timestamp == null) return ""

        // 获取当前时间的Calendar实例
        val nowCalendar = Calendar.getInstance()
        // 将时间戳转换为Calendar实例
        val targetCalendar = Calendar.getInstance().apply {
            timeInMillis = timestamp * 1000 // 秒转毫秒
        }

        // 判断是否是今天
        val isToday = nowCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                nowCalendar.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH) &&
                nowCalendar.get(Calendar.DAY_OF_MONTH) == targetCalendar.get(Calendar.DAY_OF_MONTH)

        return when {
            isToday -> {
                "今天"
            }

            else -> {
                // 判断是否是昨天
                val yesterdayCalendar = Calendar.getInstance().apply {
                    // Starting from the same instant as nowCalendar keeps both comparisons
                    // relative to one reading of the clock. Subtracting a day of the month rolls
                    // back across month and year boundaries.
                    timeInMillis = nowCalendar.timeInMillis
                    add(Calendar.DAY_OF_MONTH, -1)
                }
                val isYesterday = yesterdayCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                        yesterdayCalendar.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH) &&
                        yesterdayCalendar.get(Calendar.DAY_OF_MONTH) == targetCalendar.get(Calendar.DAY_OF_MONTH)

                if (isYesterday) {
                    "昨天"
                } else {
                    // Anything older than yesterday, or any future day, is shown as a full date
                    // with two-digit month and day.
                    SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(timestamp * 1000))
                }
            }
        }
    }

    /**
     * 将时间戳转换为Modern风格格式化时间
     * @param timestamp 时间戳（秒数或毫秒数）
     * @return 格式：如果时间在今天，显示XX:XX格式；否则显示日期，如yyyy-MM-dd
     */
    fun formatTimestampModern(timestamp: Long?): String {
        if (timestamp == null) return ""

        // 判断传入的是秒还是毫秒
        val timestampInMillis = if (timestamp.toString().length <= 10) timestamp * 1000 else timestamp

        // Unit detection goes by digit count: 1700000000 has ten digits and is multiplied to
        // milliseconds. A minus sign counts towards the length.
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestampInMillis), ZoneId.systemDefault())
        val now = LocalDateTime.now()

        // Only the local calendar dates are compared, so any time today shows as HH:mm.
        return if (dateTime.toLocalDate() == now.toLocalDate()) {
            // 如果是今天，只显示时间
            dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        } else {
            // 否则显示日期
            dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        }
    }
}
