/*
 * Represents one calendar event as a data class whose fields are all nullable, plus a nested
 * Builder for creating new events. The Builder takes title, description, start, end and time zone
 * as required non-null values and holds every other field as an optional mutable property. build()
 * copies them into a fresh CalendarEvent whose ID is left null. The Builder can be reused, and
 * later changes to it don't affect events already built.
 */
package calendar

/**
 * Every property defaults to null, so CalendarEvent() with no arguments is valid and each read
 * must handle null. The generated equals, hashCode and copy cover all 29 constructor properties.
 * Because they are var, changing one after the event is placed in a hash-based collection changes
 * its hashCode.
 */
data class CalendarEvent(
    var ID: Long? = null,
    var CALENDAR_ID: Long? = null,
    var TITLE: String? = null,
    var EVENT_LOCATION: String? = null,
    var DESCRIPTION: String? = null,
    var EVENT_COLOR: Int? = null,
    var STATUS: Int? = null,
    var SELF_ATTENDEE_STATUS: Int? = null,
    var DTSTART: Long? = null,
    var DTEND: Long? = null,
    var EVENT_TIMEZONE: String? = null,
    var ALL_DAY: Int? = null,
    var ACCESS_LEVEL: Int? = null,
    var AVAILABILITY: Int? = null,
    var HAS_ALARM: Int? = null,
    var HAS_EXTENDED_PROPERTIES: Int? = null,
    var RRULE: String? = null,
    var RDATE: String? = null,
    var EXRULE: String? = null,
    var EXDATE: String? = null,
    var ORIGINAL_ID: Int? = null,
    var LAST_DATE: Int? = null,
    var HAS_ATTENDEE_DATA: Int? = null,
    var GUESTS_CAN_MODIFY: Int? = null,
    var GUESTS_CAN_INVITE_OTHERS: Int? = null,
    var GUESTS_CAN_SEE_GUESTS: Int? = null,
    var ORGANIZER: String? = null,
    var DELETED: Int? = null,
    var EVENT_END_TIMEZONE: String? = null
) {
    // Printed under the name "Event"
    override fun toString(): String =
        "Event(ID=$ID, CALENDAR_ID=$CALENDAR_ID, TITLE=$TITLE, EVENT_LOCATION=$EVENT_LOCATION, " +
            "DESCRIPTION=$DESCRIPTION, EVENT_COLOR=$EVENT_COLOR, STATUS=$STATUS, " +
            "SELF_ATTENDEE_STATUS=$SELF_ATTENDEE_STATUS, DTSTART=$DTSTART, DTEND=$DTEND, " +
            "EVENT_TIMEZONE=$EVENT_TIMEZONE, ALL_DAY=$ALL_DAY, ACCESS_LEVEL=$ACCESS_LEVEL, " +
            "AVAILABILITY=$AVAILABILITY, HAS_ALARM=$HAS_ALARM, HAS_EXTENDED_PROPERTIES=$HAS_EXTENDED_PROPERTIES, " +
            "RRULE=$RRULE, RDATE=$RDATE, EXRULE=$EXRULE, EXDATE=$EXDATE, ORIGINAL_ID=$ORIGINAL_ID, " +
            "LAST_DATE=$LAST_DATE, HAS_ATTENDEE_DATA=$HAS_ATTENDEE_DATA, GUESTS_CAN_MODIFY=$GUESTS_CAN_MODIFY, " +
            "GUESTS_CAN_INVITE_OTHERS=$GUESTS_CAN_INVITE_OTHERS, GUESTS_CAN_SEE_GUESTS=$GUESTS_CAN_SEE_GUESTS, " +
            "ORGANIZER=$ORGANIZER, DELETED=$DELETED, EVENT_END_TIMEZONE=$EVENT_END_TIMEZONE)"

    /**
     * The five constructor parameters are non-null, so every built event has TITLE, DESCRIPTION,
     * DTSTART, DTEND and EVENT_TIMEZONE set. They stay mutable and can be reassigned before
     * build().
     */
    class Builder(
        var TITLE: String,
        var DESCRIPTION: String,
        var DTSTART: Long,
        var DTEND: Long,
        var EVENT_TIMEZONE: String
    ) {
        /**
         * Optional fields start at null and are set directly on the builder; any left unset reach
         * the event as null.
         */
        var CALENDAR_ID: Long? = null
        var EVENT_COLOR: Int? = null
        var STATUS: Int? = null
        var SELF_ATTENDEE_STATUS: Int? = null
        var EVENT_LOCATION: String? = null
        var ALL_DAY: Int? = null
        var ACCESS_LEVEL: Int? = null
        var AVAILABILITY: Int? = null
        var HAS_ALARM: Int? = null
        var HAS_EXTENDED_PROPERTIES: Int? = null
        var RRULE: String? = null
        var RDATE: String? = null
        var EXRULE: String? = null
        var EXDATE: String? = null
        var ORIGINAL_ID: Int? = null
        var LAST_DATE: Int? = null
        var HAS_ATTENDEE_DATA: Int? = null
        var GUESTS_CAN_MODIFY: Int? = null
        var GUESTS_CAN_INVITE_OTHERS: Int? = null
        var GUESTS_CAN_SEE_GUESTS: Int? = null
        var ORGANIZER: String? = null
        var DELETED: Int? = null
        var EVENT_END_TIMEZONE: String? = null

        /**
         * Arguments are positional and must follow the CalendarEvent constructor order, and the
         * first is null so built events carry no ID. Neighbours of the same type, such as DTSTART
         * and DTEND as Long, would still compile if swapped but would give an event whose start is
         * its end.
         */
        fun build(): CalendarEvent = CalendarEvent(
            null,
            CALENDAR_ID,
            TITLE,
            EVENT_LOCATION,
            DESCRIPTION,
            EVENT_COLOR,
            STATUS,
            SELF_ATTENDEE_STATUS,
            DTSTART,
            DTEND,
            EVENT_TIMEZONE,
            ALL_DAY,
            ACCESS_LEVEL,
            AVAILABILITY,
            HAS_ALARM,
            HAS_EXTENDED_PROPERTIES,
            RRULE,
            RDATE,
            EXRULE,
            EXDATE,
            ORIGINAL_ID,
            LAST_DATE,
            HAS_ATTENDEE_DATA,
            GUESTS_CAN_MODIFY,
            GUESTS_CAN_INVITE_OTHERS,
            GUESTS_CAN_SEE_GUESTS,
            ORGANIZER,
            DELETED,
            EVENT_END_TIMEZONE
        )
    }
}
