/*
 * Another named String TypeToken for Gson, with no added members.
 */
package com.valmevio.notes.ui

import com.google.gson.reflect.TypeToken

class SelectToolsTypeToken : TypeToken<String>()
