/*
 * Gson type token that describes the String type for JSON parsing.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class PopwindowItemClickTypeToken : TypeToken<String>() {
}
