/*
 * Serves calendar, event and reminder rows from three in-memory maps, keyed by one shared id
 * counter. install() clears the maps and registers the provider under com.android.calendar. The
 * counter is not reset there, so ids keep rising across tests in one process.
 */
package com.valmevio.notes.ui

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric

/** The device's calendar for tests: calendars, events and reminders kept in maps. */
class CalendarProvider : ContentProvider() {
    companion object {
        val calendars = linkedMapOf<Long, ContentValues>()
        val events = linkedMapOf<Long, ContentValues>()
        val reminders = linkedMapOf<Long, ContentValues>()
        private var lastId = 0L

        fun install() {
            listOf(calendars, events, reminders).forEach { it.clear() }
            Robolectric.setupContentProvider(CalendarProvider::class.java, "com.android.calendar")
        }
    }

    /**
     * Routes by the first path segment. Anything other than calendars or events goes to reminders.
     */
    private fun table(uri: Uri) = when (uri.pathSegments[0]) {
        "calendars" -> calendars
        "events" -> events
        else -> reminders
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = ++lastId
        // Each inserted row is copied and given deleted = 0.
        table(uri)[id] = ContentValues(values).apply { put("deleted", 0) }
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id")
        // A URI with an id segment returns only that row, and a bare table URI returns all rows.
        // Selection, arguments and sort are ignored, and _id is filled from the map key.
        val rows = table(uri).filterKeys { uri.pathSegments.size < 2 || it == ContentUris.parseId(uri) }
        return MatrixCursor(columns).apply {
            rows.forEach { (id, v) -> addRow(columns.map { if (it == "_id") id else v.get(it) }) }
        }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val id = ContentUris.parseId(uri)
        // Deleting by id also drops every reminder whose event_id matches it, whichever table the
        // URI names.
        reminders.values.removeIf { it.getAsLong("event_id") == id }
        return if (table(uri).remove(id) != null) 1 else 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
