/*
 * Carries a jump target as a path plus a parameters string, and is Serializable. fromJson builds
 * one from JSON object text.
 */
package com.valmevio.notes.bean.notes

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.Serializable

/**
 * 页面跳转信息
 */
data class JumpPageBean(
    var path: String,
    var params: String,
) : Serializable {

    companion object {
        /**
         * Throws if the text is not a JSON object.
         */
        fun fromJson(json: String): JumpPageBean {
            // 解析 JSON 字符串
            val jsonElement = JsonParser.parseString(json)

            // 确保解析后的元素是一个 JsonObject
            val jsonObject: JsonObject = jsonElement.asJsonObject

            // 从 JsonObject 中提取 path 和 params
            val path = jsonObject.get("path").asString
            // Unlike path, params keeps its raw JSON text: an object stays as {"id":3}, and a
            // string value keeps its surrounding quotes.
            val params: String = jsonObject.get("params").toString()

            return JumpPageBean(path, params)
        }
    }
}
