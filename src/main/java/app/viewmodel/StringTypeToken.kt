package app.viewmodel

import com.google.gson.reflect.TypeToken

/**
 * TypeToken 是一个泛型类，用于获取泛型类型的 [Type]
 */
class StringTypeToken : TypeToken<String>()
