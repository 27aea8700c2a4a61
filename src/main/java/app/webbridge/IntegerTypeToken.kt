/*
 * Subclasses Gson's TypeToken so that the type it captures is Int.
 */
package app.webbridge

import com.google.gson.reflect.TypeToken

class IntegerTypeToken : TypeToken<Int>()
