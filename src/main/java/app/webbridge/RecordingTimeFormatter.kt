/*
 * Formats durations given in seconds into strings. One set of methods builds Chinese unit text
 * such as hours, minutes and seconds, used for the used-up recording time message and for a plain
 * duration. The other set builds colon-separated clock strings. In the unit-text methods, units
 * with a zero value are left out.
 */
package app.webbridge

object RecordingTimeFormatter {

    /**
     * For example, 3725 gives "1小时2分5秒录音时长已用完", and 120 gives "2分录音时长已用完". Zero or negative input
     * is reported as 0 seconds.
     */
    fun formatRecordingTimePrecise(recordedTime: Int): String {
        if (recordedTime <= 0) {
            return "0秒录音时长已用完"
        }
        if (recordedTime < 60) {
            return recordedTime.toString() + "秒录音时长已用完"
        }
        if (recordedTime < 3600) {
            val minutes = recordedTime / 60
            val remainingSeconds = recordedTime % 60
            if (remainingSeconds > 0) {
                return minutes.toString() + "分" + remainingSeconds + "秒录音时长已用完"
            }
            return minutes.toString() + "分录音时长已用完"
        }
        // The hour branch drops whichever unit is zero. For example, 3605 gives 1 hour and 5
        // seconds, and 7200 gives 2 hours only.
        val hours = recordedTime / 3600
        val remainingMinutes = (recordedTime % 3600) / 60
        val remainingSeconds = recordedTime % 60
        if (remainingMinutes > 0 && remainingSeconds > 0) {
            return hours.toString() + "小时" + remainingMinutes + "分" + remainingSeconds + "秒录音时长已用完"
        }
        if (remainingMinutes > 0) {
            return hours.toString() + "小时" + remainingMinutes + "分录音时长已用完"
        }
        if (remainingSeconds > 0) {
            return hours.toString() + "小时" + remainingSeconds + "秒录音时长已用完"
        }
        return hours.toString() + "小时录音时长已用完"
    }

    /**
     * Below one hour, this gives minutes and seconds, for example 125 becomes "02:05". At 3600 or
     * more, it switches to the h:mm:ss form.
     */
    fun formatSeconds(seconds: Int): String {
        if (seconds >= 3600) {
            return formatSeconds2(seconds)
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun formatSeconds2(seconds: Int): String {
        // The hours field is not padded, for example 3725 becomes "1:02:05".
        return String.format("%01d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
    }

    /**
     * Works like formatSeconds, but rejects negative input up front with an
     * IllegalArgumentException.
     */
    fun formatSecondsWithHour(seconds: Int): String {
        if (seconds < 0) {
            throw IllegalArgumentException("Seconds must be non-negative")
        }
        if (seconds < 3600) {
            return String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
        return String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60)
    }

    /**
     * Only non-zero units are appended. For example, 3605 gives "1小时5秒", and 0 falls through to
     * "0秒".
     */
    fun formatTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        val time = StringBuilder()
        if (hours > 0) {
            time.append(hours).append("小时")
        }
        if (minutes > 0) {
            time.append(minutes).append("分")
        }
        if (remainingSeconds > 0) {
            time.append(remainingSeconds).append("秒")
        }
        if (time.isEmpty()) {
            time.append("0秒")
        }
        return time.toString()
    }
}
