/*
 * Describes one selectable action as icon resource, title and type code; the companion constants
 * supply the type codes for sorting, note-type filtering and note operations.
 */
package com.valmevio.notes.bean.notes

data class OperateBean(var iconResId: Int, var title: String, var type: Int) {

    /**
     * Compares all three properties, so it agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OperateBean
        if (iconResId != other.iconResId) return false
        if (title != other.title) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = iconResId
        result = 31 * result + title.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "OperateBean(iconResId=$iconResId, title='$title', type=$type)"
    }

    companion object {
        const val TYPE_SORT_CREATE_TIME = 1//创建时间
        const val TYPE_SORT_UPDATE_TIME = 2//更新时间

        /**
         * Note-type codes overlap sort codes 1 and 2, so a code means nothing without its group.
         */
        const val TYPE_NOTE_TYPE_ALL = 0//全部类型
        const val TYPE_NOTE_TYPE_AUDIO = 1//音视频
        const val TYPE_NOTE_TYPE_PIC = 2//图片
        const val TYPE_NOTE_TYPE_LINK = 3//链接
        const val TYPE_NOTE_TYPE_TEXT = 4//导入

        /**
         * Operation codes begin at 31, clear of the other groups.
         */
        const val TYPE_NOTE_OPERATE_EDIT = 31//编辑
        const val TYPE_NOTE_OPERATE_COPY = 32//复制
        const val TYPE_NOTE_OPERATE_DELETE = 33//删除
        const val TYPE_NOTE_OPERATE_REGENERATE = 34//重新识别
        const val TYPE_NOTE_OPERATE_EXPORT = 35//导出
    }
}
