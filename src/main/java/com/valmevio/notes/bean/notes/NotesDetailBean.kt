package com.valmevio.notes.bean.notes

import app.network.BackendSetting
import app.webbridge.ImageUtil

/**
 * notes detail
 */
class NotesDetailBean(
    var token: String? = null,
    var aesKey: String? = null,
    var clientPlatform: String = "android",
    var appVersion: String = "1.19.1",
    //笔记id
    var noteId: Int?= null,

    var from:String ?= null,
    // The addresses the page builds its requests and pictures on, through the backend setting
    var api: String = BackendSetting.redirect("https://api.company.example/api/v1/"),
    var jump: String = ImageUtil.buildUrl(""),
){
    /**
     * Prints the first six fields in declaration order, with from last; a null value prints as the text
     * null.
     */
    override fun toString(): String {
        return "NotesDetailBean(token=$token, aesKey=$aesKey, clientPlatform='$clientPlatform', appVersion='$appVersion', noteId=$noteId,from=$from)"
    }
}
