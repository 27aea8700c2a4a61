/*
 * Holds an optional recently-used category group, the full group list and the selected category.
 */
package notes.cache

import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.RecordCategoryGroupBean

data class CategoryCacheData(
    val recentlyUsed: RecordCategoryGroupBean?,
    val dataList: List<RecordCategoryGroupBean>?,
    val selectedItem: RecordCategoryBean?
) {
}
