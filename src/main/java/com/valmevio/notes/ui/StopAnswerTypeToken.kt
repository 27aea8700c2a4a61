/*
 * Gson TypeToken subclass fixing String as the type to parse.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class StopAnswerTypeToken : TypeToken<String>()
