package com.valmevio.notes.bean.notes

/**
 *文本分析的数据bean
 * @property id 数据id
 * @property type 数据类型(4:时间) 参见[TYPE_TIME]
 * @property message 数据
 * @property extra 附加bean
 */
data class TextAnalysisBean(
    val id: String,
    val type: Int,
    val message: String,
    val extra: ExtraBean?
) {
    /**
     * Compare type with TYPE_TIME to pick out time entries from other kinds.
     */
    companion object {
        /**
         * 时间类别标识。
         */
        const val TYPE_TIME = 4
    }
}
