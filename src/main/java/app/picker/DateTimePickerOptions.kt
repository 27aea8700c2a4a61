/*
 * Declares a date-time picker contract in milliseconds: read the value, set default, bounds and
 * per-type wheel wrapping, and register a change callback.
 */
package app.picker

interface DateTimePickerOptions {
    fun getMillisecond(): Long
    fun setDefaultMillisecond(millisecond: Long)
    fun setMinMillisecond(millisecond: Long)
    fun setMaxMillisecond(millisecond: Long)
    fun setWrapSelectorWheel(types: List<Int>, isWrap: Boolean)
    fun setOnDateTimeChangedListener(callback: (millisecond: Long) -> Unit)
}
