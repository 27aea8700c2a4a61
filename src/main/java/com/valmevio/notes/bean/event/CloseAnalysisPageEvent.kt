/*
 * Data class with one Int type; its companion defines three codes: 1, 2 and 3.
 */
package com.valmevio.notes.bean.event

data class CloseAnalysisPageEvent(val type:Int){
    companion object{
        //关闭录音解析页
        const val TYPE_RECORD = 1

        //关闭链接解析页
        const val TYPE_LINK = 2

        //关闭图片解析页
        const val TYPE_IMAGE = 3
    }
}
