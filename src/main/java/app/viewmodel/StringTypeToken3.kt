/*
 * Subclasses Gson's TypeToken so the String type argument survives erasure.
 */
package app.viewmodel

import com.google.gson.reflect.TypeToken

class StringTypeToken3 : TypeToken<String>() {
}
