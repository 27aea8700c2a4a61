/*
 * Named Gson TypeToken subclass that captures String as its target type.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class ChatToolsSelectTypeToken : TypeToken<String>()
