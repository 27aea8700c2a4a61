/*
 * Defines an abstract picker builder that combines the DateTimePickerOptions millisecond settings
 * with binding NumberPicker instances by id and a build step, each returning the builder for
 * chaining, plus a month-length helper.
 */
package app.picker

import app.date.DateUtils
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

abstract class DateTimePickerBuilder: DateTimePickerOptions {

    abstract override fun getMillisecond(): Long
    abstract override fun setDefaultMillisecond(millisecond: Long)
    abstract override fun setMinMillisecond(millisecond: Long)
    abstract override fun setMaxMillisecond(millisecond: Long)
    abstract override fun setWrapSelectorWheel(types: List<Int>, isWrap: Boolean)
    abstract override fun setOnDateTimeChangedListener(callback: (millisecond: Long) -> Unit)
    abstract fun bindPicker(id: Int, picker: NumberPicker): DateTimePickerBuilder
    abstract fun bindGlobal(id: Int): DateTimePickerBuilder
    abstract fun build(): DateTimePickerBuilder

    companion object{
        /**
         * month uses Calendar.MONTH numbering, where 0 is January. A null or non-positive year, a
         * negative month or any exception returns 0. clear() runs first so the current date and
         * time fields do not leak into the calendar given to DateUtils.
         */
        fun getMaxDayOfMonth(year:Int? = -1,month:Int = -1): Int {
            if(null == year || year <= 0 || month < 0){
                return 0
            }
            return try {
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.set(Calendar.YEAR,year)
                calendar.set(Calendar.MONTH, month)
                DateUtils.getMaxDayInMonth(calendar)
            }catch (e:Exception){
                0
            }
        }
    }
}
