package calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import app.webbridge.AppLog

/**
 * The todos' reminders in the system calendar (Android's calendar provider): an event with an
 * alarm at its start, whether an event is still there, and its removal.
 */
object ReminderChecker {
    private const val TAG = "ZT5-ReminderChecker"
    private const val ACCOUNT_NAME = "notes"

    /**
     * Whether the calendar still holds the event of this id (a todo's stored reminder).
     */
    fun hasReminder(eventId: Long?, context: Context): Boolean {
        if (eventId == null || eventId <= 0) return false
        return try {
            context.contentResolver.query(
                ContentUris.withAppendedId(Events.CONTENT_URI, eventId),
                arrayOf(Events._ID, Events.DELETED), null, null, null
            )?.use { it.moveToFirst() && it.getInt(1) == 0 } ?: false
        } catch (e: Exception) {
            AppLog.w(TAG, "hasReminder:${e.message}")
            false
        }
    }

    /**
     * Adds the event to the event's own calendar, or else the first calendar on the device (one
     * is made for the app when there is none), with an alert at its start. Returns the new
     * event's id, or -1 when the calendar refused it.
     */
    fun addDefaultCalendarEventAndReminder(event: CalendarEvent, context: Context): Long {
        return try {
            val calendarId = event.CALENDAR_ID ?: defaultCalendarId(context)
            if (calendarId <= 0) return -1
            val values = ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId)
                put(Events.TITLE, event.TITLE)
                put(Events.DESCRIPTION, event.DESCRIPTION)
                put(Events.EVENT_LOCATION, event.EVENT_LOCATION)
                put(Events.DTSTART, event.DTSTART)
                put(Events.DTEND, event.DTEND)
                put(Events.EVENT_TIMEZONE, event.EVENT_TIMEZONE)
                put(Events.EVENT_END_TIMEZONE, event.EVENT_END_TIMEZONE)
                event.ALL_DAY?.let { put(Events.ALL_DAY, it) }
                event.ACCESS_LEVEL?.let { put(Events.ACCESS_LEVEL, it) }
                event.STATUS?.let { put(Events.STATUS, it) }
                event.AVAILABILITY?.let { put(Events.AVAILABILITY, it) }
                event.HAS_ALARM?.let { put(Events.HAS_ALARM, it) }
                event.EVENT_COLOR?.let { put(Events.EVENT_COLOR, it) }
                event.RRULE?.let { put(Events.RRULE, it) }
            }
            val eventUri = context.contentResolver.insert(Events.CONTENT_URI, values) ?: return -1
            val eventId = ContentUris.parseId(eventUri)
            if (event.HAS_ALARM != 0) {
                val reminder = ContentValues().apply {
                    put(Reminders.EVENT_ID, eventId)
                    put(Reminders.MINUTES, 0)
                    put(Reminders.METHOD, Reminders.METHOD_ALERT)
                }
                if (context.contentResolver.insert(Reminders.CONTENT_URI, reminder) == null) {
                    deleteEvent(eventId, context)
                    return -1
                }
            }
            eventId
        } catch (e: Exception) {
            AppLog.w(TAG, "addDefaultCalendarEventAndReminder:${e.message}")
            -1
        }
    }

    /**
     * Removes the event (and with it its reminders). Returns the number of rows removed.
     */
    fun deleteEvent(eventId: Long, context: Context): Int {
        if (eventId <= 0) return 0
        return try {
            context.contentResolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null)
        } catch (e: Exception) {
            AppLog.w(TAG, "deleteEvent:${e.message}")
            0
        }
    }

    private fun defaultCalendarId(context: Context): Long {
        context.contentResolver.query(
            Calendars.CONTENT_URI, arrayOf(Calendars._ID), "${Calendars.VISIBLE} = 1", null,
            "${Calendars.IS_PRIMARY} DESC, ${Calendars._ID} ASC"
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, ACCOUNT_NAME)
            put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME)
            put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
            put(Calendars.CALENDAR_TIME_ZONE, java.util.TimeZone.getDefault().id)
        }
        val uri: Uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return context.contentResolver.insert(uri, values)?.let { ContentUris.parseId(it) } ?: -1
    }
}
