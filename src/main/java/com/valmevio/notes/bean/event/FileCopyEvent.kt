/*
 * Pairs a source code (FROM_*) and a phase code (TYPE_*) with a file path and an optional name.
 */
package com.valmevio.notes.bean.event

class FileCopyEvent(val from: Int, val type: Int, val filePath: String,val fileName: String?) {
    companion object {
        //表示从首页选择录音文件
        const val FROM_HOME = 1

        //表示从开始录音选择录音文件
        const val FROM_AV_IMPORT = 2

        //文件复制开始
        const val TYPE_START = 11

        //文件复制结束
        const val TYPE_END = 22
    }
}
