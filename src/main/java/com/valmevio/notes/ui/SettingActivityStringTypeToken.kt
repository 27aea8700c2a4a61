/*
 * A Gson type token that captures the nullable String type for generic deserialization.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class SettingActivityStringTypeToken : TypeToken<String?>()
