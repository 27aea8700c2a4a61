package com.valmevio.notes.bean.notes

import java.io.Serializable

/**
 * 笔记详情页面的数据类
 */
data class NotesDetailExtraNetwork(
    var audioDuration: Int? = 0,//如果是语音识别的笔记，该字段代表时长
    var icon: String? = null,//笔记模版的icon，如果是语音识别、图片识别、AI创作的笔记，显示默认的色值
    var title: String? = null,//笔记模版的title，如果是语音识别、图片识别、AI创作的笔记，显示默认的色值
    var source: String? = null,//如果是图片识别类型：图片识别的源文件（可能有多张），展示时使用第一张，点击时显示多张
    var sourceList: MutableList<String>? = null,//如果是图片识别类型：图片识别的源文件（可能有多张），展示时使用第一张，点击时显示多张
): Serializable
