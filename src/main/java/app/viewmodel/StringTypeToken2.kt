/*
 * Subclassing TypeToken captures String as a generic type for Gson.
 */
package app.viewmodel

import com.google.gson.reflect.TypeToken

class StringTypeToken2 : TypeToken<String>()
