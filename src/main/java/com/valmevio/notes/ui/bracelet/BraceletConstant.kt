/*
 * Defines one-byte masks for the days of the week, one bit per day from Sunday in bit 0 to
 * Saturday in bit 6, plus combined weekday, weekend and every-day masks, and isDayEnabled tests a
 * day against a mask with bitwise AND.
 */
package com.valmevio.notes.ui.bracelet

interface BraceletConstant {

    object SitLongWeekMask {
        const val NONE: Byte = 0x00   // 不选
        const val SUNDAY: Byte = 0x01   // 0001 True
        const val MONDAY: Byte = 0x02   // 0010 True
        const val TUESDAY: Byte = 0x04   // 0100 True
        const val WEDNESDAY: Byte = 0x08   // 1000 True
        const val THURSDAY: Byte = 0x10   // 10 000 True
        const val FRIDAY: Byte = 0x20   // 100 000 True
        const val SATURDAY: Byte = 0x40   // 1000 000 True
        /**
         * Adding the values works like OR only because each term is a distinct single bit; Monday
         * through Friday sum to 0x3E.
         */
        const val WEEKDAYS: Byte = (MONDAY + TUESDAY + WEDNESDAY + THURSDAY + FRIDAY).toByte()  //111110 True
        const val WEEKEND: Byte = (SUNDAY + SATURDAY).toByte()  //1000001 True
        const val EVERY_DAY: Byte = (MONDAY + TUESDAY + WEDNESDAY + THURSDAY + FRIDAY + SATURDAY + SUNDAY).toByte() // 1111111

        /**
         * 检查指定日期是否在Weekdays中
         * @param weekMask Weekdays值
         * @param day 要检查的星期几常量
         * @return true表示选中，false表示未选中
         */
        fun isDayEnabled(weekMask: Byte, day: Byte): Boolean {
            // Any shared bit counts: passing WEEKEND (0x41) as day against a mask of only SUNDAY
            // (0x01) gives 0x01 and returns true.
            return (weekMask.toInt() and day.toInt()) != 0
        }
    }
}
