/*
 * Gson TypeToken subclass that captures the Long type for deserialization.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class NotifyDialogLongTypeToken : TypeToken<Long>()
