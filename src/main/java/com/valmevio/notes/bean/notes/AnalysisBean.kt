/*
 * Mutable title and content holder; both default to null when omitted.
 */
package com.valmevio.notes.bean.notes

//分析报告
class AnalysisBean {
    var title:String?=null
    var content:String?=null
    constructor(title: String? = null, content: String? = null) {
        this.title = title
        this.content = content
    }
}
