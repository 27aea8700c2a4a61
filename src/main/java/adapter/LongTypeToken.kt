/*
 * Gson type token that carries the Long type for deserializing generic values.
 */
package adapter

import com.google.gson.reflect.TypeToken

class LongTypeToken() : TypeToken<Long>()
