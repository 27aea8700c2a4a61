package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken that captures String as the target type for parsing.
 */
class PendingEventsTypeToken : TypeToken<String>()
