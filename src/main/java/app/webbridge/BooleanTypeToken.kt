/*
 * Declares a Gson type token that captures the Boolean type.
 */
package app.webbridge

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
