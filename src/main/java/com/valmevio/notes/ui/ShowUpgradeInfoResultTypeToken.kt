/*
 * Gson type token that describes the Boolean type for JSON parsing.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class ShowUpgradeInfoResultTypeToken : TypeToken<Boolean>() {
}
