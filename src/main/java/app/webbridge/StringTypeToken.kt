/*
 * Subclassing TypeToken captures String as a reusable Gson type.
 */
package app.webbridge

import com.google.gson.reflect.TypeToken

internal class StringTypeToken : TypeToken<String>()
