package com.valmevio.notes.bean

class TodoListV2Bean(
    var items: List<TodoV2Bean>? = null,
    var total: Int? = null,
    var hasMore: String? = null//是否还有下一页
) {
    /**
     * Compares all three fields by value, so two pages with equal lists, totals and flags are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodoListV2Bean) return false
        if (items != other.items) return false
        if (total != other.total) return false
        if (hasMore != other.hasMore) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field counts as 0, and the fields are combined with the same three values that
        // equals compares.
        var result = items?.hashCode() ?: 0
        result = 31 * result + (total ?: 0)
        result = 31 * result + (hasMore?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val IS_HAS_MORE = "true"
    }
}
