/*
 * Names a Gson TypeToken subclass whose captured type argument is Boolean.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
