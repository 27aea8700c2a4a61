/*
 * Gson TypeToken subclass that captures the Int type for deserialization.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class NotifyDialogIntTypeToken : TypeToken<Int>()
